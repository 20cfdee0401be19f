/*
 * Reports an invoice submission to the listener through the waybill repository. An ok ApiResponse
 * is posted whole as success; null replies, not-ok replies and transport failures are posted as
 * failure.
 */
package app.account;

import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class InvoiceSubmitCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final WaybillRepository invoiceRepository;

    public InvoiceSubmitCallback(WaybillRepository waybillRepository, OnDataFetchListener onDataFetchListener) {
        this.invoiceRepository = waybillRepository;
        this.listener = onDataFetchListener;
    }

    @Override
    public void onSuccess(Object obj, int i) {
        ApiResponse response = (ApiResponse) obj;
        if (response == null || !response.isOk()) {
            // Returns early so a rejected submission is never also posted as success.
            invoiceRepository.postFailure(response, listener);
            return;
        }
        invoiceRepository.postSuccess(response, listener);
    }

    @Override
    public void onFailure(ApiResponse response) {
        invoiceRepository.postFailure(response, listener);
    }
}
