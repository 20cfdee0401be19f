/*
 * Lets the end of the splash countdown be scheduled as a Runnable that calls the activity's
 * onCountDownFinished.
 */
package ui;

import com.torteren.qcui.base.BaseSplashActivity;

public final class MainNavigateRunnable implements Runnable {
    public final BaseSplashActivity activity;
    public MainNavigateRunnable(BaseSplashActivity a) {
        this.activity = a;
    }

    @Override
    public final void run() {
        activity.onCountDownFinished();
    }
}
