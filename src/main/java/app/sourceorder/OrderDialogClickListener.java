/*
 * Handles one click on the source-order details screen. Mode 0 returns to the waiting-for-load
 * waybill tab. Any other mode asks the user to confirm closing the source order before any request
 * is sent.
 */
package app.sourceorder;

import android.view.View;

import app.util.AppUtils;

import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.cargo.R;

public final class OrderDialogClickListener implements View.OnClickListener {
    public final SourceOrderDetailsActivity activity;
    public final int mode;

    public OrderDialogClickListener(SourceOrderDetailsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        SourceOrderDetailsActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.returnToTab(AppUtils.getString2(R.string.waybill_tab_wait_load));                break;
            default:
                // The confirm button gets a new OrderCloseClickListener in mode 1, which posts the
                // close request; the cancel button gets null.
                activity.showConfirmDialog(AppUtils.getString2(R.string.confirm_close_source_order), AppUtils.getString2(R.string.cancel_2), AppUtils.getString2(R.string.confirm_2), new OrderCloseClickListener(activity, 1), null);                break;
        }
    }
}
