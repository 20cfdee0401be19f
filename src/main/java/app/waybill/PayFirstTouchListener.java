/*
 * Blocks touches on a PayActivity view until a pay type has been chosen. While payType is null it
 * toasts a prompt and returns true to consume the event; otherwise it returns false so the view
 * handles the touch as usual.
 */
package app.waybill;

import android.view.MotionEvent;
import android.view.View;

import com.torteren.cargo.activity.waybill.PayActivity;

import app.util.AppUtils;
import com.torteren.cargo.R;

public final class PayFirstTouchListener implements View.OnTouchListener {
    public final PayActivity activity;

    public PayFirstTouchListener(PayActivity payActivity) {
        activity = payActivity;
    }

    // Consumes the touch while no pay type is selected
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean blockTouch = false;
        if (activity.payType == null) {
            blockTouch = true;
            // No event action is checked, so the toast is shown for each event of a blocked
            // gesture, not just the first press.
            activity.showToast(AppUtils.getString(R.string.toast_select_pay_type_first));
        }
        return blockTouch;
    }
}
