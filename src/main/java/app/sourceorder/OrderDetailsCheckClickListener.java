/*
 * Handles one click on the source-order details screen. Mode 0 returns to the
 * waiting-for-signature waybill tab, and any other mode shares the order's QR code through the
 * activity.
 */
package app.sourceorder;

import android.view.View;

import app.util.AppUtils;
import app.util.DialogHelper;

import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.cargo.R;

public final class OrderDetailsCheckClickListener implements View.OnClickListener {
    public final SourceOrderDetailsActivity activity;
    public final int mode;

    public OrderDetailsCheckClickListener(SourceOrderDetailsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        SourceOrderDetailsActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.returnToTab(AppUtils.getString2(R.string.waybill_tab_wait_sign));                break;
            default:
                // shareQrCode(false) runs only when requestPermissionsIfNeeded returns false; a
                // true result skips sharing on this click.
                if (!DialogHelper.requestPermissionsIfNeeded(activity)) activity.shareQrCode(false);                break;
        }
    }
}
