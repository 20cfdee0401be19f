package app.waybill3;

import com.torteren.cargo.waybill.BatchInvoiceListActivity;

import app.util.AppUtils;

/**
 * When run, shows a fixed string resource as a toast. It keeps a strong reference to the activity
 * until discarded.
 */
public final class InvoiceToastRunnable implements Runnable {
    public final BatchInvoiceListActivity activity;

    public InvoiceToastRunnable(BatchInvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast(AppUtils.getString2(2131755619));
    }
}
