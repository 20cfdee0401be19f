/*
 * Takes over the system splash screen when it exits. The splash view is stored on the activity,
 * its children are cleared, and the inflated activity_splash layout is added in their place.
 * Clicks on that layout go to an ActionClickListener that is given the splash view and 13.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.window.SplashScreen;
import android.window.SplashScreenView;

import com.torteren.qcui.R;
import com.torteren.qcui.base.BaseSplashActivity;

import app.action.ActionClickListener;

public final class ExitAnimationListener implements SplashScreen.OnExitAnimationListener {
    public final BaseSplashActivity activity;
    public ExitAnimationListener(BaseSplashActivity a) {
        activity = a;
    }

    @Override
    public final void onSplashScreenExit(SplashScreenView view) {
        // 将 SplashScreen 保存为自定义视图的 View
        activity.splashScreenView = view;
        view.removeAllViews();
        // 加载自定义视图
        LayoutInflater inflater = LayoutInflater.from(activity);
        View customView = inflater.inflate(R.layout.activity_splash, null, false);
        view.addView(customView);

        customView.setOnClickListener(new ActionClickListener(view, 13));
    }
}
