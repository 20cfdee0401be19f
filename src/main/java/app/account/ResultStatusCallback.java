/*
 * Reports a plain ApiResponse through the session manager. It is success only when the response is
 * non-null and ok; anything else, or a transport error, is failure.
 */
package app.account;

import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class ResultStatusCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final UserSessionManager repository;

    public ResultStatusCallback(UserSessionManager userSessionManager, OnDataFetchListener listener) {
        this.repository = userSessionManager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object obj, int i) {
        ApiResponse resultStatus = (ApiResponse) obj;
        if (resultStatus == null || !resultStatus.isOk()) {
            // The failing response itself is passed on, so the listener can read its status. A
            // null object is passed as null.
            repository.postFailure(resultStatus, listener);
        } else {
            repository.postSuccess(resultStatus, listener);
        }
    }

    @Override
    public void onFailure(ApiResponse response) {
        repository.postFailure(response, listener);
    }
}
