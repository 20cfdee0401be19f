/*
 * Writes a server-calculated amount back into one of PayActivity's two amount fields. The mode
 * fixed at construction picks the field: 0 sets the tax amount field, and any other value sets the
 * pay amount field. Responses that arrive after the activity is no longer alive are dropped, and a
 * failed calculation shows its fail message instead.
 */
package app.waybill;

import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.qccore.bean.CalculateAmount;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

public class AmountFetchListener implements OnDataFetchListener {

    public final PayActivity activity;
    /**
     * 0 selects the tax amount field; any other value selects the pay amount field.
     */
    public final int mode;

    public AmountFetchListener(PayActivity payActivity, int i) {
        activity = payActivity;
        mode = i;
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int statusCode, String msg) {
        // Only a toast is shown here; no loading dialog is dismissed on this path.
        activity.showToast(msg);
    }

    @Override
    public void onDataFetchSuccess(Object response) {
        CalculateAmount calculateAmount = (CalculateAmount) response;
        // When isActivityAlive returns false nothing runs, not even the failure toast.
        if (activity.isActivityAlive()) {
            if (calculateAmount.isSuccess()) {
                // Watchers are detached while the value is set so no new calculation is triggered
                if (mode == 0) {
                    activity.binding.taxAmountView.setEditTextWatcher(null);
                    activity.binding.taxAmountView.setValue(calculateAmount.getThistaxamount());
                    // priceWatcher goes back on the tax field and rateWatcher on the pay field,
                    // matching what FeeInputWatcher and FreightInputWatcher reattach when they
                    // clear these fields.
                    activity.binding.taxAmountView.setEditTextWatcher(activity.priceWatcher);
                } else {
                    activity.binding.payAmountView.setEditTextWatcher(null);
                    activity.binding.payAmountView.setValue(calculateAmount.getThispayamount());
                    activity.binding.payAmountView.setEditTextWatcher(activity.rateWatcher);
                }
            } else {
                activity.showToast(calculateAmount.getFailmsg());
            }
        }
    }
}
