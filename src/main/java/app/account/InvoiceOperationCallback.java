package app.account;

import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

/**
 * Relays a plain ApiResponse through WaybillRepository.
 */
public class InvoiceOperationCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final WaybillRepository invoiceRepository;

    public InvoiceOperationCallback(WaybillRepository waybillRepository, OnDataFetchListener onDataFetchListener) {
        this.invoiceRepository = waybillRepository;
        this.listener = onDataFetchListener;
    }

    @Override
    public void onSuccess(Object obj, int i) {
        ApiResponse h6Var = (ApiResponse) obj;
        // A null response, or one whose isOk() is false, is a failure. The response itself is
        // passed along so the listener can inspect it.
        if (h6Var == null || !h6Var.isOk()) {
            invoiceRepository.postFailure(h6Var, listener);
        } else {
            invoiceRepository.postSuccess(h6Var, listener);
        }
    }

    @Override
    public void onFailure(ApiResponse h6Var) {
        invoiceRepository.postFailure(h6Var, listener);
    }
}
