/*
 * Treats the reply as a String and posts it through the waybill repository when it is non-empty;
 * otherwise it posts failure.
 */
package app.account;

import android.text.TextUtils;

import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class StringResultCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final WaybillRepository invoiceRepository;

    public StringResultCallback(WaybillRepository waybillRepository, OnDataFetchListener listener) {
        this.invoiceRepository = waybillRepository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object obj, int i) {
        String str = (String) obj;
        if (!TextUtils.isEmpty(str)) {
            invoiceRepository.postSuccess(str, listener);
        } else {
            // No response object exists on this path, so postFailure receives null rather than a
            // reply that holds an error.
            invoiceRepository.postFailure(null, listener);
        }
    }

    @Override
    public void onFailure(ApiResponse response) {
        invoiceRepository.postFailure(response, listener);
    }
}
