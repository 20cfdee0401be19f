/*
 * Reports an invoice operation outcome. An ok ApiResponse is posted whole as success; otherwise
 * it, or the transport failure response, is posted as failure.
 */
package app.account;

import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class InvoiceOperationCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final WaybillRepository invoiceRepository;

    public InvoiceOperationCallback(WaybillRepository waybillRepository, OnDataFetchListener onDataFetchListener) {
        this.invoiceRepository = waybillRepository;
        this.listener = onDataFetchListener;
    }

    @Override
    public void onSuccess(Object obj, int i) {
        ApiResponse response = (ApiResponse) obj;
        // A null reply is handed to postFailure as a null response.
        if (response == null || !response.isOk()) {
            invoiceRepository.postFailure(response, listener);
        } else {
            invoiceRepository.postSuccess(response, listener);
        }
    }

    @Override
    public void onFailure(ApiResponse response) {
        invoiceRepository.postFailure(response, listener);
    }
}
