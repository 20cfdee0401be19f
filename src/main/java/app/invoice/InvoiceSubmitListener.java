/*
 * Handles the result of recalling an invoice from its details screen. On success it closes the
 * loading dialog, shows a success toast, posts the invoice's state with true on the "INVOICE_LIST"
 * bus and finishes the activity. On error it stays on the screen and shows the message or a
 * fallback.
 */
package app.invoice;

import android.text.TextUtils;

import com.torteren.cargo.invoice.InvoiceRecordDetailsActivity;
import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.util.LiveDataBus;

import http.ApiResponse;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class InvoiceSubmitListener implements OnDataFetchListener {
    public final InvoiceRecordDetailsActivity activity;
    public final InvoiceInfo info;
    public InvoiceSubmitListener(InvoiceRecordDetailsActivity activity, InvoiceInfo info) {
        this.activity = activity;
        this.info = info;
    }
    @Override
    public void onDataFetchSuccess(Object object) {
        ApiResponse response = (ApiResponse) object;
        activity.dismissLoadingDialog();
        activity.showToast(AppUtils.getString2(R.string.recall_invoice_success));
        // The state posted is read from the invoice captured when this listener was built, so it
        // is the state the invoice had before the recall.
        LiveDataBus.get().with("INVOICE_LIST", QcLiveData.class).postValue(new QcLiveData<>(info.getState(), true));
        activity.finish();
    }
    @Override
    public void onDataFetchError(ApiResponse errorInfo, int errorCode, String message) {
        activity.dismissLoadingDialog();
        // A null or empty message falls back to the recall_invoice_failed string.
        activity.showToast(TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.recall_invoice_failed) : message);
    }
}
