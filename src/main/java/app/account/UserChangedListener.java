/*
 * Closes the company-list refresh that UserSessionManager.CompanyCallback starts, once the menu
 * request ends. On success or on error it posts false on the "usr_changed" bus channel. It then
 * reports the company list it was given as a success to that callback's listener, so a menu
 * failure never fails the refresh.
 */
package app.account;

import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.util.LiveDataBus;

import java.util.List;

import http.ApiResponse;

public class UserChangedListener implements OnDataFetchListener {
    public final UserSessionManager.CompanyCallback owner;
    public final List cargovos;

    public UserChangedListener(UserSessionManager.CompanyCallback owner, List cargovos) {
        this.owner = owner;
        this.cargovos = cargovos;
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        LiveDataBus.get().with("usr_changed", QcLiveData.class).postValue(new QcLiveData<>(false));
        owner.session.postSuccess(cargovos, owner.listener);
    }

    @Override
    public void onDataFetchError(ApiResponse response, int errorCode, String message) {
        LiveDataBus.get().with("usr_changed", QcLiveData.class).postValue(new QcLiveData<>(false));
        owner.session.postSuccess(cargovos, owner.listener);
    }
}
