/*
 * Receives the result of an add-account request for AddAndEditAccountActivity. A failure hides the
 * loading dialog and toasts the returned message, or the add-failure text when that message is
 * null or empty. A success closes the screen with the add-success text.
 */
package com.torteren.cargo.shipperaccount;

import android.text.TextUtils;

import com.torteren.cargo.R;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.util.LiveDataBus;

import http.ApiResponse;
import app.util.AppUtils;

public class AddAccountCallback implements OnDataFetchListener {

    public final AddAndEditAccountActivity activity;

    public AddAccountCallback(AddAndEditAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int i, String s) {
        activity.dismissLoadingDialog();
        // A failure also posts TRUE on the REFRESH_ACCOUNT_LIST bus channel for any observer of
        // that channel.
        LiveDataBus.get().with("REFRESH_ACCOUNT_LIST").postValue(Boolean.TRUE);
        activity.showToast(TextUtils.isEmpty(s) ? AppUtils.getString2(R.string.add_account_failure) : s);
    }

    @Override
    public void onDataFetchSuccess(Object o) {
        // The payload is cast to String, so any other result type throws before the screen closes.
        String response = (String) o;
        activity.finishWithMessage(AppUtils.getString2(R.string.add_account_success));
    }
}
