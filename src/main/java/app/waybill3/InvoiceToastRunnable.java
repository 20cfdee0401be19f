/*
 * When run, shows a toast on the held activity using the toast_select_invoice_waybill string
 * resource.
 */
package app.waybill3;

import com.torteren.cargo.waybill.BatchInvoiceListActivity;

import app.util.AppUtils;
import com.torteren.cargo.R;

public final class InvoiceToastRunnable implements Runnable {
    public final BatchInvoiceListActivity activity;

    public InvoiceToastRunnable(BatchInvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast(AppUtils.getString2(R.string.toast_select_invoice_waybill));
    }
}
