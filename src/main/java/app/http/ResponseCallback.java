/*
 * Receives a request's parsed result, or an ApiResponse carrying the failure code and message.
 */
package app.http;

import http.ApiResponse;

public interface ResponseCallback<T> {
    void onSuccess(T t, int retCode);

    void onFailure(ApiResponse response);
}
