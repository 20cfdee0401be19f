/*
 * Once a fetch step finishes, reports the UserInfo captured at construction as success through the
 * session manager. This happens on both the success and error paths.
 */
package app.account;

import com.torteren.qccore.bean.user.UserInfo;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;

import http.ApiResponse;

public class UserInfoSaveCallback implements OnDataFetchListener {
    public final UserInfo info;
    public final OnDataFetchListener listener;
    public final UserSessionManager repository;

    public UserInfoSaveCallback(UserSessionManager userSessionManager, UserInfo userInfo, OnDataFetchListener listener) {
        this.repository = userSessionManager;
        this.info = userInfo;
        this.listener = listener;
    }

    @Override
    public void onDataFetchSuccess(Object obj) {
        List list = (List) obj;
        repository.postSuccess(info, this.listener);
    }

    @Override
    public void onDataFetchError(ApiResponse response, int i, String str) {
        // The error details are dropped, and the listener still receives info as success.
        repository.postSuccess(info, this.listener);
    }
}
