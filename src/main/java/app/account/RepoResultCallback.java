/*
 * Forwards a server reply to the listener through the session manager without inspecting it. Only
 * transport failures are posted as failure.
 */
package app.account;

import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class RepoResultCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final UserSessionManager repository;

    public RepoResultCallback(UserSessionManager userSessionManager, OnDataFetchListener listener) {
        this.repository = userSessionManager;
        this.listener = listener;
    }

    @Override
    public void onFailure(ApiResponse response) {
        repository.postFailure(response, listener);
    }

    @Override
    public void onSuccess(Object obj, int i) {
        ApiResponse response = (ApiResponse) obj;
        // There is no null or isOk check, so a null object or a not-ok response is still posted as
        // success.
        repository.postSuccess(response, listener);
    }
}
