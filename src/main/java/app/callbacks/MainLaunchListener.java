package app.callbacks;

import android.content.Intent;

import com.torteren.cargo.activity.MainActivity;
import com.torteren.cargo.activity.SplashActivity;
import com.torteren.qccore.bean.user.UserInfo;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.api.CargoApi;
import http.ApiResponse;

/**
 * 登录一键转入 MainActivity。
 * Callback for one-tap-login jump into MainActivity.
 */
public class MainLaunchListener implements OnDataFetchListener {

    private final SplashActivity activity;

    public MainLaunchListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * The message is shown and the one-tap loading indicator hidden; an exception from hiding is
     * only logged, so this callback always returns.
     */
    @Override
    public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {
        activity.showToast(msg);
        try {
            if (activity.authHelper != null) {
                activity.authHelper.hideLoginLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataFetchSuccess(Object o) {
        UserInfo userInfo = (UserInfo) o;
        // The one-tap page is closed and privacy acceptance recorded before MainActivity starts; the
        // splash is finished so Back does not return to it.
        SplashActivity.quitAuthPage(activity);
        CargoApi.getInstance().setPrivacyAccepted(true);
        try {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
