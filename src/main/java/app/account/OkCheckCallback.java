/*
 * Checks only the isOk flag of a plain ApiResponse, then passes the whole response to the listener
 * through WaybillRepository, as either success or failure.
 */
package app.account;

import app.http.ResponseCallback;
import http.ApiResponse;
import com.torteren.qccore.listener.OnDataFetchListener;

/**
 * 通用检查成功校验回调
 */
public class OkCheckCallback implements ResponseCallback {
    public final WaybillRepository repository;
    public final OnDataFetchListener listener;

    public OkCheckCallback(WaybillRepository repository, OnDataFetchListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        ApiResponse apiResp = (ApiResponse) response;
        // No payload is read, so any response with isOk true counts as success, even one without
        // data.
        if (apiResp == null || !apiResp.isOk()) {
            repository.postFailure(apiResp, listener);
        } else {
            repository.postSuccess(apiResp, listener);
        }
    }

    @Override
    public void onFailure(ApiResponse error) {
        repository.postFailure(error, listener);
    }
}
