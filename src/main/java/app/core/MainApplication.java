package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.StrictMode;

import app.binding.ColorTargetBinder;
import app.binding.CompoundDrawableBinder;
import app.binding.DrawableRightBinder;
import app.skin.SkinManager;
import app.skin.ThemeAttrRegistry;
import app.util.AppUtils;

import com.facebook.soloader.SoLoader;

import holder.PipelineHolder;

import logconfig.LogConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import logger.Logger;

import pipeline.Pipelines;
import pipeline.PipelineConfig;

import renderer.TabLayoutRenderer;

import settings.AppSettings;
import settings.AppSettingsOpener;

import startup.StartupState;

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

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup so static access works from here on.
        instance = this;
        activities = new ArrayList<>();
        AppUtils.appContext = getApplicationContext();
        PipelineConfig.Builder builder = new PipelineConfig.Builder(this, null);
        // Pins the pipeline's bitmap format to ARGB_8888.
        builder.bitmapConfig = Bitmap.Config.ARGB_8888;
        PipelineConfig config = new PipelineConfig(builder, null);
        StartupState.isReady();
        // Only the first pass sets the flag. A repeat pass just logs a warning and setup
        // continues.
        if (AppSettingsOpener.initialized) {
            int k = LogConstants.logLevel;
            Logger logger = Logger.instance;
            if (logger.isLoggable(5)) {
                logger.log(5, AppSettingsOpener.class.getSimpleName(),
                        "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
            }
        } else {
            AppSettingsOpener.initialized = true;
        }
        try {
            StartupState.isReady();
            boolean soLoaderFlag = SoLoader.a;
            // Native library setup may write to disk, so allow it for this block only
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
            try {
                SoLoader.b(null);
                SoLoader.c(this, 0);
            } finally {
                StrictMode.setThreadPolicy(policy);
            }
            StartupState.isReady();
        } catch (IOException e) {
            StartupState.isReady();
            // A native setup failure aborts application start.
            throw new RuntimeException("Could not initialize SoLoader", e);
        }
        Context applicationContext = getApplicationContext();
        // Runs only after native library setup has finished.
        Pipelines.initialize(config);
        StartupState.isReady();
        // Both fields point at the same AppSettings instance.
        PipelineHolder.pipeline = AppSettingsOpener.settings = new AppSettings(applicationContext);
        StartupState.isReady();

        StartupState.isReady();
        int k = LogConstants.logLevel;
        Logger logger = Logger.instance;

        // Overrides the log level for the rest of the process.
        logger.level = 2;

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
