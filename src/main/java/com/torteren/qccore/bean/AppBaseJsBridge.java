/*
 * Exposes getBaseParam to page JavaScript. It builds a map with a timestamp, a digest of the
 * device id and that timestamp, and a platform value. The map is serialized to JSON and passed to
 * window.h5InvokeCall in the page, along with the caller's callback name. The activity is held
 * weakly and checked before any work, and the script is loaded into the web view through
 * loadScript.
 */
package com.torteren.qccore.bean;

import json.JsonUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.account.UserSessionManager;
import app.core.Md5Util;

import java.lang.ref.WeakReference;

import app.task.TaskExecutor;

public class AppBaseJsBridge {
    private final WeakReference<Activity> activityRef;
    private final WebView webview;

    public AppBaseJsBridge(Activity activityRef, WebView webview) {
        this.activityRef = new WeakReference<>(activityRef);
        this.webview = webview;
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void getBaseParam(String callback) {
        Activity activity = activityRef.get();
        // A collected or finishing activity makes the call a silent no-op.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            ArrayMap<String, Object> params = new ArrayMap<>();
            long currentTm = System.currentTimeMillis();
            params.put("_tm", currentTm);
            String md5Hex = Md5Util.md5Hex(UserSessionManager.getInstance().getDeviceId() + currentTm);
            // For a 32-character digest, the first 30 characters are hashed again, giving another
            // 32-character _sc; an empty or two-character result is sent as is.
            if (!TextUtils.isEmpty(md5Hex) && md5Hex.length() > 2) {
                // 自定义生成一套sc算法：去掉末两位后再次摘要
                String sc = md5Hex.substring(0, md5Hex.length() - 2);
                md5Hex = Md5Util.md5Hex(sc);
            }
            params.put("_sc", md5Hex);
            // The same platform value as the common request params.
            params.put("platform", "7");
            // Single quotes are escaped because the JSON is placed inside a single-quoted
            // JavaScript string.
            String jsonStr = JsonUtil.toJson(params).replace("'", "\\'");
            String format = String.format("window.h5InvokeCall('%s', '%s')", escapeJsString(String.valueOf(callback)), jsonStr);
            // JavascriptInterface methods are called off the UI thread, so the script load is
            // handed to TaskExecutor rather than run inline.
            TaskExecutor.execute(() -> loadScript(format));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '.' || c == '$') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /** Runs script in the bridge's web view (the main-thread half of getBaseParam). */
    public static void runScriptAction(AppBaseJsBridge bridge, String script) {
        bridge.loadScript(script);
    }

    /**
     * A null web view makes this a no-op; a "javascript:" URL runs the script in the page
     * currently loaded.
     */
    private void loadScript(String param) {
        if (webview != null) {
            webview.loadUrl("javascript:" + param);
        }
    }
}
