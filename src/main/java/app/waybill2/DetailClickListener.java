/*
 * Click handler for a WaybillDetailView: type 0 passes the owner's current waybillInfo back
 * through onInfoChanged, and any other type opens actual weight for it. The field is read at click
 * time, not captured at construction.
 */
package app.waybill2;

import android.view.View;

import cargo.navigation.IntentNavigator;

public final class DetailClickListener implements View.OnClickListener {
    public final int type;

    public final WaybillDetailView owner;

    public DetailClickListener(WaybillDetailView owner, int type) {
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
                IntentNavigator.getInstance().startActualWeight(owner.getContext(), owner.waybillInfo);
                break;
            }
        }
    }

}
