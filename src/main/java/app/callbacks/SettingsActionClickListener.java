/*
 * Click listener on a SettingsActivity. Kind 0 opens the shipper help page, and any other kind
 * calls dismissDialog through the ShipperBaseActivity type.
 */
package app.callbacks;

import android.view.View;

import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.cargo.activity.ShipperBaseActivity;

import cargo.navigation.IntentNavigator;

/**
 * 设置页面点击事件OnClickListener集合
 */
public final class SettingsActionClickListener implements View.OnClickListener {

    public final int kind;
    public final SettingsActivity activity;

    public SettingsActionClickListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                IntentNavigator.getInstance().startShipperHelpPage(activity);
                break;
            default:
                ((ShipperBaseActivity) activity).dismissDialog();
                break;
        }
    }
}
