/*
 * Handles the reply to signing a waybill from WaybillDetailsActivity. An error shows the server
 * message, or the sign_failed string when the message is empty. A true result toasts and posts
 * TRUE on REFRESH_WAYBILL so observers reload; unlike cancelling, the activity stays open.
 */
package app.waybill;

import android.text.TextUtils;

import com.torteren.cargo.activity.waybill.WaybillDetailsActivity;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.util.LiveDataBus;

import http.ApiResponse;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class ConfirmWaybillListener implements OnDataFetchListener {
    public final WaybillDetailsActivity activity;

    public ConfirmWaybillListener(WaybillDetailsActivity waybillDetailsActivity) {
        activity = waybillDetailsActivity;
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int statusCode, String msg) {
        activity.dismissLoadingDialog();
        activity.showToast(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.sign_failed) : msg);
    }

    @Override
    public void onDataFetchSuccess(Object response) {
        Boolean isSuccessful = (Boolean) response;
        activity.dismissLoadingDialog();
        // Both a null and a false result count as failure and show the sign_failed string.
        if (isSuccessful != null && isSuccessful) {
            activity.showToast(AppUtils.getString(R.string.sign_success));
            LiveDataBus.get().with("REFRESH_WAYBILL", Boolean.class).postValue(Boolean.TRUE);
        } else {
            activity.showToast(AppUtils.getString(R.string.sign_failed));
        }
    }
}
