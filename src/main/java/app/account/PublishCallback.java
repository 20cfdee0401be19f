/*
 * Relays a publish response through WaybillRepository, posting its data on success and the module
 * on failure.
 */
package app.account;

import app.http.ResponseCallback;
import http.ApiResponse;
import com.torteren.qccore.bean.XApi.XPublishModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class PublishCallback implements ResponseCallback {
    public final WaybillRepository repository;
    public final OnDataFetchListener listener;

    public PublishCallback(WaybillRepository repository, OnDataFetchListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        XPublishModule xPublish = (XPublishModule) response;
        // isOk is not checked here, so any response with non-null data counts as success.
        if (xPublish == null || xPublish.getData() == null) {
            repository.postFailure(xPublish, listener);
        } else {
            repository.postSuccess(xPublish.getData(), listener);
        }
    }

    @Override
    public void onFailure(ApiResponse error) {
        repository.postFailure(error, listener);
    }
}
