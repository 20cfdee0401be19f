/*
 * Handles a paged account list reply. It takes the result list from the reply's page data and
 * reports it to the listener through the session manager, or reports the failing response instead.
 */
package app.account;

import com.torteren.qccore.bean.accountconfig.AccountListResponse;
import com.torteren.qccore.bean.accountconfig.AccountPageList;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;
import response.BaseResponse;

public class AccountListCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final UserSessionManager repository;

    public AccountListCallback(UserSessionManager userSessionManager, OnDataFetchListener listener) {
        this.repository = userSessionManager;
        this.listener = listener;
    }

    @Override
    public void onFailure(ApiResponse response) {
        this.repository.postFailure(response, this.listener);
    }

    @Override
    public void onSuccess(Object obj, int i) {
        BaseResponse accountListResponse = (AccountListResponse) obj;
        // getData is cast to AccountPageList. A null module, a null page or a null result list
        // each goes to postFailure, while an empty list is passed on as success.
        if (accountListResponse == null || accountListResponse.getData() == null || ((AccountPageList) accountListResponse.getData()).getResultlist() == null) {
            this.repository.postFailure(accountListResponse, this.listener);
        } else {
            this.repository.postSuccess(((AccountPageList) accountListResponse.getData()).getResultlist(), this.listener);
        }
    }
}
