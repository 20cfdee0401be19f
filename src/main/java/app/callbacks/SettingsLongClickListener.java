/*
 * On long press, shows a toast with the app version name, a separator and an environment label
 * chosen by ApiConfig.debug.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.View;

import app.account.ApiConfig;
import app.api.CargoApi;
import app.util.AppUtils;
import app.util.UiUtils;
import com.torteren.cargo.activity.SettingsActivity;
import login.AppInfoUtils;

import java.util.Objects;
import com.torteren.cargo.R;

public final class SettingsLongClickListener implements View.OnLongClickListener {
    public final SettingsActivity activity;

    public SettingsLongClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        String versionName = AppInfoUtils.getVersionName(activity);
        // Without a version name no toast is shown.
        if (!TextUtils.isEmpty(versionName)) {
            StringBuilder builder = new StringBuilder(versionName).append(AppUtils.getString(R.string.app_env_separator));
            // The instance is not used here; the call only fails with NullPointerException if it
            // is missing.
            Objects.requireNonNull(CargoApi.getInstance());
            String message = builder.append(ApiConfig.debug ? AppUtils.getString(R.string.env_test) : AppUtils.getString(R.string.env_production)).toString();
            if (!TextUtils.isEmpty(message)) {
                UiUtils.showToast(activity, message, 1);
            }
        }
        // Returning false leaves the long press unconsumed, so Android treats the event as not
        // handled.
        return false;
    }
}
