/*
 * Receives the app info reply, saves its customer phone into the shared MMKV preferences, then
 * reports the info data to the listener. A missing module or missing data skips the save and
 * reports failure.
 */
package app.account;

import com.torteren.qccore.bean.XApi.AppInfoModule;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.Objects;

import app.http.ResponseCallback;
import app.support.MmkvPreferences;
import http.ApiResponse;

public class AppInfoCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final UserSessionManager repository;

    public AppInfoCallback(UserSessionManager userSessionManager, OnDataFetchListener listener) {
        this.repository = userSessionManager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object obj, int i) {
        AppInfoModule appInfoModule = (AppInfoModule) obj;
        if (appInfoModule == null || appInfoModule.getData() == null) {
            this.repository.postFailure(appInfoModule, this.listener);
            return;
        }
        UserSessionManager userSessionManager = this.repository;
        String customerphone = appInfoModule.getData().getCustomerphone();
        // Throws NullPointerException if the repository is null, before anything is written.
        Objects.requireNonNull(userSessionManager);
        MmkvPreferences mmkvPreferences = UserSessionManager.cargoPrefs;
        // The key comes from typedKey, built from the name and its type tag. The write happens
        // before postSuccess, so code that reacts to the listener can already read the stored
        // phone from the static cargoPrefs.
        mmkvPreferences.mmkv.putString(mmkvPreferences.typedKey("customer_phone", "string"), customerphone);
        this.repository.postSuccess(appInfoModule.getData(), this.listener);
    }

    @Override
    public void onFailure(ApiResponse response) {
        this.repository.postFailure(response, this.listener);
    }
}
