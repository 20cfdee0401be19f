/*
 * Switches the status bar between dark and light icons for a given activity, and reports whether
 * the device shows a navigation bar. setStatusBarDarkMode first checks Build.DISPLAY for a Flyme 4
 * or later build and, if found, uses the hooks that StatusBarFlags looks up by reflection.
 * Otherwise it reads the MIUI version property, applies that system's extra window flag by
 * reflection when the version is 4 or higher, and in either case then applies the API 23
 * light-status-bar bit. The helper is a lazily created singleton, and hasNavigationBar caches its
 * first answer in a field.
 */
package ui.statusbar;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarHelper {

    /**
     * Created on the first getInstance call and shared after that.
     */
    public static StatusBarHelper instance;

    /**
     * Holds hasNavigationBar's cached answer. It is null until the first call and does not change
     * afterwards.
     */
    public Boolean darkModeSupported = null;

    public static StatusBarHelper getInstance() {
        // The lock is taken only while the instance is still null. The second check inside it
        // stops two threads from each creating an instance.
        if (instance == null) {
            synchronized (StatusBarHelper.class) {
                if (instance == null) {
                    instance = new StatusBarHelper();
                }
            }
        }
        return instance;
    }

    public boolean hasNavigationBar(final Activity activity) {
        // The heights are measured once. Later calls return the cached value, even for another
        // activity.
        if (darkModeSupported == null) {
            int screenRealHeight;
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            Display d = activity.getWindowManager().getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            d.getRealMetrics(realDisplayMetrics);

            screenRealHeight = realDisplayMetrics.heightPixels;

            // Any gap between the real display height and the app's usable height counts as a
            // navigation bar. For example, 2340 px real against 2208 px usable gives a 132 px gap
            // and true; equal heights give false.
            if (screenRealHeight - screenHeight > 0) {
                darkModeSupported = true;
            } else
                darkModeSupported = false;
        }
        return darkModeSupported;
    }

    /**
     * 设置状态栏深色浅色切换
     */
    public void setStatusBarDarkMode(Activity activity, boolean isDark) {
        // Flyme 4 及以上版本
        boolean isFlyme4Later = false;
        String display = Build.DISPLAY;
        if (!TextUtils.isEmpty(display) && display.contains("Flyme")) {
            String[] parts = display.split(" ");
            for (String part : parts) {
                if (part.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                    isFlyme4Later = true;
                    break;
                }
            }
        }
        if (isFlyme4Later) {
            // The Activity-level hook is used whenever it exists. The two flag-based paths below
            // run only without it.
            if (StatusBarFlags.darkModeMethod != null) {
                try {
                    StatusBarFlags.darkModeMethod.invoke(activity, isDark);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } else {
                Window window = activity.getWindow();
                // Below API 23, the dark-icon bit is toggled in a vendor flags field of the window
                // attributes, found by reflection.
                if (Build.VERSION.SDK_INT < 23) {//Flyme4之后版本的设置方式
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    try {
                        // 获取深色状态栏图标的Flag
                        Field flagField = layoutParams.getClass().
                                getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        flagField.setAccessible(true);
                        int darkFlag = flagField.getInt(layoutParams);
                        // 获取当前Flag
                        Field meizuFlags = layoutParams.getClass().getDeclaredField("meizuFlags");
                        meizuFlags.setAccessible(true);
                        int value = meizuFlags.getInt(layoutParams);
                        // Dark ORs the bit in and light masks it out, keeping all other bits. The
                        // field is written only when that changes its value.
                        int newValue = isDark ? (value | darkFlag) : (value & (~darkFlag));
                        if (value != newValue) {
                            // 将新的Flag设置到layoutParams的meizuFlags字段
                            meizuFlags.setInt(layoutParams, newValue);
                        }
                    } catch (NoSuchFieldException
                            | IllegalAccessException
                            | IllegalArgumentException exception) {
                        exception.printStackTrace();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        int oldFlag = decorView.getSystemUiVisibility();
                        // If the light-status-bar constant was not found, lightStatusBarFlag is 0,
                        // so newVis equals oldFlag and the visibility is left alone.
                        int newVis = isDark ? oldFlag | StatusBarFlags.lightStatusBarFlag :
                                oldFlag & ~(StatusBarFlags.lightStatusBarFlag);
                        if (newVis != oldFlag) {
                            decorView.setSystemUiVisibility(newVis);
                        }
                        WindowManager.LayoutParams windowParams = window.getAttributes();
                        // When the statusBarColor field exists and is non-zero, it is reset to 0
                        // and the attributes are applied again. A zero value skips the write.
                        if (StatusBarFlags.darkModeField != null) {
                            try {
                                int wmFlag = StatusBarFlags.darkModeField.getInt(windowParams);
                                if (wmFlag != 0) {
                                    StatusBarFlags.darkModeField.set(windowParams, 0);
                                    window.setAttributes(windowParams);
                                }
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else {
            // 读取 MIUI 版本号
            BufferedReader reader = null;
            String versionCode = null;
            Process process = null;
            try {
                // Runs getprop as a child process and keeps only the first output line. The
                // finally block destroys the process and closes the reader whether or not the read
                // worked.
                process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.code");
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                String line = reader.readLine();
                reader.close();
                versionCode = line;
            } catch (IOException e) {
                // 读取失败时按非 MIUI 处理
            } finally {
                if (process != null) {
                    process.destroy();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        // 忽略关闭异常
                    }
                }
            }
            boolean isMiui = false;
            // Missing, empty or non-numeric output counts as not MIUI. For example, "" or "abc"
            // give false, while "4" or higher gives true.
            if (!TextUtils.isEmpty(versionCode)) {
                try {
                    isMiui = Integer.parseInt(versionCode) >= 4;
                } catch (Exception e) {
                    isMiui = false;
                }
            }
            if (isMiui) {
                Window window = activity.getWindow();
                Class clazz = window.getClass();
                try {
                    Class layoutParams = Class
                            .forName("android.view.MiuiWindowManager$LayoutParams");
                    // The flag is a static field, so the object passed to getInt is ignored.
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(layoutParams);
                    // setExtraFlags takes a value and a mask. Dark passes the flag as both; light
                    // passes 0 with the flag as mask, so only that bit changes.
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class,
                            int.class);
                    // 第二个参数为掩码
                    extraFlagField.invoke(activity.getWindow(), isDark ? darkModeFlag : 0,
                            darkModeFlag);
                } catch (Exception e) {
                    // Any reflection failure is printed, and the API 23 path below still runs.
                    e.printStackTrace();
                }
                setMarshmallowStatusBarDarkMode(activity, isDark);
            } else {
                setMarshmallowStatusBarDarkMode(activity, isDark);
            }
        }
    }

    public final void setMarshmallowStatusBarDarkMode(Activity activity, boolean darkMode) {
        // Below API 23 this method changes nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            if (darkMode) {
                // Only the dark branch changes window flags: it turns on system-bar background
                // drawing and turns off translucent status. The light branch leaves both flags as
                // they are.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Sets only this bit and keeps any other visibility flags. The else branch clears
                // only that bit and keeps the rest.
                window.getDecorView().setSystemUiVisibility(
                        window.getDecorView().getSystemUiVisibility() | 0x00002000);
            } else {
                int systemUiVisibility = window.getDecorView().getSystemUiVisibility() & ~0x00002000;
                window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            }
        }
    }

    /**
     * Flyme status-bar hooks, looked up once by reflection. Each stays null (or 0) when the
     * platform does not have it.
     */
    public static final class StatusBarFlags {
        public static Method darkModeMethod;
        public static Field darkModeField;
        public static int lightStatusBarFlag;

        static {
            // These lookups run once, when StatusBarFlags is first used. That happens only in the
            // Flyme branch of setStatusBarDarkMode.
            try {
                // getMethod finds only public methods. When no such method exists, darkModeMethod
                // stays null and the caller uses the flag-based paths.
                darkModeMethod = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
            } catch (NoSuchMethodException e) {
                // 非 Flyme 系统
            }
            try {
                darkModeField = WindowManager.LayoutParams.class.getField("statusBarColor");
            } catch (NoSuchFieldException e) {
                // 无此字段
            }
            try {
                // The constant is read from View with getInt(null) because it is static. When the
                // field is missing, the flag stays 0.
                lightStatusBarFlag = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR").getInt(null);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // API 23 以下
            }
        }
    }
}
