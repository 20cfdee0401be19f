/*
 * Handles the result of an app version check for AboutAppActivity. Both outcomes first dismiss the
 * activity's loading dialog. An error then shows the returned message as a toast, while success
 * either starts the update flow or reports that the app is already current.
 */
package app.login;

import com.torteren.cargo.usercenter.AboutAppActivity;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.AppVersionInfo;

import http.ApiResponse;

import app.util.AppUtils;
import com.torteren.cargo.R;

public class AppVersionFetchListener implements OnDataFetchListener {

    public final AboutAppActivity activity;

    public AppVersionFetchListener(AboutAppActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onDataFetchError(ApiResponse response, int errorCode, String message) {

        activity.dismissLoadingDialog();

        activity.showToast(message);
    }


    @Override
    public void onDataFetchSuccess(Object data) {

        AppVersionInfo appVersionInfo = (AppVersionInfo) data;

        // The dialog is dismissed before the null check, so it closes even when no version data
        // arrives.
        activity.dismissLoadingDialog();

        if (appVersionInfo == null) {
            return;
        }

        // When isTip is true, the info goes to startUpdate; when it is false, only the
        // already-latest toast is shown.
        if (appVersionInfo.isTip()) {
            activity.startUpdate(appVersionInfo);
        } else {
            activity.showToast(AppUtils.getString2(R.string.toast_already_latest_version));
        }

    }

}
