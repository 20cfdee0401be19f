package app.waybill2;

import android.view.View;

import cargo.navigation.IntentNavigator;

/**
 * Type 0 submits (signs) through the owner. Any other type opens actual weight for the owner's waybillInfo as it
 * is at click time.
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final int type;

    public final WaybillDetailView owner;

    public RefreshClickListener(WaybillDetailView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                owner.onSubmit();
                break;
            default: {
                IntentNavigator.getInstance().startActualWeight(owner.getContext(), owner.waybillInfo);
                break;
            }
        }
    }

}
