/*
 * Like DetailClickListener with the cases swapped: type 0 opens actual weight for the owner's
 * waybillInfo, and any other type passes it to onInfoChanged. Both read the field at click time.
 */
package app.waybill2;

import android.view.View;

import cargo.navigation.IntentNavigator;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;

    public final WaybillDetailView owner;

    public SwitchClickListener(WaybillDetailView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                IntentNavigator.getInstance().startActualWeight(owner.getContext(), owner.waybillInfo);
                break;
            default: {
                owner.onInfoChanged(owner.waybillInfo);
                break;
            }
        }
    }

}
