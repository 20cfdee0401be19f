package splash;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Splash window set-up before Android 12: the splash is drawn full screen under no title.
 */
public class SplashHelperLegacy {
    public final Activity activity;

    public SplashHelperLegacy(Activity activity) {
        this.activity = activity;
    }

    public void apply() {
        Window window = activity.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
