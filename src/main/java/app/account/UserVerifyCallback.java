/*
 * Handles a verification reply. User data leads to UserSessionManager.loginUser with the phone
 * given at construction and the value 2. A missing reply or missing data, or a transport failure,
 * is posted as failure.
 */
package app.account;

import com.torteren.qccore.bean.XApi.UserModule;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class UserVerifyCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    /**
     * Phone number from the caller. The reply's phone is not used, so the login records the number
     * that was submitted.
     */
    public final String phone;
    public final UserSessionManager repository;

    public UserVerifyCallback(UserSessionManager userSessionManager, String str, OnDataFetchListener onDataFetchListener) {
        this.repository = userSessionManager;
        this.phone = str;
        this.listener = onDataFetchListener;
    }

    @Override
    public void onSuccess(Object obj, int i) {
        UserModule userModule = (UserModule) obj;
        if (userModule == null || userModule.getData() == null) {
            this.repository.postFailure(userModule, this.listener);
        } else {
            UserSessionManager.loginUser(this.repository, userModule, this.phone, 2, this.listener);
        }
    }

    @Override
    public void onFailure(ApiResponse response) {
        this.repository.postFailure(response, this.listener);
    }
}
