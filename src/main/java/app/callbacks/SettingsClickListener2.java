/*
 * Handles two settings clicks. Action 0 opens a web page for cancelling the account, titled from
 * resources and with its URL taken from ApiConfig. Any other action starts a logout through
 * CargoApi, and SettingsFetchListener handles the response.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.account.ApiConfig;
import app.api.CargoApi;
import app.util.AppUtils;
import cargo.navigation.IntentNavigator;
import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.cargo.activity.ShipperWebViewActivity;
import com.torteren.cargo.R;

public final class SettingsClickListener2 implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int action;

    public SettingsClickListener2(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    IntentNavigator navigator = IntentNavigator.getInstance();
                    Intent intent = new Intent();
                    intent.putExtra("title", AppUtils.getString(R.string.cancel_account));
                    // The URL is the base URL followed directly by the page path, with no
                    // separator added.
                    intent.putExtra("url", ApiConfig.baseUrl + ApiConfig.pagePath);
                    navigator.launchActivity(activity, ShipperWebViewActivity.class, intent);
                    return;
                }
            default:
                // The view is not used; the listener only needs the activity.
                CargoApi.getInstance().logout(new SettingsFetchListener(activity));
                return;
        }
    }
}
