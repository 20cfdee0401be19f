/*
 * Click listener for a SettingsActivity. Kind 0 opens RoleListActivity, and any other kind cancels
 * the account by showing a loading dialog and calling accountCancel with a SettingsLogoutListener
 * that receives the outcome.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.cargo.shipperaccount.RoleListActivity;

import app.api.CargoApi;

/**
 * 设置页面点击事件OnClickListener集合
 */
public final class RoleListClickListener implements View.OnClickListener {

    public final int kind;
    public final SettingsActivity activity;

    public RoleListClickListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, RoleListActivity.class));
                break;
            default: //注销账号
                // The dialog is shown first, so it stays up while the request runs.
                activity.showLoadingDialog(false, false);
                CargoApi.getInstance().accountCancel(new SettingsLogoutListener(activity));
                break;
        }
    }
}
