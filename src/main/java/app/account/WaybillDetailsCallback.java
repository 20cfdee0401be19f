/*
 * Relays a waybill-details response through WaybillRepository, posting its data when present and
 * the module otherwise.
 */
package app.account;

import app.http.ResponseCallback;
import http.ApiResponse;
import com.torteren.qccore.bean.XApi.WaybillDetailsModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class WaybillDetailsCallback implements ResponseCallback {
    public final WaybillRepository repository;
    public final OnDataFetchListener listener;

    public WaybillDetailsCallback(WaybillRepository repository, OnDataFetchListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        WaybillDetailsModule module = (WaybillDetailsModule) response;
        // Success needs only a non-null module and data; isOk is not checked, unlike
        // DispatchShipCallback.
        if (module == null || module.getData() == null) {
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
