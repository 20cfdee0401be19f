/*
 * After a successful password change, shows a full-screen success popup whose right button and
 * show listener are tied to the presenter. On error it only shows the server's message as a toast.
 */
package com.torteren.cargo.activity;

import android.app.Dialog;

import app.login3.CountdownShowListener;
import app.listener.MultiActionClickListener;
import app.popup.ConfirmPopupView;
import http.ApiResponse;
import app.util.AppUtils;
import app.util.DialogFactory;

import com.torteren.qccore.bean.user.UserInfo;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.R;

public class PasswordSetListener implements OnDataFetchListener {
    private final com.torteren.cargo.activity.PasswordPresenter presenter;

    public PasswordSetListener(com.torteren.cargo.activity.PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        //设置密码成功
        UserInfo userInfo = (UserInfo) data;
        com.torteren.cargo.activity.PasswordPresenter presenter = this.presenter;
        SetPasswordActivity host = presenter.host;
        // Reset to false each time a new success popup is about to be built.
        presenter.cancelled = false;
        ConfirmPopupView.PopupBuilder builder = new ConfirmPopupView.PopupBuilder(host);
        builder.message = AppUtils.getString2(R.string.tip_psw_set_success);
        builder.iconResId = R.mipmap.ic_success_tip;
        builder.rightText = String.format(AppUtils.getString2(R.string.tip_go_to_home), "2");
        builder.rightClickListener = new MultiActionClickListener(presenter, 12);
        ConfirmPopupView popupView = builder.build();
        Dialog dialog = DialogFactory.createFullScreenDialog(host, popupView);
        // Stored on the presenter before showing, so the presenter and both listeners holding it
        // can reach this dialog.
        presenter.countdownDialog = dialog;
        // The show listener is attached before show() is called, so it receives this showing.
        dialog.setOnShowListener(new CountdownShowListener(presenter, popupView));
        presenter.countdownDialog.show();
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {
        presenter.host.showToast(msg);
    }
}
