package app.waybill2;

import android.view.View;

/**
 * Type 0 refreshes with the owner's waybillInfo as it is at click time. Any other type runs
 * onRecordAction.
 */
public final class RecordActionListener implements View.OnClickListener {
    public final int type;

    public final WaybillDetailView owner;

    public RecordActionListener(WaybillDetailView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                owner.onRefresh(owner.waybillInfo);
                break;
            default:
                owner.onRecordAction();
                break;
        }
    }

}
