/*
 * Adapts a network ResponseCallback to a WaybillRepository: transport failures and responses that
 * are null or not OK go to postFailure, and OK responses go to postSuccess, each with the listener
 * given at construction.
 */
package app.account;

import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class ApiResponseCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final WaybillRepository requester;

    public ApiResponseCallback(WaybillRepository waybillRequester, OnDataFetchListener listener) {
        this.requester = waybillRequester;
        this.listener = listener;
    }

    @Override
    public void onFailure(ApiResponse generalModule) {
        requester.postFailure(generalModule, listener);
    }

    @Override
    public void onSuccess(Object object, int statusCode) {
        // The cast assumes the HTTP layer hands back an ApiResponse; a null object is still passed
        // to postFailure so the listener hears back instead of getting nothing.
        ApiResponse general = (ApiResponse) object;
        if (general == null || !general.isOk()) {
            requester.postFailure(general, listener);
            return;
        }
        requester.postSuccess(general, listener);
    }
}
