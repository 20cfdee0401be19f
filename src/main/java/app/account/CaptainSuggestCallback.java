/*
 * Unwraps a captain suggestion reply and posts its data through the waybill repository. Transport
 * errors, and replies that are null, not ok or without data, are posted as failure.
 */
package app.account;

import com.torteren.qccore.bean.XApi.XSuggestCaptain;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class CaptainSuggestCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final WaybillRepository invoiceRepository;

    public CaptainSuggestCallback(WaybillRepository waybillRepository, OnDataFetchListener listener) {
        this.invoiceRepository = waybillRepository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object obj, int i) {
        XSuggestCaptain xSuggestCaptain = (XSuggestCaptain) obj;
        // isOk is checked as well as data, so an error reply that still carries data is not shown
        // as a suggestion.
        if (xSuggestCaptain == null || !xSuggestCaptain.isOk() || xSuggestCaptain.getData() == null) {
            invoiceRepository.postFailure(xSuggestCaptain, listener);
            return;
        }
        invoiceRepository.postSuccess(xSuggestCaptain.getData(), listener);
    }

    @Override
    public void onFailure(ApiResponse response) {
        invoiceRepository.postFailure(response, listener);
    }
}
