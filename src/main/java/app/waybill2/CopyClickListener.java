package app.waybill2;

import android.view.View;

import app.util.AppUtils;
import cargo.navigation.IntentNavigator;

/**
 * Type 0 copies the waybill id row's value as it is at click time. Any other type opens actual weight
 * for the owner's waybillInfo.
 */
public final class CopyClickListener implements View.OnClickListener {
    public final int type;

    public final WaybillDetailView owner;

    public CopyClickListener(WaybillDetailView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AppUtils.copyToClipboard(owner.binding.mOrderIdRow.getValue());
                break;
            default: {
                IntentNavigator.getInstance().startActualWeight(owner.getContext(), owner.waybillInfo);
                break;
            }
        }
    }

}
