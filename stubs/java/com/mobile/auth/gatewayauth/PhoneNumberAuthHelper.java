// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served by any
// registry), used for one-tap sign-in with the SIM's number. No carrier is asked: checkEnvAvailable
// reports the environment usable (600024); getLoginToken opens the authorisation page (LoginAuthActivity)
// and reports it shown (600001); its login button hands the token "onetap:<phone>" (600000), where the
// phone comes from the system property cargo.onetap.phone (default 13800000000); the backend stand-in
// maps the token back to that phone. Back on the page reports the user's cancel (700000). Every result
// goes to the listener set when it was asked for (as the SDK answers at once on its own thread), posted
// on the main looper.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    public static final String PHONE_PROPERTY = "cargo.onetap.phone";
    public static final String DEFAULT_PHONE = "13800000000";
    public static final String TOKEN_PREFIX = "onetap:";
    private static final String VENDOR = "CMCC";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private volatile TokenResultListener listener;
    private AuthUIConfig authUIConfig;
    private String authSDKInfo;
    private boolean loginPageShown;
    /** The open authorisation page, if any. */
    Activity page;

    private PhoneNumberAuthHelper() {
    }

    /** One helper per process; each call replaces the listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        this.authSDKInfo = info;
    }

    public String getAuthSDKInfo() {
        return authSDKInfo;
    }

    public void checkEnvAvailable(int serviceType) {
        postSuccess(ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS, ResultCode.MSG_ERROR_ENV_CHECK_SUCCESS, null);
    }

    public void accelerateLoginPage(int timeout, final PreLoginResultListener preLoginListener) {
        if (preLoginListener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                preLoginListener.onTokenSuccess(VENDOR);
            }
        });
    }

    public void getLoginToken(Context context, int timeout) {
        loginPageShown = true;
        Intent intent = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        postSuccess(ResultCode.CODE_START_AUTHPAGE_SUCCESS, ResultCode.MSG_START_AUTHPAGE_SUCCESS, null);
    }

    public void quitLoginPage() {
        loginPageShown = false;
        if (page != null) {
            page.finish();
            page = null;
        }
    }

    static synchronized PhoneNumberAuthHelper current() {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        return instance;
    }

    List<AuthRegisterXmlConfig> xmlConfigs() {
        return xmlConfigs;
    }

    String maskedNumber() {
        String phone = System.getProperty(PHONE_PROPERTY, DEFAULT_PHONE);
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** The page's login button. */
    void onLoginClicked() {
        postSuccess(ResultCode.CODE_SUCCESS, ResultCode.MSG_SUCCESS, TOKEN_PREFIX + System.getProperty(PHONE_PROPERTY, DEFAULT_PHONE));
    }

    /** Back on the page. */
    void onUserCancel() {
        loginPageShown = false;
        final String ret = new TokenRet(VENDOR, ResultCode.CODE_ERROR_USER_CANCEL, ResultCode.MSG_ERROR_USER_CANCEL, UUID.randomUUID().toString(), null).toJsonString();
        final TokenResultListener current = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.onTokenFailed(ret);
                }
            }
        });
    }

    public boolean isLoginPageShown() {
        return loginPageShown;
    }

    public void hideLoginLoading() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public AuthUIConfig getAuthUIConfig() {
        return authUIConfig;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        viewConfigs.put(name, config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    private void postSuccess(String code, String msg, String token) {
        final String ret = new TokenRet(VENDOR, code, msg, UUID.randomUUID().toString(), token).toJsonString();
        final TokenResultListener current = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.onTokenSuccess(ret);
                }
            }
        });
    }
}
