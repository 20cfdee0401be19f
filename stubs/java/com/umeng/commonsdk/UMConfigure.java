// Stand-in for Umeng's common SDK entry point (com.umeng.commonsdk.UMConfigure, not served by any
// registry). It records the keys and the init state in memory and logs; it sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static final String TAG = "UMConfigure";
    private static boolean logEnabled;
    private static volatile boolean preInited;
    private static volatile boolean inited;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Keeps the key and channel; the real SDK only prepares its caches here, before consent. */
    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        preInited = true;
        log("preInit " + key + " / " + channelName);
    }

    /** Marks the SDK initialised (after the privacy consent). No data leaves the device. */
    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        inited = true;
        log("init " + key + " / " + channelName + " type " + deviceType);
    }

    public static boolean isInit() {
        return inited;
    }

    public static boolean isPreInit() {
        return preInited;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }
}
