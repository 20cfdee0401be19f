/*
 * Drives the set-password screen hosted by SetPasswordActivity and picks the request from the
 * host's type. Types 1 and 3 post the code, phone and new password to the change-password
 * endpoint, and type 4 posts phone and code to the code-login endpoint. Replies come back through
 * PasswordSetListener or LoginListener, which call back into host and onCountdownFinished.
 * SendCodeListener reports the result of sending a code.
 */
package com.torteren.cargo.activity;

import json.JsonUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.account.ApiConfig;
import app.account.UserPhoneCallback;
import app.account.UserVerifyCallback;
import app.account.UserSessionManager;
import app.api.CargoApi;
import app.core.MainApplication;
import app.support.RsaCrypto;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.login.DefaultLoginView;
import cargo.navigation.IntentNavigator;
import app.util.AppUtils;

import com.torteren.qccore.bean.XApi.UserModule;
import com.torteren.qccore.bean.user.UserInfo;
import com.torteren.qcui.R;

public class PasswordPresenter extends DefaultLoginView {
    /**
     * Public so the listeners can reach the activity for toasts, dialogs and the type that selects
     * the request.
     */
    public final SetPasswordActivity host;

    public PasswordPresenter(SetPasswordActivity host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public int getAppName() {
        return R.string.login_app_name;
    }

    @Override
    public void sendAuthCode(String phone) {
        // A fresh nonce is made for each send, and SendCodeListener shows the outcome as a toast.
        CargoApi.getInstance().sendMsgInit(phone, JsonUtil.randomNonce(), new SendCodeListener(this));
    }

    @Override
    public void onCountdownFinished() {
        //进入首页
        IntentNavigator navigator = IntentNavigator.getInstance();
        // finishActivities is called on the application before MainActivity is launched; the null
        // check skips that call when getApplication returns null.
        MainApplication mainApp = (MainApplication) host.getApplication();
        if (mainApp != null) {
            mainApp.finishActivities();
        }
        navigator.launchActivity(host, MainActivity.class, null);
    }

    @Override
    public void onResetPassword(String phone, String code, String password) {
        // Any type other than 1, 3 or 4 falls through both branches and sends nothing.
        if (host.type == 1 || host.type == 3) {
            if (isPhoneInvalid(phone) || isAuthCodeInvalid(code)) {
                return;
            }
            if (TextUtils.isEmpty(password)) {
                AppUtils.showToast(getContext(), AppUtils.getString2(R.string.hint_password));
                return;
            }
            // 8 to 20 letters and digits, neither only digits nor only letters
            if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$")) {
                // Reached for, e.g., "12345678" (digits only), "abcdefgh" (letters only),
                // "abc1234" (seven characters) or "abc_1234" (underscore); "abc12345" passes.
                setPasswordWarringTip(AppUtils.getString2(R.string.password_format_tip));
                AppUtils.showToast(getContext(), AppUtils.getString2(R.string.warring_password));
                return;
            }
            authCodeEdit.resetAuthCode();
            CargoApi cargoApi = CargoApi.getInstance();
            // The same random salt goes to putPasswordParams and to the RSA encryption of the
            // device number below, so both request values are built from one salt.
            final String salt = JsonUtil.randomSalt();
            String key = UserSessionManager.getInstance().getDeviceNo();
            PasswordSetListener listener = new PasswordSetListener(this);
            UserSessionManager session = UserSessionManager.getInstance();
            ArrayMap params = session.createParams();
            params.put("code", code);
            session.putPasswordParams(phone, password, salt, params);
            params.put("deviceno", RsaCrypto.encrypt(key, salt));
            // No loading dialog is opened on this path; the reply reaches PasswordSetListener
            // through UserPhoneCallback.
            ApiClient.getInstance().post(
                ApiConfig.baseUrl + "/cargoopen/login/changepass",
                params, new ResponseHandler<>(new UserPhoneCallback(session, phone, listener), UserModule.class));
        }
        else if (host.type == 4) {
            if (isPhoneInvalid(phone)) {
                return;
            }
            if (isAuthCodeInvalid(code)) {
                return;
            }
            authCodeEdit.resetAuthCode();
            // LoginListener closes this dialog on both success and error.
            host.showLoadingDialog(false, false);
            CargoApi cargoApi = CargoApi.getInstance();
            String deviceNo = UserSessionManager.getInstance().getDeviceNo();
            String salt = JsonUtil.randomSalt();
            LoginListener listener = new LoginListener(this);
            UserSessionManager session = UserSessionManager.getInstance();
            ArrayMap params = session.createParams();
            params.put("phone", phone);
            params.put("code", code);
            params.put("deviceno", RsaCrypto.encrypt(deviceNo, salt));
            ApiClient.getInstance().post(
                ApiConfig.baseUrl + "/cargoopen/login/logincode",
                params, new ResponseHandler<>(new UserVerifyCallback(session, phone, listener), UserModule.class));
        }
    }

    @Override
    public void onUserLogin(UserInfo userInfo) {
        host.finish();
    }
}
