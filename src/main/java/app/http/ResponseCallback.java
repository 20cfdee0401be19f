package app.http;

import app.bean.ApiResponse;

public interface ResponseCallback<T> {
    /**
     * ResponseHandler always passes -1 as retCode on success.
     */
    void onSuccess(T t, int retCode);

    void onFailure(ApiResponse response);
}
