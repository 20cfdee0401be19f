package response;

import http.ApiResponse;

/**
 * The {retcode, retmsg, data} envelope with a typed payload.
 */
public class BaseResponse<T> extends ApiResponse {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
