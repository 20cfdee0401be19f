/*
 * Click handler for a WaybillDetailView: type 0 passes the owner's current waybillInfo back
 * through onInfoChanged, and any other type starts waybill operate with 8 and 0, the same
 * arguments ActionClickListener uses for action 0.
 */
package app.waybill2;

import android.view.View;

import cargo.navigation.IntentNavigator;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;

    public final WaybillDetailView owner;

    public DialogClickListener(WaybillDetailView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                owner.onInfoChanged(owner.waybillInfo);
                break;
            default: {
                IntentNavigator.getInstance().startWaybillOperate(owner.getContext(), owner.waybillInfo, 8, 0);
                break;
            }
        }
    }

}
