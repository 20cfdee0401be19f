/*
 * Click handler bound to a waybill captured at construction, not read from the owner at click
 * time. Type 0 dials that waybill's skipper phone, and any other type opens actual weight for it.
 * The owner only supplies the context.
 */
package app.waybill2;

import android.view.View;

import com.torteren.qccore.bean.waybill.WaybillInfo;

import cargo.navigation.IntentNavigator;

public final class SkipperCallListener implements View.OnClickListener {

    public final WaybillDetailView owner;

    public final WaybillInfo info;

    public final int type;

    public SkipperCallListener(WaybillDetailView owner, WaybillInfo info, int type) {
        this.type = type;
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                IntentNavigator.getInstance().dialPhone(owner.getContext(), info.getSkipperphone());
                break;
            default: {
                IntentNavigator.getInstance().startActualWeight(owner.getContext(), info);
                break;
            }
        }
    }
}
