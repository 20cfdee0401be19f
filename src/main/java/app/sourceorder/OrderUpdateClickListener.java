/*
 * Handles one click on the source-order details screen. Mode 0 returns to the finished tab. Any
 * other mode sends the details checkbox state to the server as the order's canscan flag and routes
 * the reply through OwnerResponseCallback to SourceOrderScanListener.
 */
package app.sourceorder;

import android.util.ArrayMap;
import android.view.View;

import app.account.ApiConfig;
import app.account.OwnerResponseCallback;
import app.account.WaybillRepository;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.util.AppUtils;

import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;

import http.ApiResponse;
import com.torteren.cargo.R;

public final class OrderUpdateClickListener implements View.OnClickListener {
    public final SourceOrderDetailsActivity activity;
    public final int mode;

    public OrderUpdateClickListener(SourceOrderDetailsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        SourceOrderDetailsActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.returnToTab(AppUtils.getString2(R.string.finished_2));                break;
            default:
                // A checked box becomes 1 and an unchecked box becomes 0; the loading dialog
                // appears before the request is built.
                int canScan = activity.binding.checkboxView.isChecked() ? 1 : 0; activity.showLoadingDialog(false, false);
                String id = activity.sourceOrder.getId();
                // The same canScan value that goes into the request is handed to
                // SourceOrderScanListener along with the activity.
                SourceOrderScanListener callback = new SourceOrderScanListener(activity, canScan);
                WaybillRepository repository = WaybillRepository.getInstance();
                ArrayMap params = repository.buildParams();
                params.put("id", id);
                params.put("canscan", canScan);
                // The reply is parsed as a plain ApiResponse, not a boolean module as in the close
                // request.
                ApiClient.getInstance().request(ApiConfig.baseUrl + "/cargo/sourceorder/updateorder", params,
                        new ResponseHandler<>(new OwnerResponseCallback(repository, callback), ApiResponse.class));                break;
        }
    }
}
