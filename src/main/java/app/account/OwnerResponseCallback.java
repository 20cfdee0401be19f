/*
 * Routes a generic API reply to the repository. An ok reply is passed on whole as the success
 * value. A null or not-ok reply, and a transport failure, go to postFailure with the stored
 * listener.
 */
package app.account;

import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class OwnerResponseCallback implements ResponseCallback {
    public final WaybillRepository owner;
    public final OnDataFetchListener listener;

    public OwnerResponseCallback(WaybillRepository owner, OnDataFetchListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object obj, int code) {
        ApiResponse response = (ApiResponse) obj;
        if (response != null && response.isOk()) {
            owner.postSuccess(response, listener);
        } else {
            owner.postFailure(response, listener);
        }
    }

    @Override
    public void onFailure(ApiResponse response) {
        owner.postFailure(response, listener);
    }
}
