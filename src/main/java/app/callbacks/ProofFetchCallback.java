/*
 * Receives the result of a proof request for a ProofActivity, and both outcomes dismiss its
 * loading dialog first. An error shows the server's message and keeps the screen open. Success
 * asks IntentNavigator to refresh waybills, shows a submit-success toast and finishes the
 * activity.
 */
package app.callbacks;

import http.ApiResponse;
import app.util.AppUtils;
import cargo.navigation.IntentNavigator;

import com.torteren.cargo.activity.ProofActivity;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.cargo.R;

public class ProofFetchCallback implements OnDataFetchListener {
    public final ProofActivity activity;
    public ProofFetchCallback(final ProofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchError(final ApiResponse response, final int errno, final String errmsg) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(errmsg);
    }

    @Override
    public void onDataFetchSuccess(final Object o) {
        this.activity.dismissLoadingDialog();
        IntentNavigator.getInstance().refreshWaybill();
        this.activity.showToast(AppUtils.getString2(R.string.load_proof_submit_success));
        this.activity.finish();
    }
}
