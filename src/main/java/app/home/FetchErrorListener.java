/*
 * Reacts to a failed company fetch by showing the error message as a toast and then refreshing the
 * owning UserCenterView; successful fetches are ignored here.
 */
package app.home;

import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

import app.util.AppUtils;

public class FetchErrorListener implements OnDataFetchListener {
    public final UserCenterView owner;

    public FetchErrorListener(UserCenterView owner) {
        this.owner = owner;
    }

    @Override
    public void onDataFetchSuccess(Object object) {

    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {
        AppUtils.showToast(owner.getContext(), msg);
        owner.refresh();
    }
}
