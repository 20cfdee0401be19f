/*
 * Drives the splash screen's startup. onCreate starts cache-cleanup threads, then loads startup
 * data once privacy terms are accepted, or shows a dialog otherwise. On a normal launch,
 * loadStartupData posts the app-init request; with is_login set to 1 it sets up the phone-number
 * auth helper and tries token login. When the countdown ends, a stored user with canAutoLogin goes
 * to MainActivity, login type 1 with usable auth tries token login, and everything else falls back
 * to LoginActivity. authHelper and authAvailable are shared by the init listener, the token flow
 * and quitAuthPage.
 */
package com.torteren.cargo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.account.ApiConfig;
import app.account.AppInfoCallback;
import app.account.UserPhoneBindCallback;
import app.account.UserSessionManager;
import app.api.CargoApi;
import auth.AccelerateLoginListener;
import app.callbacks.ActionRunnable;
import app.callbacks.MainLaunchListener;
import app.callbacks.SplashInitListener;
import app.callbacks.SplashLoadingDialog;
import json.JsonUtil;
import app.core.AppConstants;
import app.http.ApiClient;
import app.http.ResponseHandler;
import okhttp3.Request;
import app.support.MmkvPreferences;
import app.support.RsaCrypto;
import app.util.AppUtils;
import app.util.CacheClearThread;
import app.util.CacheManager;
import app.util.DialogHelper;
import app.util.FileDeleteThread;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.torteren.cargo.R;
import com.torteren.qccore.bean.XApi.AppInfoModule;
import com.torteren.qccore.bean.XApi.UserModule;
import com.torteren.qcui.base.BaseSplashActivity;
import com.torteren.qcui.bean.AppInitInfo;

import java.io.File;

import login.AuthUiConfigurator;

public class SplashActivity extends BaseSplashActivity {
    /**
     * Must be true, along with a stored user, for the countdown to go straight to MainActivity.
     */
    public boolean canAutoLogin = false;
    /**
     * Read from MMKV key KEY_LOGIN_TYPE with default 1; only 1 selects token login after the
     * countdown.
     */
    public int loginType;
    public PhoneNumberAuthHelper authHelper;
    /**
     * Starts true; the environment-check listener sets it false on failure, parse error or any
     * code other than "600024", and token login is then skipped.
     */
    public boolean authAvailable = true;
    public String skinDir;
    public static final int DEFAULT_FLAG;
    public Dialog splashDialog;
    /**
     * Set once the launch-URL request path runs; onRestart resends only while it is still false.
     */
    public boolean initInProgress = false;
    public AppInitInfo appInitInfo;

    @Override
    public void openLaunchUrl(AppInitInfo appInitInfo, String launchUrl) {
        // When this returns true, nothing is requested here and only the main color is cached.
        if (DialogHelper.requestPermissionsIfNeeded(this)) {
            AppConstants.mainColor = AppUtils.getColor2(R.color.mainColor);
            return;
        }
        showLoadingDialog(false, true);
        initInProgress = true;
        long startTime = System.currentTimeMillis();
        ApiClient apiClient = ApiClient.getInstance();
        ResponseHandler handler = new ResponseHandler<>(new InitCallback(this, launchUrl, appInitInfo, startTime));
        // TextUtils.isEmpty treats null and "" alike, so either enqueues nothing; the dialog and
        // flag above are set regardless.
        if (!TextUtils.isEmpty(launchUrl)) {
            Request.Builder builder = new Request.Builder();
            builder.url(launchUrl);
            builder.addHeader("Connection", "close");
            Request request = builder.build();
            apiClient.client.newCall(request).enqueue(handler);
        }
    }

    /**
     * Hands the URL and a fromSplash marker to the web view, then finishes so the splash is
     * removed from the back stack.
     */
    @Override
    public void openPage(String launchUrl) {
        Intent intent = new Intent(this, ShipperWebViewActivity.class);
        intent.putExtra("url", launchUrl);
        intent.putExtra("fromSplash", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCountDownFinished() {
        // The company list is requested without a listener before leaving; a failed MainActivity
        // start is only logged and the splash stays.
        if (CargoApi.getInstance().getUserInfo() != null && canAutoLogin) {
            CargoApi.getInstance().getUserCompanyList(null);
            try {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Token login needs login type 1, a passed environment check and an existing helper;
            // anything else opens LoginActivity.
            if (loginType == 1 && authAvailable && authHelper != null) {
                new AuthUiConfigurator(this, authHelper).setupAuthUi();
                startTokenLogin(5000);
                return;
            }
            goToLogin();
        }
    }

    /**
     * Installs a fresh listener and calls getLoginToken with the given timeout. Every failure path
     * quits the auth page before moving on.
     */
    public void startTokenLogin(int timeout) {
        if (authHelper != null && authAvailable) {
            try {
                TokenResultListener listener = new TokenResultListener() {
                    @Override
                    public void onTokenFailed(String str) {
                        try {
                            // Code "700000" closes the auth page and finishes the splash without
                            // opening LoginActivity; other codes or unparsable JSON go to
                            // LoginActivity.
                            if ("700000".equals(TokenRet.fromJson(str).getCode())) {
                                SplashActivity.quitAuthPage(SplashActivity.this);
                                SplashActivity.this.finish();
                            } else {
                                SplashActivity.quitAuthPage(SplashActivity.this);
                                SplashActivity.this.goToLogin();
                            }
                        } catch (Exception e) {
                            SplashActivity.quitAuthPage(SplashActivity.this);
                            SplashActivity.this.goToLogin();
                        }
                    }

                    @Override
                    public void onTokenSuccess(String str) {
                        try {
                            TokenRet tokenRet = TokenRet.fromJson(str);
                            // "600000" carries the token, which is posted by loginWithToken;
                            // "600001" takes no action here; other codes close the page and open
                            // LoginActivity.
                            if ("600001".equals(tokenRet.getCode())) {
                                tokenRet.getCode();
                            } else if ("600000".equals(tokenRet.getCode())) {
                                tokenRet.getCode();
                                SplashActivity.loginWithToken(SplashActivity.this, tokenRet.getToken());
                            } else {
                                SplashActivity.quitAuthPage(SplashActivity.this);
                                SplashActivity.this.goToLogin();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            SplashActivity.quitAuthPage(SplashActivity.this);
                            SplashActivity.this.goToLogin();
                        }
                    }
                };
                // Closes any earlier page before the new listener replaces the old one.
                authHelper.quitLoginPage();
                authHelper.setAuthListener(listener);
                authHelper.getLoginToken(this, timeout);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (authHelper != null) {
                        authHelper.quitLoginPage();
                        authHelper.setAuthListener(null);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                goToLogin();
            }
        } else {
            goToLogin();
        }
    }

    /**
     * If startActivity throws, finish is never reached and the splash stays open.
     */
    public final void goToLogin() {
        try {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * checkEnvAvailable(2) reports to the listener given here: "600024" keeps authAvailable true
     * and preloads the login page, and every other outcome sets it false. If setup throws,
     * authHelper becomes null, so later token login falls back to LoginActivity.
     */
    public final void initAuthHelper() {
        try {
            authHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
                @Override
                public void onTokenFailed(String str) {
                    authAvailable = false;
                }

                @Override
                public void onTokenSuccess(String str) {
                    try {
                        TokenRet tokenRet = TokenRet.fromJson(str);
                        if ("600024".equals(tokenRet.getCode())) {
                            authAvailable = true;
                            if(authHelper!=null){
                                authHelper.accelerateLoginPage(5000, new AccelerateLoginListener(SplashActivity.this));
                            }
                        } else {
                            authAvailable = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        authAvailable = false;
                    }
                }
            });
            authHelper.getReporter().setLoggerEnable(true);
            authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
            authHelper.checkEnvAvailable(2);
        } catch (Exception e) {
            e.printStackTrace();
            authHelper = null;
        }
    }

    /**
     * Caches a non-empty OSS token and loads the login type first. Any is_login value other than 1
     * (default 0) posts app init with channel 100 and returns, leaving SplashInitListener to
     * continue. A value of 1 goes straight to the auth helper and token login.
     */
    public final void loadStartupData() {
        UserSessionManager.getInstance();
        String ossToken = JsonUtil.getOssToken();
        if (!TextUtils.isEmpty(ossToken)) {
            MmkvPreferences preferences = UserSessionManager.preferences;
            // Keys pass through buildKey with a type tag, so reads must use the same name and tag,
            // as the KEY_LOGIN_TYPE read does.
            preferences.mmkv.putString(preferences.buildKey("oss_token_key", "string"), ossToken);
        }
        CargoApi.getInstance();
        UserSessionManager.getInstance();
        MmkvPreferences preferences = UserSessionManager.preferences;
        loginType = preferences.mmkv.getInt(preferences.buildKey("KEY_LOGIN_TYPE", "int"), 1);
        if (getIntent().getIntExtra("is_login", 0) != 1) {

            this.skinDir = getFilesDir().getAbsolutePath() + "/skin";
            CargoApi.getInstance();
            SplashInitListener initListener = new SplashInitListener(this);
            UserSessionManager sessionManager = UserSessionManager.getInstance();
            ArrayMap map = sessionManager.createBaseParams();
            map.put("channel", 100);
            ApiClient.getInstance()
                    .post(ApiConfig.apiHost + "/basic/appinit/init", map,
                    new ResponseHandler<>(new AppInfoCallback(sessionManager, initListener), AppInfoModule.class));
            return;
        }
        initAuthHelper();
        try {
            // Blocks the calling thread for one second between starting the environment check and
            // reading authHelper.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (authHelper != null) {
            new AuthUiConfigurator(this, authHelper).setupAuthUi();
            startTokenLogin(5000);
            return;
        }
        // Reached only when initAuthHelper cleared the helper; unlike goToLogin, this path does
        // not finish the splash.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public int getStatusBarColor() {
        return R.color.mainColor;
    }

    /**
     * The three cleanup threads are started and never joined, so they run alongside the rest of
     * startup. If the activity is no longer alive, the privacy dialog is created but not shown.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        File cacheDir = CacheManager.getImgCacheDir();
        Thread t1 = new FileDeleteThread(cacheDir);
        t1.start();
        File cacheDirNew = CacheManager.getCargoCacheDir();
        Thread t3 = new FileDeleteThread(cacheDirNew);
        t3.start();
        try {
            Thread t2 = new CacheClearThread();
            t2.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CargoApi.getInstance().isPrivacyAccepted()) {
            loadStartupData();
        } else {
            splashDialog = new SplashLoadingDialog(this, this);
            if (isActivityAlive()) {
                splashDialog.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Resends the launch URL only when init info and a URL exist, no request has been started and
     * requestPermissionsIfNeeded returns true.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (appInitInfo != null && !TextUtils.isEmpty(launchUrl) && !initInProgress
                && DialogHelper.requestPermissionsIfNeeded(this)) {
            openLaunchUrl(appInitInfo, launchUrl);
        }
    }
    /**
     * Uses loginHost, not the apiHost of the other calls, and sends the token plus the device id
     * RSA-encrypted with the AES key.
     */
    public static void loginWithToken(final SplashActivity splashActivity, String token) {
        CargoApi.getInstance();
        String deviceId = UserSessionManager.getInstance().getDeviceId();
        String aesKey = JsonUtil.getAesKey();
        MainLaunchListener listener = new MainLaunchListener(splashActivity);
        UserSessionManager sessionManager = UserSessionManager.getInstance();
        ArrayMap map = sessionManager.createBaseParams();
        map.put("token", token);
        map.put("deviceno", RsaCrypto.encrypt(deviceId, aesKey));
        ApiClient.getInstance()
                .post(ApiConfig.loginHost + "/cargoopen/login/loginmobile", map,
                new ResponseHandler<>(new UserPhoneBindCallback(sessionManager, listener), UserModule.class));
    }

    /**
     * Runs an ActionRunnable built from the message and 0 on the UI thread, so callers on other
     * threads can use it.
     */
    public static void showToastOnUiThread(final SplashActivity splashActivity, final String message) {
        splashActivity.runOnUiThread(new ActionRunnable(message, 0));
    }

    /**
     * Skips a null helper and only prints exceptions, so the listener catch blocks can call it
     * without further guarding.
     */
    public static void quitAuthPage(SplashActivity splashActivity) {
        try {
            PhoneNumberAuthHelper authHelper = splashActivity.authHelper;
            if (authHelper != null) {
                authHelper.quitLoginPage();
                splashActivity.authHelper.setAuthListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
