/*
 * Turns an account flow list reply into a listener result. Only the innermost list is passed to
 * postSuccess. Any break in the chain from module to data to list is reported through postFailure,
 * with the same listener.
 */
package app.account;

import com.torteren.qccore.bean.accountbalance.XAccountFlowListModule;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class AccountFlowListCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final UserSessionManager repository;

    public AccountFlowListCallback(UserSessionManager userSessionManager, OnDataFetchListener listener) {
        this.repository = userSessionManager;
        this.listener = listener;
    }

    @Override
    public void onFailure(ApiResponse response) {
        this.repository.postFailure(response, this.listener);
    }

    @Override
    public void onSuccess(Object obj, int i) {
        XAccountFlowListModule xAccountFlowListModule = (XAccountFlowListModule) obj;
        // Each level is checked in order, so no later getter runs on null. An empty but non-null
        // list still counts as success.
        if (xAccountFlowListModule == null || xAccountFlowListModule.getData() == null || xAccountFlowListModule.getData().getList() == null) {
            this.repository.postFailure(xAccountFlowListModule, this.listener);
        } else {
            this.repository.postSuccess(xAccountFlowListModule.getData().getList(), this.listener);
        }
    }
}
