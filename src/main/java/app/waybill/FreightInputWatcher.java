/*
 * Debounces edits of PayActivity's freight input before a recalculation runs, mirroring
 * FeeInputWatcher. Each edit removes both shared handler tasks, so only the latest edit in either
 * field survives the 300 ms wait. Non-blank text schedules a MultiTaskRunnable with mode 2 in
 * pendingTask; blank text clears the pay amount field and sets containTaxMode to 1.
 */
package app.waybill;

import android.text.Editable;
import android.text.TextWatcher;

import com.torteren.cargo.activity.waybill.PayActivity;

import app.callbacks.MultiTaskRunnable;
import app.util.AppUtils;

public class FreightInputWatcher implements TextWatcher {
    public final PayActivity activity;

    public FreightInputWatcher(PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // Removing both tasks means a pending fee recalculation is also dropped when the freight
        // changes.
        if (activity.pendingTask != null) {
            activity.handler.removeCallbacks(activity.pendingTask);
        }
        if (activity.pendingFinishTask != null) {
            activity.handler.removeCallbacks(activity.pendingFinishTask);
        }
        // Debounce the recalculation by 300 ms
        if (editable != null && !AppUtils.isBlank(editable.toString())) {
            // This watcher uses pendingTask while the fee watcher uses pendingFinishTask, but both
            // watchers remove both before posting.
            activity.pendingTask = new MultiTaskRunnable(this, editable, 2);
            activity.handler.postDelayed(activity.pendingTask, 300);
        } else {
            // rateWatcher is detached around setValue(null) so the clear does not trigger it.
            activity.binding.payAmountView.setEditTextWatcher(null);
            activity.binding.payAmountView.setValue(null);
            activity.binding.payAmountView.setEditTextWatcher(activity.rateWatcher);
            activity.containTaxMode = 1;
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {

    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {

    }
}
