/*
 * Opens this app's detail page in the device maker's app store. getBrand reduces the manufacturer
 * name to a lower-case key and folds some alias names into another key. launchMarketByBrand then
 * picks how to open the store for that key, and startMarketLink fires a market view intent. Each
 * step reports false instead of throwing when no store applies or the launch fails.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

public class MarketUtils {
    /** ---------------- 基础工具 ---------------- **/
    public static String getBrand() {
        String brand = Build.MANUFACTURER;
        // A null or empty manufacturer gives an empty key, which launchMarketByBrand treats as no
        // store.
        if (brand == null || brand.isEmpty()) return "";
        // Aliases are matched in lower case, and any other name is returned lower-cased as is; for
        // example, a manufacturer of "Acme" gives "acme".
        switch (brand.toLowerCase(Locale.ENGLISH)) {
            case "oneplus":
            case "realme":
                brand = "oppo";
                break;
            case "redmi":
            case "mi":
                brand = "xiaomi";
                break;
            case "iqoo":
                brand = "vivo";
                break;
            default:
                break;
        }
        return brand.toLowerCase(Locale.ENGLISH);
    }

    /** ---------------- 打开应用商店详情 ---------------- **/
    public static boolean launchMarket(Context context, String packageName) {
        String brand = getBrand();
        try {
            return launchMarketByBrand(context, packageName, brand);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean launchMarketByBrand(Context context, String packageName, String brand) {
        if (TextUtils.isEmpty(brand)) return false;
        boolean success = false;
        // Only four keys lead to a launch here. Any other key returns false, including keys that
        // startMarketLink also knows.
        switch (brand) {
            case "huawei":
                try {
                    // The first key tries its store's own detail action, addressed to that store's
                    // package with the app package as an extra. If that launch throws, it falls
                    // back to the generic market link.
                    Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
                    intent.setPackage("com.huawei.appmarket");
                    intent.putExtra("APP_PACKAGENAME", packageName);
                    context.startActivity(intent);
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    success = startMarketLink(context, packageName, brand);
                }
                break;
            case "vivo":
            case "oppo":
            case "xiaomi":
                success = startMarketLink(context, packageName, brand);
                break;
            default:
                break;
        }
        return success;
    }

    /** ---------------- URL 构建与跳转 ---------------- **/
    public static boolean startMarketLink(Context context, String packageName, String brand) {
        MarketLink marketLink = null;
        if (!TextUtils.isEmpty(brand)) {
            // The key is lower-cased again here, so a caller passing a mixed-case key still
            // matches.
            switch (brand.toLowerCase()) {
                case "huawei":
                    marketLink = new MarketLink("com.huawei.appmarket", "market://details?id=" + packageName);
                    break;
                case "xiaomi":
                    marketLink = new MarketLink("com.xiaomi.market", "market://details?id=" + packageName);
                    break;
                case "oppo":
                    // This key appends type and showDetail query parameters after the package id;
                    // the other keys use the bare id.
                    marketLink = new MarketLink("com.oppo.market", StringConcatUtils.concat3("market://details?id=", packageName, "&type=1&showDetail=1"));
                    break;
                case "vivo":
                    marketLink = new MarketLink("com.vivo.appstore", "market://details?id=" + packageName);
                    break;
                case "honor":
                    marketLink = new MarketLink("com.honor.appmarket", "market://details?id=" + packageName);
                    break;
                case "meizu":
                    marketLink = new MarketLink("com.meizu.mstore", "market://details?id=" + packageName);
                    break;
                case "samsung":
                    marketLink = new MarketLink("com.sec.android.app.samsungapps", "market://details?id=" + packageName);
                    break;
            }
        }


        if (marketLink != null) {
            try {
                // The intent names no package, so the system resolves the market URI to whichever
                // installed app handles it. NEW_TASK lets a non-Activity context start it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink.url));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // A launch that throws, for example when no app handles the URI, returns false.
                return false;
            }
        }
        return false;
    }

    /** ---------------- 内部类 ---------------- **/
    public static class MarketLink implements Serializable {
        /**
         * Only the URL is kept, and it is what the view intent opens.
         */
        public String url;
        public MarketLink(String store, String url) { this.url = url; }
    }
}
