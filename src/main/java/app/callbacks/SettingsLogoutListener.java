/*
 * Handles the result of a logout request made from the settings screen. Both outcomes first
 * dismiss the loading dialog. An error then shows the message. Success shows the logged-out text,
 * stores login type 2, runs the application's logout handling and opens LoginActivity.
 */
package app.callbacks;

import app.account.UserSessionManager;
import app.core.MainApplication;
import http.ApiResponse;
import app.util.AppUtils;
import cargo.navigation.IntentNavigator;
import com.torteren.cargo.R;
import com.torteren.cargo.activity.LoginActivity;
import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.qccore.listener.OnDataFetchListener;

public class SettingsLogoutListener implements OnDataFetchListener {
    public final SettingsActivity activity;

    public SettingsLogoutListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchError(ApiResponse apiBody, int requestType, String errMsg) {
        // The dialog is dismissed before the toast, so the loading spinner does not stay up over
        // the error.
        activity.dismissLoadingDialog();
        activity.showToast(errMsg);
    }

    @Override
    public void onDataFetchSuccess(Object info) {
        activity.dismissLoadingDialog();
        // The logged-out text is shown before session handling and navigation, using the string
        // resource.
        activity.showToast(AppUtils.getString2(R.string.app_log_out));
        UserSessionManager.getInstance().saveLoginType(2);
        IntentNavigator navigator = IntentNavigator.getInstance();
        // The logout hook runs on the application object and is skipped if the context is null.
        // Navigation to the login screen follows either way.
        MainApplication application = (MainApplication) activity.getApplicationContext();
        if (application != null) {
            application.onLogout();
        }
        UserSessionManager.getInstance().saveLoginType(2);
        //调到登录页面
        navigator.launchActivity(activity, LoginActivity.class, null);
    }
}
