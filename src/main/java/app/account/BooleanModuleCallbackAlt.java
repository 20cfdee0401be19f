/*
 * Applies the same checks as BooleanModuleCallback: a boolean-payload response counts as success
 * only if it is non-null, OK and its data is true, and anything else, including transport
 * failures, goes to the repository's postFailure with the stored listener.
 */
package app.account;

import com.torteren.qccore.bean.XApi.XBaseBooleanModule;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class BooleanModuleCallbackAlt implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final WaybillRepository requester;

    public BooleanModuleCallbackAlt(WaybillRepository requester, OnDataFetchListener listener) {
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
        // Evaluated left to right, so each test runs only after the one before it passed; a null
        // data value fails here before it could be unboxed.
        if (general == null || !general.isOk() || general.getData() == null || !general.getData()) {
            requester.postFailure(general, listener);
            return;
        }
        requester.postSuccess(general, listener);
    }
}
