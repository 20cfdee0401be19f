/*
 * Passes an invoice detail reply to the listener through the waybill repository. Success carries
 * the unwrapped data; failure carries the whole module or the transport response.
 */
package app.account;

import com.torteren.qccore.bean.invoice.InvoiceModule;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class InvoiceDetailCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final WaybillRepository invoiceRepository;

    public InvoiceDetailCallback(WaybillRepository waybillRepository, OnDataFetchListener listener) {
        this.invoiceRepository = waybillRepository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object obj, int i) {
        InvoiceModule invoiceModule = (InvoiceModule) obj;
        // Unlike the boolean and suggestion callbacks, this one does not check isOk, so any
        // non-null data is posted as success.
        if (invoiceModule == null || invoiceModule.getData() == null) {
            invoiceRepository.postFailure(invoiceModule, listener);
        } else {
            invoiceRepository.postSuccess(invoiceModule.getData(), listener);
        }
    }

    @Override
    public void onFailure(ApiResponse response) {
        invoiceRepository.postFailure(response, listener);
    }
}
