/*
 * Ends a save round trip. Both outcomes dismiss the loading dialog; success shows a confirmation
 * toast and closes the activity, while failure keeps the screen open for another try.
 */
package com.torteren.cargo.shipperaccount;

import android.text.TextUtils;

import com.torteren.cargo.R;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;
import app.util.AppUtils;

public class RoleMenusConfigListActivity$SaveResultCallback implements OnDataFetchListener {
    public final RoleMenusConfigListActivity activity;

    public RoleMenusConfigListActivity$SaveResultCallback(RoleMenusConfigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchSuccess(Object result) {
        ApiResponse response = (ApiResponse) result;
        activity.dismissLoadingDialog();
        activity.showToast(AppUtils.getString(R.string.save_success));
        activity.finish();
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {
        activity.dismissLoadingDialog();
        // The server message is used when present; a null or empty message falls back to the
        // save_failed string.
        activity.showToast(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.save_failed) : msg);
    }
}
