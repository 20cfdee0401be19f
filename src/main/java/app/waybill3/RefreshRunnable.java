/*
 * The binding and its recyclerView are read at run time, not at construction, so the activity's
 * binding has to be set before run is called.
 */
package app.waybill3;

import com.torteren.cargo.waybill.BatchInvoiceListActivity;

/**
 * When run, reloads the held activity's waybill list.
 */
public final class RefreshRunnable implements Runnable {
    public final BatchInvoiceListActivity activity;

    public RefreshRunnable(BatchInvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.recyclerView.refresh();
    }
}
