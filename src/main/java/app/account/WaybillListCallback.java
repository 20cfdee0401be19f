/*
 * Relays a waybill list response through WaybillRepository, posting the result list from its data.
 */
package app.account;

import app.http.ResponseCallback;
import http.ApiResponse;
import com.torteren.qccore.bean.XApi.WaybillModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class WaybillListCallback implements ResponseCallback {
    public final WaybillRepository repository;
    public final OnDataFetchListener listener;

    public WaybillListCallback(WaybillRepository repository, OnDataFetchListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        WaybillModule module = (WaybillModule) response;
        if (module == null || module.getData() == null) {
            // Goes through onFailure with a null error, so the listener gets no error details.
            onFailure(null);
        } else {
            // The result list is passed on without any check, so it may be null or empty even on
            // success.
            repository.postSuccess(module.getData().getResultlist(), listener);
        }
    }

    @Override
    public void onFailure(ApiResponse error) {
        repository.postFailure(error, listener);
    }
}
