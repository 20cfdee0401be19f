/*
 * Decides how the splash screen continues after the init request, removing the splash screen first
 * in every case. On error, a toast appears only for code -3, then goToMain runs. On success, null
 * info goes to main and a tip flag starts the update flow. Otherwise the theme colour and skin
 * from the info are applied, then either showAdvert runs or openLaunchUrl fetches a new skin.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;

import com.torteren.cargo.activity.SplashActivity;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.AppInitInfo;

import java.io.File;

import app.core.AppConstants;
import app.skin.SkinManager;
import app.util.AppUtils;
import app.util.CacheManager;
import json.JsonUtil;
import http.ApiResponse;
import com.torteren.cargo.R;

/**
 * 启动启动页初始化。
 * Startup bootstrap callback for SplashInit.
 */
public class SplashInitListener implements OnDataFetchListener {

    private final SplashActivity activity;

    public SplashInitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {
        activity.removeSplashScreen();
        if (code == -3) {
            activity.showToast(msg);
        }
        activity.goToMain();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onDataFetchSuccess(Object o) {
        AppInitInfo initInfo = (AppInitInfo) o;
        activity.removeSplashScreen();
        if (initInfo != null) {
            // canAutoLogin is set before the branch so both the update path and the normal path
            // see the server's login flag.
            activity.canAutoLogin = initInfo.islogin();
            if (initInfo.isTip()) {
                activity.startUpdate(initInfo);
            } else {
                activity.canAutoLogin = initInfo.islogin();
                // initAuthHelper runs only when loginType is 1.
                if (activity.loginType == 1) {
                    activity.initAuthHelper();
                }
                if (!TextUtils.isEmpty(initInfo.getColor())) {
                    // The color field holds JSON parsed into ColorBean. When the field is empty,
                    // theme and skin handling is skipped and the advert is shown.
                    AppInitInfo.ColorBean colorBean = JsonUtil.fromJson(initInfo.getColor(), AppInitInfo.ColorBean.class);
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("skin", Context.MODE_PRIVATE);
                    String localSkin = sharedPreferences.getString("skinUrl", "");
                    if (!TextUtils.isEmpty(colorBean.getThemeColor())) {
                        // On IllegalArgumentException the main colour falls back to a fixed colour
                        // resource instead of stopping startup.
                        try {
                            AppConstants.mainColor = Color.parseColor(colorBean.getThemeColor());
                        } catch (IllegalArgumentException e) {
                            AppConstants.mainColor = AppUtils.getColor2(R.color.color_primary_blue);
                            e.printStackTrace();
                        }
                    }
                    // When the server sends no skin URL, the cached skin file (named from the
                    // saved URL by CacheManager.getFileName) is deleted and the saved URL is
                    // cleared. The saved URL is cleared only if that file existed.
                    if (TextUtils.isEmpty(colorBean.getSkinUrl())) {
                        File file = new File(activity.skinDir + "/" + CacheManager.getFileName(localSkin));
                        if (file.exists()) {
                            file.delete();
                            sharedPreferences.edit().putString("skinUrl", "").apply();
                        }
                        activity.showAdvert(initInfo);
                    } else {
                        // Example: saved "A", server "B" stores the info and URL on the activity
                        // and calls openLaunchUrl. Saved "A", server "A" tries the cached file. If
                        // loadSkin fails, the same openLaunchUrl path runs; if it succeeds, the
                        // advert is shown.
                        if (!localSkin.equals(colorBean.getSkinUrl())) {
                            activity.appInitInfo = initInfo;
                            activity.launchUrl = colorBean.getSkinUrl();
                            activity.openLaunchUrl(initInfo, colorBean.getSkinUrl());
                        } else {
                            CacheManager.getFileName(colorBean.getSkinUrl());
                            if (!SkinManager.instance.loadSkin(activity.skinDir + "/" + CacheManager.getFileName(colorBean.getSkinUrl()))) {
                                activity.appInitInfo = initInfo;
                                activity.launchUrl = colorBean.getSkinUrl();
                                activity.openLaunchUrl(initInfo, colorBean.getSkinUrl());
                            } else {
                                activity.showAdvert(initInfo);
                            }
                        }
                    }
                } else {
                    activity.showAdvert(initInfo);
                }
            }
        } else {
            activity.goToMain();
        }


    }
}
