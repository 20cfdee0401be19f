/*
 * Handles one click on the source-order details screen. Mode 0 returns to the all-waybills tab,
 * and any other mode shares the order's QR code with the flag true.
 */
package app.sourceorder;

import android.text.TextUtils;
import android.view.View;

import app.util.AppUtils;

import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.cargo.R;

public final class OrderDetailsOptionClickListener implements View.OnClickListener {
    public final SourceOrderDetailsActivity activity;
    public final int mode;

    public OrderDetailsOptionClickListener(SourceOrderDetailsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        SourceOrderDetailsActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.returnToTab(AppUtils.getString2(R.string.tab_waybill_all));                break;
            default:
                // When orderId is null or empty, the click does nothing, because there is no order
                // to share.
                if (!TextUtils.isEmpty(activity.orderId)) activity.shareQrCode(true);                break;
        }
    }
}
