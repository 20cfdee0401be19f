/*
 * Shows a toast on the publish activity telling the user whether a data fetch succeeded or failed.
 * The fetched object, response, error code and message are not used.
 */
package com.torteren.cargo.activity.sourceorder;

import com.torteren.cargo.R;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

import app.util.AppUtils;

public class FetchResultListener implements OnDataFetchListener {
    public final PublishSourceOrderActivity activity;

    public FetchResultListener(PublishSourceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchSuccess(Object obj) {
        activity.showToast(AppUtils.getString2(R.string.reset_txa_source_success));
    }

    @Override
    public void onDataFetchError(ApiResponse response, int errorCode, String message) {
        activity.showToast(AppUtils.getString2(R.string.reset_txa_source_fail));
    }
}
