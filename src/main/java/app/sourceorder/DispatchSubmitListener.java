/*
 * Handles the reply to submitting a dispatch. A true result toasts success and removes the
 * dispatched params from the ship selection view. False, null or an error toasts a failure message
 * instead. No loading dialog is closed here.
 */
package app.sourceorder;

import android.text.TextUtils;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.qccore.bean.sourceorder.DispatchShipParams;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;
import app.util.AppUtils;

public class DispatchSubmitListener implements OnDataFetchListener {


    public final DispatchShipActivity activity;
    public final DispatchShipParams params;

    public DispatchSubmitListener(DispatchShipActivity activity, DispatchShipParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onDataFetchSuccess(Object model) {
        Boolean result = (Boolean) model;
        // Null counts as failure, so only an explicit true removes the entry.
        if (result != null && result) {
            activity.showToast(AppUtils.getString2(R.string.dispatch_success));
            activity.binding.shipSelectView.removeData(params);
        } else {
            activity.showToast(AppUtils.getString2(R.string.dispatch_failed));
        }
    }

    @Override
    public void onDataFetchError(ApiResponse err, int count, String msg) {
        // The server message is shown when present; otherwise the dispatch_failed string is shown.
        activity.showToast(TextUtils.isEmpty(msg) ? AppUtils.getString2(R.string.dispatch_failed) : msg);
    }
}
