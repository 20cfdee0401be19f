package com.torteren.cargo.activity;

import com.torteren.qcui.base.BaseSplashActivity;
import com.torteren.qcui.bean.AppInitInfo;

import http.ErrorCallbackRunnable;

/**
 * Holds the splash activity, launch URL and init info for the launch-URL request. Both notify
 * methods pass info to showAdvert, and the start time is not kept.
 */
public class InitCallback implements ErrorCallbackRunnable {

    public final SplashActivity activity;
    public final String url;
    public final AppInitInfo info;

    public static void notifyInitSuccess(InitCallback callback, AppInitInfo info) {
        BaseSplashActivity splashActivity = callback.activity;
        int flag = SplashActivity.DEFAULT_FLAG;
        splashActivity.showAdvert(info);
    }

    public static void notifyInitDone(InitCallback callback, AppInitInfo info) {
        BaseSplashActivity splashActivity = callback.activity;
        int flag = SplashActivity.DEFAULT_FLAG;
        splashActivity.showAdvert(info);
    }

    public InitCallback(SplashActivity activity, String url, AppInitInfo info, long startTime) {
        this.activity = activity;
        this.url = url;
        this.info = info;
    }
}
