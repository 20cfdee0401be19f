package auth;

import android.util.Log;

import com.mobile.auth.gatewayauth.PreLoginResultListener;

import com.torteren.cargo.activity.SplashActivity;

/**
 * Result of pre-loading the one-tap login page from the splash screen. Only logged: the page is
 * opened later whether or not the pre-load worked.
 */
public class AccelerateLoginListener implements PreLoginResultListener {
    public final SplashActivity activity;

    public AccelerateLoginListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenSuccess(String vendor) {
        Log.d("AccelerateLogin", "accelerateLoginPage ok: " + vendor);
    }

    @Override
    public void onTokenFailed(String vendor, String msg) {
        Log.d("AccelerateLogin", "accelerateLoginPage failed: " + vendor + " " + msg);
    }
}
