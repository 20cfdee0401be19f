package app.batchinvoice;

import com.torteren.cargo.waybill.BatchInvoiceListActivity;

/**
 * Posted before the invoice settings request of the batch-invoice list: shows the loading dialog,
 * which InvoiceTypeFetchListener dismisses when the answer comes.
 */
public final class InvoiceLoadingRunnable implements Runnable {
    public final BatchInvoiceListActivity activity;

    public InvoiceLoadingRunnable(BatchInvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showLoadingDialog(false, false);
    }
}
