/*
 * Handles the outcome of an account edit for AddAndEditAccountActivity. On failure it hides the
 * loading dialog and toasts the returned message, or the edit-failure text when that message is
 * null or empty. On success the screen closes with the edit-success text.
 */
package com.torteren.cargo.shipperaccount;

import android.text.TextUtils;

import com.torteren.cargo.R;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;
import app.util.AppUtils;

public class EditAccountCallback implements OnDataFetchListener {

    public final AddAndEditAccountActivity activity;

    public EditAccountCallback(AddAndEditAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int i, String s) {
        activity.dismissLoadingDialog();
        activity.showToast(TextUtils.isEmpty(s) ? AppUtils.getString2(R.string.edit_account_failure) : s);
    }

    @Override
    public void onDataFetchSuccess(Object o) {
        String response = (String) o;
        activity.finishWithMessage(AppUtils.getString2(R.string.edit_account_success));
    }
}
