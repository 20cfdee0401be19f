/*
 * Receives the result of a request that changes a source order's scan setting. On an OK response
 * it writes the requested scanState into the activity's loaded order and refreshes the cancel
 * button without refetching the order. A null or failed response, or an error, shows a failure
 * toast. The loading dialog is dismissed in every case.
 */
package app.sourceorder;

import android.text.TextUtils;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.qccore.bean.sourceorder.SourceOrder;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;
import app.util.AppUtils;

public class SourceOrderScanListener implements OnDataFetchListener {
    public final SourceOrderDetailsActivity activity;
    public final int scanState;

    public SourceOrderScanListener(SourceOrderDetailsActivity activity, int scanState) {
        this.activity = activity;
        this.scanState = scanState;
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        ApiResponse response = (ApiResponse) data;
        activity.dismissLoadingDialog();
        if (response != null && response.isOk()) {
            activity.showToast(AppUtils.getString(R.string.operate2Success));
            SourceOrder order = activity.sourceOrder;
            // The order may not be loaded yet; then only the button refresh runs.
            if (order != null) {
                order.setCanscan(scanState);
            }
            activity.updateCancelButton();
        } else {
            activity.showToast(AppUtils.getString(R.string.operate_failed));
        }
    }

    @Override
    public void onDataFetchError(ApiResponse errorResponse, int errorCode, String errorMessage) {
        activity.dismissLoadingDialog();
        activity.showToast(TextUtils.isEmpty(errorMessage) ? AppUtils.getString(R.string.operate_failed) : errorMessage);
    }
}
