/*
 * Receives the resolved name of the unload address type for the invoice details screen and writes
 * it into the unload address row. Errors are ignored, so the row keeps the null value set before
 * the lookup.
 */
package app.invoice;

import com.torteren.cargo.invoice.InvoiceRecordDetailsActivity;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

public class UnloadAddressListener implements OnDataFetchListener {
    public final InvoiceRecordDetailsActivity activity;
    public UnloadAddressListener(InvoiceRecordDetailsActivity loadingDialog) {
        activity = loadingDialog;
    }
    @Override
    public void onDataFetchSuccess(Object object) {
        String typeName = (String) object;
        activity.binding.unloadAddressTypeView.setValue(typeName);
    }
    @Override
    public void onDataFetchError(ApiResponse errorInfo, int errorCode, String message) {

    }
}
