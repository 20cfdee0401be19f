/*
 * Receives the resolved name of the load address type for the invoice details screen and writes it
 * into the load address row. Errors are ignored, so the row keeps the null value set before the
 * lookup.
 */
package app.invoice;

import com.torteren.cargo.invoice.InvoiceRecordDetailsActivity;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

public class ShipAddressListener implements OnDataFetchListener {
    public final InvoiceRecordDetailsActivity activity;
    public ShipAddressListener(InvoiceRecordDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDataFetchSuccess(Object result) {
        String typeName = (String) result;
        activity.binding.loadAddressTypeView.setValue(typeName);
    }
    @Override
    public void onDataFetchError(ApiResponse errorInfo, int errorCode, String message) {

    }

}
