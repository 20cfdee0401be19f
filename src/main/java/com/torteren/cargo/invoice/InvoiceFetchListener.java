/*
 * Success callback for the single-invoice submission. It casts the result to ApiResponse and shows
 * a one-button dialog on InvoiceActivity with the submitted message and a confirm label, sending
 * the click to an ActionClickListener built with this listener and code 7. The error callback body
 * is empty.
 */
package com.torteren.cargo.invoice;

import com.torteren.qccore.listener.OnDataFetchListener;

import app.action.ActionClickListener;

import http.ApiResponse;

import app.util.AppUtils;
import com.torteren.cargo.R;

public class InvoiceFetchListener implements OnDataFetchListener {
    public final InvoiceActivity activity;

    public InvoiceFetchListener(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        final ApiResponse apiResponse = (ApiResponse) data;
        activity.showSingleButtonDialog(
                AppUtils.getString2(R.string.apply_invoice_submitted),
                AppUtils.getString2(R.string.confirm_2),
                new ActionClickListener(this, 7));
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int statusCode, String message) {
    }
}
