/*
 * Reports the result of an auth-code send request as a toast on the presenter's host: a fixed
 * "code sent" string on success, otherwise the error message from the reply.
 */
package com.torteren.cargo.activity;

import com.torteren.qccore.listener.OnDataFetchListener;

import app.util.AppUtils;

import http.ApiResponse;
import com.torteren.cargo.R;

public class SendCodeListener implements OnDataFetchListener {
    private final com.torteren.cargo.activity.PasswordPresenter presenter;

    public SendCodeListener(com.torteren.cargo.activity.PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        presenter.host.showToast(AppUtils.getString2(R.string.auth_code_sent));
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int code, String errorMessage) {
        presenter.host.showToast(errorMessage);
    }
}
