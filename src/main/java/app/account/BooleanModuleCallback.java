/*
 * Adapts a network ResponseCallback to a WaybillRepository for endpoints whose payload is a
 * boolean: success is reported only when the response is OK and its data is true, and every other
 * outcome goes to postFailure with the listener given at construction.
 */
package app.account;

import com.torteren.qccore.bean.XApi.XBaseBooleanModule;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class BooleanModuleCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final WaybillRepository requester;

    public BooleanModuleCallback(WaybillRepository requester, OnDataFetchListener listener) {
        this.requester = requester;
        this.listener = listener;
    }

    @Override
    public void onFailure(ApiResponse generalModule) {
        requester.postFailure(generalModule, listener);
    }

    @Override
    public void onSuccess(Object object, int statusCode) {
        XBaseBooleanModule general = (XBaseBooleanModule) object;
        // The null check on getData() comes before it is unboxed, so a missing value becomes a
        // failure instead of throwing; a response with isOk() true and data false still ends in
        // postFailure.
        if (general == null || !general.isOk() || general.getData() == null || !general.getData()) {
            requester.postFailure(general, listener);
            return;
        }
        requester.postSuccess(general, listener);
    }
}
