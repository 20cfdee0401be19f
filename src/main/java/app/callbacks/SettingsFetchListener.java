/*
 * Handles the result of a settings-screen request. An error shows its message as a toast. Success
 * stores login type 2, runs the application's logout handling and then opens LoginActivity.
 */
package app.callbacks;

import app.account.UserSessionManager;
import app.core.MainApplication;
import http.ApiResponse;
import cargo.navigation.IntentNavigator;
import com.torteren.cargo.activity.LoginActivity;
import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.qccore.listener.OnDataFetchListener;

public class SettingsFetchListener implements OnDataFetchListener {
    public final SettingsActivity activity;

    public SettingsFetchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchError(ApiResponse apiBody, int requestType, String errMsg) {
        // Only the message is shown, and the screen stays where it is.
        activity.showToast(errMsg);
    }

    @Override
    public void onDataFetchSuccess(Object info) {
        UserSessionManager.getInstance().saveLoginType(2);
        IntentNavigator navigator = IntentNavigator.getInstance();
        // The application context is cast to MainApplication so the logout hook runs on the
        // app-wide object. The hook is skipped when the context is null.
        MainApplication application = (MainApplication) activity.getApplicationContext();
        if (application != null) {
            application.onLogout();
        }
        UserSessionManager.getInstance().saveLoginType(2);
        //调到登录页面
        navigator.launchActivity(activity, LoginActivity.class, null);
    }
}
