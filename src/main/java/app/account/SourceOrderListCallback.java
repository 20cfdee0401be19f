/*
 * Relays a paged source-order response through WaybillRepository, passing on only the result list
 * from its data.
 */
package app.account;

import app.http.ResponseCallback;
import http.ApiResponse;
import com.torteren.qccore.bean.XApi.SourceOrderListModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class SourceOrderListCallback implements ResponseCallback {
    public final WaybillRepository repository;
    public final OnDataFetchListener listener;

    public SourceOrderListCallback(WaybillRepository repository, OnDataFetchListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        SourceOrderListModule module = (SourceOrderListModule) response;
        if (module == null || !module.isOk() || module.getData() == null) {
            repository.postFailure(module, listener);
        } else {
            // Only the result list is posted, and it may itself be null even when the data wrapper
            // is present.
            repository.postSuccess(module.getData().getResultlist(), listener);
        }
    }

    @Override
    public void onFailure(ApiResponse error) {
        repository.postFailure(error, listener);
    }
}
