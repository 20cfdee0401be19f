/*
 * Handles the result of submitting a role for AddAndEditRoleActivity. A failure hides the loading
 * dialog and toasts the returned message, or the generic save-failure text when it is empty. A
 * success hands the activity to AddAndEditRoleActivity.finishAfterSave.
 */
package com.torteren.cargo.shipperaccount;

import android.text.TextUtils;

import com.torteren.cargo.R;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;
import app.util.AppUtils;

/**
 * Function: 提交保存角色回调
 */
public class SaveRoleCallback implements OnDataFetchListener {

    public final AddAndEditRoleActivity activity;

    public SaveRoleCallback(AddAndEditRoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int i, String s) {
        activity.dismissLoadingDialog();
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the save-failure text.
        activity.showToast(TextUtils.isEmpty(s) ? AppUtils.getString2(R.string.save_failure) : s);
    }

    @Override
    public void onDataFetchSuccess(Object o) {
        // The result must be an ApiResponse, or the cast throws. finishAfterSave then closes the
        // screen.
        ApiResponse response = (ApiResponse) o;
        AddAndEditRoleActivity.finishAfterSave(activity);
    }
}
