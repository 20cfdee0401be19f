/*
 * Relays a dispatch-ship response through WaybillRepository, posting the payload on success and
 * the whole module on failure.
 */
package app.account;

import app.http.ResponseCallback;
import http.ApiResponse;
import com.torteren.qccore.bean.XApi.DispatchShipModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class DispatchShipCallback implements ResponseCallback {
    public final WaybillRepository repository;
    public final OnDataFetchListener listener;

    public DispatchShipCallback(WaybillRepository repository, OnDataFetchListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        DispatchShipModule module = (DispatchShipModule) response;
        // Success needs a non-null module with isOk true and non-null data. Otherwise the module
        // itself, possibly null, is posted as the failure.
        if (module == null || !module.isOk() || module.getData() == null) {
            repository.postFailure(module, listener);
        } else {
            repository.postSuccess(module.getData(), listener);
        }
    }

    @Override
    public void onFailure(ApiResponse error) {
        repository.postFailure(error, listener);
    }
}
