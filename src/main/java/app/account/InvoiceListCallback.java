/*
 * Extracts the result list from a paged invoice reply and reports it through the waybill
 * repository. Failure is reported when the reply, its page data or the list is absent.
 */
package app.account;

import com.torteren.qccore.bean.invoice.InvoicePageListModule;
import com.torteren.qccore.bean.invoice.XInvoiceListPageModule;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;
import response.BaseResponse;

public class InvoiceListCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final WaybillRepository invoiceRepository;

    public InvoiceListCallback(WaybillRepository waybillRepository, OnDataFetchListener listener) {
        this.invoiceRepository = waybillRepository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object obj, int i) {
        BaseResponse xInvoiceListPageModule = (XInvoiceListPageModule) obj;
        // getData is cast to InvoicePageListModule for both the check and the post, so data of any
        // other type throws ClassCastException. An empty list is still success.
        if (xInvoiceListPageModule == null || xInvoiceListPageModule.getData() == null || ((InvoicePageListModule) xInvoiceListPageModule.getData()).getResultlist() == null) {
            invoiceRepository.postFailure(xInvoiceListPageModule, listener);
        } else {
            invoiceRepository.postSuccess(((InvoicePageListModule) xInvoiceListPageModule.getData()).getResultlist(), listener);
        }
    }

    @Override
    public void onFailure(ApiResponse response) {
        invoiceRepository.postFailure(response, listener);
    }
}
