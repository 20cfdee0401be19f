package app.core;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import app.binding.ColorTargetBinder;
import app.binding.CompoundDrawableBinder;
import app.binding.DrawableRightBinder;
import app.skin.SkinManager;
import app.skin.ThemeAttrRegistry;
import app.util.AppUtils;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import resources.TabLayoutRenderer;

public class MainApplication extends Application {

    public static MainApplication instance;
    public List<Activity> activities;

    /**
     * Returns true only when there was nothing to finish. Otherwise it finishes each running
     * activity, empties the list and returns false.
     */
    public boolean finishActivities() {
        try {
            if (activities == null || activities.isEmpty()) {
                return true;
            }
            for (Activity o : activities) {
                if (!o.isFinishing()) {
                    o.finish();
                }
            }
            activities.clear();
            return false;
        } catch (Exception ex) {
            // Any failure while finishing is rethrown unchecked.
            throw new RuntimeException(ex);
        }
    }

    /**
     * After a logout: finishes every running activity, so the login screen opened next has no
     * screens of the old session behind it.
     */
    public void onLogout() {
        finishActivities();
    }

    /**
     * Ends the app: finishes every running activity, then ends this process.
     */
    public void exitApp() {
        finishActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup so static access works from here on.
        instance = this;
        activities = new ArrayList<>();
        AppUtils.appContext = AppUtils.context = getApplicationContext();
        // Fresco with its bitmaps pinned to ARGB_8888. No native code: the image pipeline uses the
        // platform decoders and Java heap buffers, so start-up needs no native libraries (the app
        // also runs on the JVM host, where Fresco's .so files are absent).
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setBitmapsConfig(Bitmap.Config.ARGB_8888)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build(), null, false);
        // Overrides the log level for the rest of the process.
        FLog.setMinimumLoggingLevel(FLog.VERBOSE);

        SkinManager sm = SkinManager.Holder.INSTANCE;
        Objects.requireNonNull(sm);
        // Skin manager and adapter both hold the application context, not an activity, so no
        // activity is kept alive.
        sm.skinAdapter = new TabLayoutRenderer(sm.context = getApplicationContext(), null, null);

        // Registered after the skin manager has its context and adapter.
        ThemeAttrRegistry.register("indicatorColor",new ColorTargetBinder(1));
        ThemeAttrRegistry.register("xTabLayoutTextColor",new CompoundDrawableBinder(1));
        ThemeAttrRegistry.register("xTabLayoutColor",new DrawableRightBinder(1));
    }
}
