/*
 * Reports a set-password request to the user. Success toasts the app_tip_regist string, and
 * failure toasts the message passed to onDataFetchError.
 */
package app.callbacks;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.SetPasswordActivity;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.base.BaseActivity;

import http.ApiResponse;
import app.util.AppUtils;

public class SetPasswordCallback implements OnDataFetchListener {
    public final SetPasswordActivity context;

    public SetPasswordCallback(SetPasswordActivity activity) {
        context = activity;
    }

    @Override
    public void onDataFetchSuccess(Object result) {
        BaseActivity activity = context;
        activity.showToast(AppUtils.getString(R.string.app_tip_regist));
    }

    @Override
    public void onDataFetchError(ApiResponse response, int errorCode, String message) {
        BaseActivity activity = context;
        // The errorCode and response are ignored; only the message is shown.
        activity.showToast(message);
    }
}
