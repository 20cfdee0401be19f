/*
 * Unwraps the string data of a reply and posts it through the session manager. A null reply, or
 * data that is null or empty, is posted as failure with the reply itself.
 */
package app.account;

import android.text.TextUtils;

import com.torteren.qccore.bean.XApi.XBaseStringModule;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class StringModuleCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final UserSessionManager repository;

    public StringModuleCallback(UserSessionManager userSessionManager, OnDataFetchListener listener) {
        this.repository = userSessionManager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object obj, int i) {
        XBaseStringModule xBaseStringModule = (XBaseStringModule) obj;
        // TextUtils.isEmpty covers both null and zero-length data, so success always carries a
        // non-empty string.
        if (xBaseStringModule == null || TextUtils.isEmpty(xBaseStringModule.getData())) {
            this.repository.postFailure(xBaseStringModule, this.listener);
        } else {
            this.repository.postSuccess(xBaseStringModule.getData(), this.listener);
        }
    }

    @Override
    public void onFailure(ApiResponse response) {
        this.repository.postFailure(response, this.listener);
    }
}
