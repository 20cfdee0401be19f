/*
 * Handles the reply to cancelling a waybill from WaybillDetailsActivity. On a true result it
 * toasts, posts TRUE on the REFRESH_WAYBILL channel of LiveDataBus so observers can reload, and
 * finishes the activity; an error toasts the server message.
 */
package app.waybill;

import com.torteren.cargo.activity.waybill.WaybillDetailsActivity;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.util.LiveDataBus;

import http.ApiResponse;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class CancelWaybillListener implements OnDataFetchListener {
    public final WaybillDetailsActivity activity;

    public CancelWaybillListener(WaybillDetailsActivity waybillDetailsActivity) {
        activity = waybillDetailsActivity;
    }

    @Override
    public void onDataFetchError(ApiResponse baseResp, int statusCode, String msg) {
        activity.dismissLoadingDialog();
        activity.showToast(msg);
    }

    @Override
    public void onDataFetchSuccess(Object response) {
        Boolean isSuccessful = (Boolean) response;
        activity.dismissLoadingDialog();
        // A false result only dismisses the dialog, with no toast, and the activity stays open.
        if (isSuccessful) {
            activity.showToast(AppUtils.getString(R.string.cancel_waybill_success));
            // The refresh is posted before finish, so it is queued even though this screen closes
            // right after.
            LiveDataBus.get().with("REFRESH_WAYBILL", Boolean.class).postValue(Boolean.TRUE);
            activity.finish();
        }
    }
}
