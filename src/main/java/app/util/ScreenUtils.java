/*
 * Reads the display metrics of the context's resources to give screen size in pixels and to
 * convert pixels to dp.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and px-to-dp conversion.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to nearest: 47 px at density 3 is
        // 15.67 and becomes 16.
        return (int) (px / density + 0.5f);
    }
}
