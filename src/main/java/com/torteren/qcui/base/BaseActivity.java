/*
 * Base for the app's activities. It caps font scale at 1.1, installs a skin-aware layout inflater,
 * and fixes portrait orientation with no title. It colors the status bar from getStatusBarColor
 * through SkinManager, and registers itself in the application's activities list until destroyed.
 * It also owns one lazily created loading dialog, plus toast and MobclickAgent analytics hooks.
 */
package com.torteren.qcui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.qcui.R;
import com.torteren.qcui.view.LoadingView;
import com.umeng.analytics.MobclickAgent;

import app.core.MainApplication;
import app.skin.SkinLayoutInflater;
import app.skin.SkinManager;
import app.util.DialogFactory;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate from getApplicationContext. onDestroy reads it directly, so onCreate must
     * have run first.
     */
    public MainApplication appContext;
    public Dialog loadingDialog;
    /**
     * Created with the constructing thread's Looper, which for an activity is the main thread.
     */
    public Handler handler = new Handler();

    public BaseActivity() {
        new LinkedList<>();
    }

    public abstract int getStatusBarColor();

    @Override
    public void attachBaseContext(Context newBase) {
        Configuration configuration = newBase.getResources().getConfiguration();
        // 限制字体缩放不超过 1.1
        if (configuration.fontScale > 1.1f) {
            // Example: a system scale of 1.3 becomes 1.1, while 0.85 is left unchanged.
            configuration.fontScale = 1.1f;
        }
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    @Override
    public Resources getResources() {
        // Repeats the cap for resources requested later, building a fresh configuration context on
        // each call where the scale is still above 1.1.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // 限制字体缩放不超过 1.1
        if (configuration.fontScale > 1.1f) {
            configuration.fontScale = 1.1f;
            Context updatedContext = createConfigurationContext(configuration);
            resources = updatedContext.getResources();
        }
        return resources;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SkinLayoutInflater skinLayoutInflater = new SkinLayoutInflater(BaseActivity.this);  // 自定义换肤布局加载器
        // The factory must be set before super.onCreate. AppCompat installs its own factory there,
        // and a LayoutInflater accepts only one factory.
        getLayoutInflater().setFactory2(skinLayoutInflater);

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        int resId = getStatusBarColor();
        // Failures while applying the status bar color are logged and ignored, so onCreate
        // continues.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            String property = "statusBarColor";
            SkinManager skinManager = SkinManager.Holder.INSTANCE;
            skinManager.applyResourceAttr(window.getDecorView(), property, resId);
        } catch (Exception exception) {
            exception.printStackTrace();
            String message = exception.getMessage();
        }

        // 获取 Application 实例
        if (appContext == null) {
            appContext = (MainApplication) getApplicationContext();
        }

        if (appContext.activities == null) {
            appContext.activities = new ArrayList<>();
        }
        // Each created activity adds itself to the list; onDestroy removes it again.
        appContext.activities.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();

        List<Activity> activities = appContext.activities;
        if (activities != null && !activities.isEmpty() && appContext.activities.contains(this)) {
            appContext.activities.remove(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        UiUtils.showCustomToast(this, msg, Toast.LENGTH_SHORT);
    }

    public void dismissLoadingDialog() {
        try {
            if (this.loadingDialog != null) this.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is built once, using the tip visibility from the first call. Later calls reuse
     * it, so a different valid value has no effect, while cancelable is applied every time.
     */
    public void showLoadingDialog(boolean cancelable, boolean valid) {
        if (!isFinishing() && isActivityAlive()) {
            if (loadingDialog == null) {
                LoadingView loadingView = new LoadingView(this, null);
                loadingView.setTipVisible(valid);
                loadingDialog = DialogFactory.createCenterDialog(this, loadingView, R.style.fullScreenDialogStyle);
            }

            try {
                if (!loadingDialog.isShowing() && !isFinishing() && isActivityAlive()) {
                    loadingDialog.show();
                }
                loadingDialog.setCancelable(cancelable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isActivityAlive() {
        return !this.isFinishing() && !this.isDestroyed();
    }
}
