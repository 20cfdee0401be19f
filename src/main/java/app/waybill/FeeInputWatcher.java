/*
 * Debounces edits of a PayActivity input through the activity's handler before a recalculation
 * runs. Each edit removes both pendingTask and pendingFinishTask, which FreightInputWatcher also
 * uses, so only the latest edit in either field survives the 300 ms wait. Non-blank text schedules
 * a TaskRunner with mode 3; blank text clears the tax amount field and sets containTaxMode to 0.
 */
package app.waybill;

import android.text.Editable;
import android.text.TextWatcher;

import com.torteren.cargo.activity.waybill.PayActivity;

import app.util.AppUtils;
import cargo.navigation.TaskRunner;

public class FeeInputWatcher implements TextWatcher {
    public final PayActivity activity;

    public FeeInputWatcher(PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // Both tasks are removed, not only the one this watcher posts, so a pending freight
        // recalculation is dropped when this field changes.
        if (activity.pendingFinishTask != null) {
            activity.handler.removeCallbacks(activity.pendingFinishTask);
        }
        if (activity.pendingTask != null) {
            activity.handler.removeCallbacks(activity.pendingTask);
        }
        // Debounce the recalculation by 300 ms
        if (editable != null && !AppUtils.isBlank(editable.toString())) {
            // The new task replaces the reference in pendingFinishTask, so the next edit can still
            // find and remove it.
            activity.pendingFinishTask = new TaskRunner(this, editable, 3);
            activity.handler.postDelayed(activity.pendingFinishTask, 300);
        } else {
            // priceWatcher is taken off around setValue(null) so clearing the field does not
            // itself fire that watcher.
            activity.binding.taxAmountView.setEditTextWatcher(null);
            activity.binding.taxAmountView.setValue(null);
            activity.binding.taxAmountView.setEditTextWatcher(activity.priceWatcher);
            // Set to 0 here and to 1 when the freight field is cleared.
            activity.containTaxMode = 0;
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {

    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {

    }
}
