package app.waybill3;

import android.text.TextUtils;

import com.torteren.cargo.waybill.BatchSignWaybillActivity;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

import app.callbacks.ViewClickHandler;
import app.listener.MultiActionClickListener;
import app.util.AppUtils;
import cargo.navigation.IntentNavigator;
import com.torteren.cargo.R;

public class BatchSignDataListener implements OnDataFetchListener {

    public final BatchSignWaybillActivity activity;

    public BatchSignDataListener(BatchSignWaybillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchSuccess(Object response) {
        // The loading dialog is dismissed on every outcome. A response of any other type throws
        // ClassCastException.
        ApiResponse apiResponse = (ApiResponse) response;
        this.activity.dismissLoadingDialog();
        // Waybill lists are told to refresh before the dialog opens: "continue" reloads this
        // list, "close" finishes the screen. A null or non-ok response
        // shows the same fallback text as an error without a message.
        if (apiResponse != null && apiResponse.isOk()) {
            IntentNavigator.getInstance().refreshWaybill();
            this.activity.showConfirmDialog(AppUtils.getString2(R.string.batch_sign_success), AppUtils.getString2(R.string.close),
                    AppUtils.getString2(R.string.continue_action), new MultiActionClickListener(this, 9),
                    new ViewClickHandler(this, 14));
        } else {
            this.activity.showToast(AppUtils.getString2(R.string.batch_sign_failed));
        }
    }

    @Override
    public void onDataFetchError(ApiResponse response, int code, String msg) {
        this.activity.dismissLoadingDialog();
        // The server message is shown when present, otherwise the generic fallback.
        this.activity.showToast(TextUtils.isEmpty(msg) ? AppUtils.getString2(R.string.batch_sign_failed) : msg);
    }
}
