/*
 * Runs the splash screen that follows the version-update step: once updating ends, it opens a
 * launch URL, shows an advert image with a skip countdown, or posts a delayed navigation task. The
 * advert path filters the advert's jump URL against allowed domains, loads the image and starts a
 * CountDownTimer. The timer's remaining seconds are kept in countdownSeconds, so onRestart can
 * resume it and onStop or onDestroy can cancel it. Subclasses supply openLaunchUrl and openPage,
 * and decide what happens after the countdown through onCountDownFinished, which both the timer
 * and the skip handler call. onCreate applies the platform splash helpers before super.onCreate
 * and builds the full-screen layout after it.
 */
package com.torteren.qcui.base;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.window.SplashScreen;
import android.window.SplashScreenView;

import com.torteren.qcui.R;
import com.torteren.qcui.bean.AppInitInfo;
import com.torteren.qcui.bean.AppVersionInfo;
import com.torteren.qcui.bean.GlideEngine;

import app.action.DispatchClickListener;
import app.core.AppConstants;
import app.core.MainApplication;
import ui.ExitAnimationListener;
import ui.MainNavigateRunnable;
import splash.SplashHelperApi31;
import splash.SplashHelperLegacy;
import app.util.AppUtils;
import app.util.DialogHelper;

import java.util.List;

public abstract class BaseSplashActivity extends AppVersionUpdateActivity {

    public ImageView splashImage;

    public ImageView appLogo;
    public TextView skipText;


    public String launchUrl;

    /**
     * Time of the last back press in milliseconds; a second press within 2000 ms of it exits the
     * app.
     */
    public long lastBackPressTime = 0L;

    /**
     * api31以上的启动过渡页面
     */
    public SplashScreenView splashScreenView;

    /**
     * Seconds last shown on the skip label; -1 means no countdown has started, which onRestart
     * checks before restarting.
     */
    public int countdownSeconds = -1;

    public CountDownTimer countDownTimer;

    public static final int INITIAL_STATE = 0;


    /**
     * Called when the update step ends: drops the update task, then picks the next screen.
     * versionInfo must be an AppInitInfo when non-null, since it is cast to one.
     */
    @Override
    public void resetUpdate(AppVersionInfo obj) {
        cancelUpdateTask();
        updateTask = null;

        if (versionInfo == null) {
            goToMain();
        } else if (!TextUtils.isEmpty(launchUrl)) {
            openLaunchUrl((AppInitInfo) versionInfo, launchUrl);
        } else {
            showAdvert((AppInitInfo) versionInfo);
        }
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * A non-positive duration falls back to 5 seconds; the timer then ticks once per second and
     * each tick updates the stored value that onRestart reuses.
     */
    public final void startCountDown(int countdownSeconds) {
        if (countdownSeconds <= 0) {
            countdownSeconds = 5;
        }
        this.countdownSeconds = countdownSeconds;
        countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Every tick tries to remove the API 31+ splash view, so it is gone while the
                // countdown is on screen.
                removeSplashScreen();

                // Rounds the remaining time to whole seconds and shows one less: with 4998 ms
                // left, 4.998 rounds to 5 and the label shows 4; with about 1000 ms left it shows
                // 0, and a stored 0 passed back by onRestart becomes 5 in startCountDown.
                double i = Math.round((double) millisUntilFinished / 1000);
                BaseSplashActivity.this.countdownSeconds = (int) (i - 1);
                skipText.setText(getString(R.string.splash_skip, BaseSplashActivity.this.countdownSeconds));
            }

            @Override
            public void onFinish() {
                onCountDownFinished();
            }
        }.start();
    }

    /**
     * Hook run when the timer finishes or the user skips; empty here, so subclasses decide where
     * to go next.
     */
    public void onCountDownFinished() {

    }

    public abstract void openLaunchUrl(AppInitInfo initInfo, String url);


    /**
     * Used when there is no init info or no advert image; it starts no countdown, so
     * countdownSeconds keeps its value.
     */
    public void goToMain() {
        MainNavigateRunnable mainTask = new MainNavigateRunnable(this);

        handler.postDelayed(mainTask, 3_000L);
    }


    public abstract void openPage(String pageKey);

    /**
     * Advert jump target after domain filtering; null when the advert had no jump URL or its URL
     * matched no allowed domain.
     */
    public String advertJumpUrl;

    public void showAdvert(AppInitInfo initInfo) {

        // Without an advert image URL the advert is skipped and goToMain runs instead; a null
        // initInfo takes the same path.
        boolean canShowAdvert = initInfo != null && !TextUtils.isEmpty(initInfo.getAdverturl());

        if (canShowAdvert) {


            /**
             * 广告图跳转url
             */
            final String jumpUrl = initInfo.getAdvertjumpurl();
            List<String> hosts = initInfo.getDomains();
            boolean bjumpHost = !TextUtils.isEmpty(jumpUrl);
            /**
             * 跳转url须包含允许的域名之一，未下发域名时使用默认域名
             */
            if (bjumpHost) {
                if (hosts == null || hosts.size() < 1) {
                    hosts = AppConstants.DOMAINS;
                }
                bjumpHost = false;
                for (int i = 0; i < hosts.size(); i++) {
                    if (jumpUrl.contains(hosts.get(i))) {
                        bjumpHost = true;
                        break;
                    }
                }
            }

            /**
             * 不允许跳转时清除跳转url
             */
            if (!bjumpHost) {
                // Clears the URL on initInfo itself, so later readers of the same object also see
                // null.
                initInfo.setAdvertjumpurl(null);
            }

            final String adverturl = initInfo.getAdverturl();
            final int advertclosetime = initInfo.getAdvertclosetime();
            advertJumpUrl = initInfo.getAdvertjumpurl();

            // A failure to parse or load the image is only logged; the skip label and countdown
            // still start.
            try {

                GlideEngine.getInstance().loadPhoto(getApplication(), Uri.parse(adverturl), splashImage);

            } catch (Exception e) {
                e.printStackTrace();
            }

            appLogo.setVisibility(View.GONE);
            skipText.setVisibility(View.VISIBLE);

            startCountDown(advertclosetime);

            // Switches the navigation bar to white while the advert shows; onCreate had set it to
            // the main color.
            getWindow().setNavigationBarColor(AppUtils.getColor2(R.color.color_white));

        } else {
            goToMain();
        }

    }

    /**
     * splashScreenView is only touched on API 31+, where SplashScreenView exists; on older
     * versions this does nothing.
     */
    public void removeSplashScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            if (splashScreenView != null) {
                splashScreenView.remove();
            }
        }

    }

    /**
     * Skip handler: cancelling first stops the timer's onFinish from calling onCountDownFinished a
     * second time.
     */
    public void onSkip(View view) {

        cancelCountDown();
        onCountDownFinished();
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            showToast(AppUtils.getString2(R.string.exit_app));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Second press within 2 seconds: calls finishActivities and then exitApp on the
            // application object.
            MainApplication application = (MainApplication) getApplication();
            application.finishActivities();
            application.exitApp();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // 启动页适配：Android 12及以上与以下分别处理
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new SplashHelperApi31(this)
                : new SplashHelperLegacy(this)).apply();

        // Registers the exit animation listener before super.onCreate, on API 31+ where
        // getSplashScreen exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreen splashScreen = getSplashScreen();
            if (splashScreen != null) {
                splashScreen.setOnExitAnimationListener(new ExitAnimationListener(this));
            }
        }

        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, which would otherwise make it
        // throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // API 30+ hides the status bar through the insets controller; older versions use the
        // full-screen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().hide(WindowInsets.Type.statusBars());
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_splash);

        splashImage = findViewById(R.id.splash_img);
        appLogo = findViewById(R.id.img_app_logo);
        skipText = findViewById(R.id.tv_splash_skip);

        splashImage.setOnClickListener(new DispatchClickListener(this, 11));

        getWindow().setNavigationBarColor(AppUtils.getColor2(R.color.color_main));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Resumes a countdown that onStop cancelled, starting from the last shown seconds.
        if (countdownSeconds != -1) {
            startCountDown(countdownSeconds);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelCountDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountDown();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Granted and both versionInfo and launchUrl present opens the launch URL; every other
            // outcome shows the advert, which falls back to goToMain when versionInfo is null.
            case 502:
                boolean isDeniedPermission = DialogHelper.hasDeniedPermission(grantResults);
                if (!isDeniedPermission) {

                    if (versionInfo == null || TextUtils.isEmpty(launchUrl)) {
                        showAdvert((AppInitInfo) versionInfo);
                    } else {
                        openLaunchUrl((AppInitInfo) versionInfo, launchUrl);
                    }
                } else {
                    showAdvert((AppInitInfo) versionInfo);
                }
                break;
        }
    }
}
