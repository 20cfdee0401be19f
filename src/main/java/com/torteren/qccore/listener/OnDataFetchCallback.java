/*
 * No-op base listener for data fetches. Its only reaction is to show the message as a toast for
 * error code -3; subclasses override whatever else they need.
 */
package com.torteren.qccore.listener;

import http.ApiResponse;

import app.util.AppUtils;

public class OnDataFetchCallback<T> implements OnDataFetchListener<T> {

    @Override
    public void onDataFetchError(ApiResponse response, int errorCode, String message) {
        if (errorCode == -3) {
            AppUtils.showToast(AppUtils.appContext, message);
        }
    }

    @Override
    public void onDataFetchSuccess(T data) {

    }
}
