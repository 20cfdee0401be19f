package app.waybill3;

import com.torteren.cargo.waybill.BatchInvoiceListActivity;

/**
 * When run, calls refreshData(false, false) on the held activity.
 */
public final class RefreshRunnable implements Runnable {
    public final BatchInvoiceListActivity activity;

    public RefreshRunnable(BatchInvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshData(false, false);
    }
}
