/*
 * Handles the enum values fetch that comes before the invoice preview. On success it hides the
 * activity's loading dialog and opens the preview for the held waybills. The preview gets the
 * first ship invoice address type and note show type, or zeros when no data arrived. On error it
 * hides the dialog and shows the message as a toast.
 */
package com.torteren.cargo.waybill;

import com.torteren.qccore.bean.EnumsValues;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

import cargo.navigation.IntentNavigator;

import java.util.List;

public class InvoiceTypeFetchListener implements OnDataFetchListener {
    public final BatchInvoiceListActivity activity;
    public final List waybills;

    public InvoiceTypeFetchListener(BatchInvoiceListActivity activity,
                                    List waybills) {
        this.activity = activity;
        this.waybills = waybills;
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        EnumsValues node = (EnumsValues) data;
        activity.dismissLoadingDialog();
        if (node != null) {
            int invoiceType = BatchInvoiceListActivity.firstValueOf(activity, node.getShipinvoiceaddresstype());
            int invoiceShowType = BatchInvoiceListActivity.firstValueOf(activity, node.getInvoicenoteshowtype());
            // Each value is passed twice, as adjacent argument pairs. An empty enum list gives 0
            // through firstValueOf.
            IntentNavigator.getInstance().startInvoicePreviewSimple(activity, waybills, 0, null, invoiceType, invoiceType, invoiceShowType, invoiceShowType, null, null);
            return;
        }
        IntentNavigator.getInstance().startInvoicePreviewSimple(activity, waybills, 0, null, 0, 0, 0, 0, null, null);
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int code, String message) {
        activity.dismissLoadingDialog();
        activity.showToast(message);
    }
}
