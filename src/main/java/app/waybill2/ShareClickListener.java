package app.waybill2;

import android.view.View;

import app.util.AppUtils;
import cargo.navigation.IntentNavigator;

/**
 * Type 0 copies the source order id row's value as it is at click time. Any other type starts waybill
 * operate with 7 and 0.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final int type;

    public final WaybillDetailView owner;

    public ShareClickListener(WaybillDetailView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AppUtils.copyToClipboard(owner.binding.mUserOrderIdRow.getValue());
                break;
            default: {
                IntentNavigator.getInstance().startWaybillOperate(owner.getContext(), owner.waybillInfo, 7, 0);
                break;
            }
        }
    }

}
