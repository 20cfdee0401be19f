/*
 * Finishes a proof submission on ProofActivity. Both outcomes dismiss the loading dialog first. An
 * error shows the message it received and leaves the screen open. Success asks IntentNavigator to
 * refresh the waybill, shows a success toast and finishes the activity.
 */
package app.callbacks;

import com.torteren.cargo.activity.ProofActivity;
import com.torteren.qccore.listener.OnDataFetchListener;

import cargo.navigation.IntentNavigator;
import app.util.AppUtils;
import http.ApiResponse;
import com.torteren.cargo.R;

/**
 * 回单上传完成后回列表并刷新运单。
 * Callback that returns to the list and refreshes when proof upload succeeds.
 */
public class ProofSubmitListener implements OnDataFetchListener {

    private final ProofActivity activity;

    public ProofSubmitListener(ProofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {
        activity.dismissLoadingDialog();
        activity.showToast(msg);
    }

    @Override
    public void onDataFetchSuccess(Object o) {
        ApiResponse result = (ApiResponse) o;
        activity.dismissLoadingDialog();
        IntentNavigator.getInstance().refreshWaybill();
        activity.showToast(AppUtils.getString2(R.string.unload_proof_submit_success));
        activity.finish();
    }
}
