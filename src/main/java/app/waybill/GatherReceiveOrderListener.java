/*
 * Handles the reply to gathering and receiving an order from GatherReceiveOrderActivity. Success
 * dismisses the dialog, toasts, asks IntentNavigator to refresh waybills and finishes the
 * activity; an error toasts the server message and keeps the screen open.
 */
package app.waybill;

import com.torteren.cargo.activity.waybill.GatherReceiveOrderActivity;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;
import app.util.AppUtils;
import cargo.navigation.IntentNavigator;
import com.torteren.cargo.R;

public class GatherReceiveOrderListener implements OnDataFetchListener {
    public final GatherReceiveOrderActivity activity;

    public GatherReceiveOrderListener(GatherReceiveOrderActivity gatherReceiveOrderActivity) {
        activity = gatherReceiveOrderActivity;
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int statusCode, String msg) {
        activity.dismissLoadingDialog();
        activity.showToast(msg);
    }

    @Override
    public void onDataFetchSuccess(Object response) {
        ApiResponse baseResp = (ApiResponse) response;
        activity.dismissLoadingDialog();
        activity.showToast(AppUtils.getString(R.string.receive_order_success));
        // The refresh is requested before finish so the waybill screens update even though this
        // one closes.
        IntentNavigator.getInstance().refreshWaybill();
        activity.finish();
    }
}
