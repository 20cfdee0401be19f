/*
 * Reads version data of installed packages through PackageManager. One method builds a display
 * string from this app's version name, a fixed build-time text and the last update time. The
 * others return the version name for a given package name, falling back to an empty string when
 * the lookup fails.
 */
package login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Date;

import com.torteren.cargo.R;

import json.JsonUtil;
import app.util.AppUtils;

public class AppInfoUtils {

    /**
     * 获取APP版本Info
     */
    public static String getAppVersionInfo(Context context) {

        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        StringBuilder buff = new StringBuilder();
        try {
            // Flags 0 requests no extra package details; only versionName and lastUpdateTime are
            // read.
            PackageInfo homePackInfo = packageManager.getPackageInfo(context.getPackageName(), 0);// 获取包信息
            if (homePackInfo != null) {
                buff.append(AppUtils.getString2(R.string.app_version))
                                    .append(homePackInfo.versionName)
                                    .append(AppUtils.getString2(R.string.build_time))
                                    .append("2026-10-24 19:11:49")
                                    .append(AppUtils.getString2(R.string.install_time))
                                    .append(JsonUtil.formatDate(new Date(homePackInfo.lastUpdateTime), "yyyy-MM-dd HH:mm"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Because the return sits in finally, a NameNotFoundException yields whatever buff
            // holds at that point, which is an empty string, instead of throwing.
            return buff.toString();
        }
    }

    /**
     * This app's own version name.
     */
    public static String getVersionName(Context context) {
        // Same lookup as getPackageVersion, keyed by this app's own package name.
        return getPackageVersion(context, context.getPackageName());
    }

    /**
     * 获取Package的版本号
     */
    public static String getPackageVersion(Context context, String packageName) {

        // A null context returns an empty string before any package lookup is tried.
        if (context == null) {
            return "";
        }
        String version = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            if (packInfo != null) {
                version = packInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } finally {
            // version stays an empty string when the lookup throws.
            return version;
        }
    }
}
