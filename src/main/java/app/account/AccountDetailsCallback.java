/*
 * Adapts an HTTP response callback to an OnDataFetchListener for account details. A reply that has
 * data is unwrapped and passed to the session manager's postSuccess. Transport failures and empty
 * replies go to postFailure, with the listener given at construction.
 */
package app.account;

import com.torteren.qccore.bean.accountbalance.XAccountDetailsModule;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class AccountDetailsCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final UserSessionManager repository;

    public AccountDetailsCallback(UserSessionManager userSessionManager, OnDataFetchListener listener) {
        this.repository = userSessionManager;
        this.listener = listener;
    }

    @Override
    public void onFailure(ApiResponse response) {
        this.repository.postFailure(response, this.listener);
    }

    @Override
    public void onSuccess(Object obj, int i) {
        XAccountDetailsModule xAccountDetailsModule = (XAccountDetailsModule) obj;
        // A null module and a module with null data are treated alike, so the success path never
        // hands the listener a null payload.
        if (xAccountDetailsModule == null || xAccountDetailsModule.getData() == null) {
            this.repository.postFailure(xAccountDetailsModule, this.listener);
        } else {
            this.repository.postSuccess(xAccountDetailsModule.getData(), this.listener);
        }
    }
}
