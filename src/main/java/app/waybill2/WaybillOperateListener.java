package app.waybill2;

import android.view.View;

import cargo.navigation.IntentNavigator;

/**
 * Type 0 refreshes with the owner's waybillInfo. Any other type opens actual weight for it. The
 * field is read at click time.
 */
public final class WaybillOperateListener implements View.OnClickListener {
    public final int type;

    public final WaybillDetailView owner;

    public WaybillOperateListener(WaybillDetailView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                owner.onRefresh(owner.waybillInfo);
                break;
            default: {
                IntentNavigator.getInstance().startActualWeight(owner.getContext(), owner.waybillInfo);
                break;
            }
        }
    }

}
