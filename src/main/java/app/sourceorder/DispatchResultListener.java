/*
 * Handles the server reply to a ship dispatch request for DispatchShipActivity. Both outcomes
 * close the loading dialog and show a toast. Only a successful dispatch hands the params to
 * addDispatchShip.
 */
package app.sourceorder;

import android.text.TextUtils;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.qccore.bean.sourceorder.DispatchShipParams;
import com.torteren.qccore.bean.sourceorder.DispatchShipResult;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;
import app.util.AppUtils;

public class DispatchResultListener implements OnDataFetchListener {


    public final DispatchShipActivity activity;
    public final DispatchShipParams params;

    public DispatchResultListener(DispatchShipActivity activity, DispatchShipParams params) {
        this.activity = activity;
        this.params = params;
    }


    @Override
    public void onDataFetchSuccess(Object model) {
        DispatchShipResult result = (DispatchShipResult) model;
        activity.dismissLoadingDialog();
        // The server's status message is shown whether or not the dispatch succeeded.
        activity.showToast(result.getStatemsg());
        if (result.dispatchSuccess()) {
            //指派船只的处理逻辑
            params.setWaybillorderid(result.getWaybillorderid());
            activity.addDispatchShip(params);
        }
    }

    @Override
    public void onDataFetchError(ApiResponse err, int count, String msg) {
        activity.dismissLoadingDialog();
        // A null or empty message falls back to the generic network-failure string.
        if (!TextUtils.isEmpty(msg)) {
            activity.showToast(msg);
        } else {
            activity.showToast(AppUtils.getString2(R.string.connect_network_failed_please_retry));
        }
    }
}
