/*
 * Handles the reply to committing an unload command from UnloadCommandActivity. An error clears
 * commandChecked and toasts the server message, or allow_unload_failed when it is empty. Success
 * toasts the response's retmsg, or allow_unload_success when it is empty, posts true on
 * REFRESH_WAYBILL so observers reload, and finishes the activity.
 */
package app.waybill;

import android.text.TextUtils;

import com.torteren.cargo.activity.waybill.UnloadCommandActivity;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.util.LiveDataBus;

import http.ApiResponse;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class UnloadCommitListener implements OnDataFetchListener {

    public final UnloadCommandActivity activity;

    public UnloadCommitListener(UnloadCommandActivity unloadCommandActivity) {
        activity = unloadCommandActivity;
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int statusCode, String msg) {
        // commandChecked (the double-submit guard) is cleared only on error so the commit can be sent again. On success the
        // activity finishes instead.
        activity.commandChecked = false;
        activity.dismissLoadingDialog();
        activity.showToast(TextUtils.isEmpty(msg) ?
                AppUtils.getString(R.string.allow_unload_failed) : msg);
    }

    @Override
    public void onDataFetchSuccess(Object response) {
        ApiResponse baseResp = (ApiResponse) response;
        activity.dismissLoadingDialog();
        // The null check avoids calling getRetmsg on a null response; null and an empty retmsg
        // both fall back to allow_unload_success.
        activity.showToast(TextUtils.isEmpty(baseResp == null ? null : baseResp.getRetmsg()) ?
                AppUtils.getString(R.string.allow_unload_success) : baseResp.getRetmsg());
        // Posted before finish, so the refresh is queued even as this screen closes.
        LiveDataBus.get().with("REFRESH_WAYBILL", Boolean.class).postValue(true);
        activity.finish();
    }
}
