/*
 * Completes a phone binding reply by logging the returned user in through
 * UserSessionManager.loginUser, using the phone from the reply's own data. A null reply or null
 * data is posted as failure.
 */
package app.account;

import com.torteren.qccore.bean.XApi.UserModule;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class UserPhoneBindCallback implements ResponseCallback {

    public final OnDataFetchListener listener;
    public final UserSessionManager repository;

    public UserPhoneBindCallback(UserSessionManager userSessionManager, OnDataFetchListener onDataFetchListener) {
        this.repository = userSessionManager;
        this.listener = onDataFetchListener;
    }

    @Override
    public void onSuccess(Object obj, int i) {
        UserModule userModule = (UserModule) obj;
        if (userModule != null && userModule.getData() != null) {
            // Passes 1 as the fourth argument, where the phone, auth and verify callbacks pass 2.
            UserSessionManager.loginUser(repository, userModule, userModule.getData().getPhone(), 1, listener);
        } else {
            repository.postFailure(userModule, listener);
        }
    }

    @Override
    public void onFailure(ApiResponse response) {
        repository.postFailure(response, listener);
    }
}
