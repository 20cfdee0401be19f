/*
 * Turns a plain ApiResponse into a success carrying a string fixed at construction, rather than
 * anything read from the response.
 */
package app.account;

import app.http.ResponseCallback;
import http.ApiResponse;
import com.torteren.qccore.listener.OnDataFetchListener;

/**
 * 通用字符串返回值
 */
public class StringResultCallback2 implements ResponseCallback {
    public final UserSessionManager accountRepository;
    public final String data;
    public final OnDataFetchListener listener;

    public StringResultCallback2(UserSessionManager accountRepository, String data, OnDataFetchListener listener) {
        this.accountRepository = accountRepository;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        ApiResponse apiResp = (ApiResponse) response;
        if (apiResp == null || !apiResp.isOk()) {
            accountRepository.postFailure(apiResp, listener);
        } else {
            // The posted value is the data field given to the constructor, so the listener
            // receives the same string that the caller supplied.
            accountRepository.postSuccess(data, listener);
        }
    }

    @Override
    public void onFailure(ApiResponse error) {
        accountRepository.postFailure(error, listener);
    }
}
