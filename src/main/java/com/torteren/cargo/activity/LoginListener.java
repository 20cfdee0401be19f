/*
 * Handles the reply to the code-login request that PasswordPresenter sends for type 4. On success
 * it closes the loading dialog and goes to the main screen through the presenter; on failure it
 * closes the dialog and shows the server's message.
 */
package com.torteren.cargo.activity;

import com.torteren.qccore.bean.user.UserInfo;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

public class LoginListener implements OnDataFetchListener {
    private final com.torteren.cargo.activity.PasswordPresenter presenter;

    public LoginListener(com.torteren.cargo.activity.PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        UserInfo userInfo = (UserInfo) data;
        presenter.host.dismissLoadingDialog();
        presenter.onCountdownFinished();
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {
        presenter.host.dismissLoadingDialog();
        presenter.host.showToast(msg);
    }
}
