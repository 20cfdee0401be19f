/*
 * Broadcasts a user-changed event on the LiveDataBus channel usr_changed. The event carries the
 * logged-in flag given at construction, whether the preceding fetch succeeded or failed.
 */
package app.account;

import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.util.LiveDataBus;

import java.util.List;

import http.ApiResponse;

public class UserChangedNotifier implements OnDataFetchListener {
    public final boolean loggedIn;

    public UserChangedNotifier(UserSessionManager userSessionManager, boolean z) {
        this.loggedIn = z;
    }

    @Override
    public void onDataFetchSuccess(Object obj) {
        List list = (List) obj;
        // The fetched list plays no part; only loggedIn is wrapped in a QcLiveData and posted.
        LiveDataBus.get().with("usr_changed", QcLiveData.class).postValue(new QcLiveData<>(loggedIn));
    }

    @Override
    public void onDataFetchError(ApiResponse response, int i, String str) {
        LiveDataBus.get().with("usr_changed", QcLiveData.class).postValue(new QcLiveData<>(loggedIn));
    }
}
