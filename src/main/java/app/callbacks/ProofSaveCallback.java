/*
 * Handles the proof-save response for a ProofActivity. Both outcomes dismiss the loading dialog,
 * and an error shows the server message and leaves the screen open. Success shows a toast and
 * closes the screen through ProofActivity.finishWithResult.
 */
package app.callbacks;

import http.ApiResponse;
import app.util.AppUtils;

import com.torteren.cargo.activity.ProofActivity;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.cargo.R;

public class ProofSaveCallback implements OnDataFetchListener {
    public final ProofActivity activity;

    public ProofSaveCallback(ProofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchError(ApiResponse response, int errno, String errmsg) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(errmsg);
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(AppUtils.getString2(R.string.submit_success));
        ProofActivity.finishWithResult(this.activity);
    }
}
