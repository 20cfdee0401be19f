/*
 * Handles the result of assigning a role from SelectRoleActivity. Both paths dismiss the loading
 * dialog first. An error shows the server's message or a fallback text. Success shows a toast,
 * posts TRUE on the "REFRESH_ACCOUNT_LIST" bus and finishes the activity.
 */
package accountui;

import android.text.TextUtils;

import com.torteren.cargo.shipperaccount.SelectRoleActivity;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.util.LiveDataBus;

import http.ApiResponse;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class RoleSelectFetchListener implements OnDataFetchListener {
    public final SelectRoleActivity activity;

    public RoleSelectFetchListener(SelectRoleActivity selectRoleActivity) {
        activity = selectRoleActivity;
    }

    @Override
    public void onDataFetchError(ApiResponse response, int code, String message) {
        this.activity.dismissLoadingDialog();
        // A null or empty message falls back to the generic set-role-failed text.
        this.activity.showToast(TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.set_role_failed) : message);
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        String result = (String) data;
        this.activity.dismissLoadingDialog();
        this.activity.showToast(AppUtils.getString2(R.string.set_role_success));
        // Posted before finish(), so the account list screen can reload after this screen closes.
        LiveDataBus.get().with("REFRESH_ACCOUNT_LIST").postValue(Boolean.TRUE);
        this.activity.finish();
    }
}
