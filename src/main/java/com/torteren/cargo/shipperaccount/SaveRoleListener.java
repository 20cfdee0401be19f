/*
 * Handles the reply to an add-role request: on error it reports the problem and leaves the screen
 * open, and on success it confirms, posts a refresh and closes.
 */
package com.torteren.cargo.shipperaccount;

import android.text.TextUtils;

import http.ApiResponse;
import app.util.AppUtils;

import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.cargo.R;

public class SaveRoleListener implements OnDataFetchListener {
    public final AddAndEditRoleActivity activity;

    public SaveRoleListener(AddAndEditRoleActivity addAndEditRoleActivity) {
        this.activity = addAndEditRoleActivity;
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int i, String str) {
        activity.dismissLoadingDialog();
        // An empty server message falls back to the add-role-failed text.
        activity.showToast(TextUtils.isEmpty(str) ? AppUtils.getString2(R.string.add_role_failed) : str);
    }

    @Override
    public void onDataFetchSuccess(Object obj) {
        activity.dismissLoadingDialog();
        activity.showToast(AppUtils.getString2(R.string.add_role_success));
        // Posting true on REFRESH_ROLE_LIST lets any observer of that channel reload before this
        // screen closes.
        LiveDataBus.get().with("REFRESH_ROLE_LIST").postValue(true);
        activity.finish();
    }
}
