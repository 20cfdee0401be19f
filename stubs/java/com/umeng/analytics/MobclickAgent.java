// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent, not served by any registry):
// page resume/pause are counted in memory only, nothing is reported.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public class MobclickAgent {
    private static int resumed;
    private static int paused;

    public static void onResume(Context context) {
        if (UMConfigure.isInit()) {
            resumed++;
        }
    }

    public static void onPause(Context context) {
        if (UMConfigure.isInit()) {
            paused++;
        }
    }

    public static int getResumeCount() {
        return resumed;
    }

    public static int getPauseCount() {
        return paused;
    }
}
