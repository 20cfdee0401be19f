/*
 * Handles the result of an invoice submission for the record list screen. Both outcomes close the
 * loading dialog and show a toast. On success it also posts the invoice's state to INVOICE_LIST,
 * which InvoiceRecordListActivity observes.
 */
package com.torteren.cargo.invoice;

import android.text.TextUtils;

import http.ApiResponse;
import app.util.AppUtils;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.util.LiveDataBus;

public class InvoiceSubmitListener implements OnDataFetchListener {
    public final InvoiceRecordListActivity activity;
    /**
     * Submitted invoice; its state is read only on success.
     */
    public final InvoiceInfo info;

    public InvoiceSubmitListener(
            InvoiceRecordListActivity invoiceSubmitActivities,
            InvoiceInfo info
    ) {
        this.activity = invoiceSubmitActivities;
        this.info = info;
    }

    @Override
    public void onDataFetchError(ApiResponse response,
                                 int statusCode, String msg) {
        activity.dismissLoadingDialog();
        // A blank server message falls back to the generic failure string.
        String errMsg = TextUtils.isEmpty(msg) ? AppUtils.getString2(R.string.invoice_post_fail) : msg;
        activity.showToast(errMsg);
    }

    @Override
    public void onDataFetchSuccess(Object response) {
        ApiResponse apiResponse = (ApiResponse) response;
        activity.dismissLoadingDialog();
        activity.showToast(AppUtils.getString2(R.string.invoice_post_success));
        LiveDataBus.get().with("INVOICE_LIST", QcLiveData.class).postValue(new QcLiveData(info.getState(), true));
    }
}
