package splash;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.window.SplashScreen;

import androidx.annotation.RequiresApi;

/**
 * Splash set-up from Android 12: the system SplashScreen draws the start screen, using the
 * activity's own theme, and the window is made full screen as before.
 */
@RequiresApi(Build.VERSION_CODES.S)
public class SplashHelperApi31 extends SplashHelperLegacy {

    public SplashHelperApi31(Activity activity) {
        super(activity);
    }

    @Override
    public void apply() {
        SplashScreen splashScreen = activity.getSplashScreen();
        if (splashScreen != null) {
            try {
                int theme = activity.getPackageManager()
                        .getActivityInfo(activity.getComponentName(), 0).getThemeResource();
                if (theme != 0) {
                    splashScreen.setSplashScreenTheme(theme);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // Keep the system's default splash theme.
            }
        }
        super.apply();
    }
}
