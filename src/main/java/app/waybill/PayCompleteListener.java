/*
 * Handles the reply to a payment from PayActivity. Success dismisses the dialog, toasts
 * pay_success, asks IntentNavigator to refresh waybills and finishes; an error toasts the server
 * message and keeps the screen open for another try.
 */
package app.waybill;

import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;
import app.util.AppUtils;
import cargo.navigation.IntentNavigator;
import com.torteren.cargo.R;

public class PayCompleteListener implements OnDataFetchListener {
    public final PayActivity activity;

    public PayCompleteListener(PayActivity payActivity) {
        activity = payActivity;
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
        activity.showToast(AppUtils.getString(R.string.pay_success));
        IntentNavigator.getInstance().refreshWaybill();
        activity.finish();
    }
}
