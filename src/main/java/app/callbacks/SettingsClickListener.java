/*
 * Click listener on a SettingsActivity. Kind 0 calls openSearch on the activity, and any other
 * kind asks IntentNavigator to start its second web page for it.
 */
package app.callbacks;

import android.view.View;

import com.torteren.cargo.activity.SettingsActivity;

import cargo.navigation.IntentNavigator;

/**
 * 设置页面点击事件OnClickListener集合
 */
public final class SettingsClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. Only 0 is tested, and every other value takes the web page branch.
     */
    public final int kind;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.openSearch();
                break;
            default:
                IntentNavigator.getInstance().startWebPageTwo(activity);
                break;
        }
    }
}
