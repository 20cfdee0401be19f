/*
 * Bridges the password-login view to the login activity. A password submit shows a loading dialog
 * and posts the phone, the password and an RSA-encrypted device id to the password-login endpoint.
 * On success it opens MainActivity and closes the login screen; on failure it dismisses the dialog
 * and toasts the server message. The other two callbacks only forward to the activity.
 */
package com.torteren.cargo.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import app.account.ApiConfig;
import app.account.UserAuthCallback;
import app.account.UserSessionManager;
import app.api.CargoApi;
import json.JsonUtil;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.login.PasswordLoginView;
import http.ApiResponse;
import app.support.RsaCrypto;

import com.torteren.qccore.bean.XApi.UserModule;
import com.torteren.qccore.bean.user.UserInfo;
import com.torteren.qccore.listener.OnDataFetchListener;

// 密码登录处理器
public class PasswordLoginHandler extends PasswordLoginView {
    public final LoginActivity loginActivity;
    public PasswordLoginHandler(LoginActivity loginActivity, Context context) {
        super(context);
        this.loginActivity = loginActivity;
    }

    @Override
    public void passwordLogin(String mPhone, String mPassword) {
        loginActivity.showLoadingDialog(false, false);
        CargoApi.getInstance();
        // One AES key is read here and used for both putLoginParams and the device-id encryption,
        // so both parts of the request depend on the same key.
        String aesKey = JsonUtil.getAesKey();
        String deviceId = UserSessionManager.getInstance().getDeviceId();
        final OnDataFetchListener<UserInfo> listener = new OnDataFetchListener<UserInfo>() {
            @Override
            public void onDataFetchSuccess(UserInfo data) {
                loginActivity.dismissLoadingDialog();
                loginActivity.startActivity(new Intent(loginActivity, MainActivity.class));
                loginActivity.finish();
            }

            @Override
            public void onDataFetchError(ApiResponse errorResponse, int errorCode, String errorMessage) {
                loginActivity.dismissLoadingDialog();
                loginActivity.showToast(errorMessage);
            }
        };
        UserSessionManager sessionManager = UserSessionManager.getInstance();
        ArrayMap map = sessionManager.createBaseParams();
        sessionManager.putLoginParams(mPhone, mPassword, aesKey, map);
        map.put("deviceno", RsaCrypto.encrypt(deviceId, aesKey));
        // The reply is parsed as UserModule and handed to UserAuthCallback, which holds the
        // session manager, the phone and the listener above.
        ApiClient.getInstance()
                .post(ApiConfig.apiHost + "/cargoopen/login/loginpass", map,
                new ResponseHandler<>(new UserAuthCallback(sessionManager, mPhone, listener), UserModule.class));
    }

    @Override
    public void onOtherLoginClick() {
        loginActivity.showLoginStep();
    }

    @Override
    public void onResetRequested() {
        loginActivity.openSetPassword(CargoApi.getInstance().getUserPhone(), 1);
    }
}
