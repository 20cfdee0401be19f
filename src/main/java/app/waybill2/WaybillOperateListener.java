package app.waybill2;

import android.content.Intent;
import android.view.View;

import com.torteren.cargo.activity.waybill.GatherReceiveOrderActivity;

import cargo.navigation.IntentNavigator;

/**
 * Type 0 ("accept") opens GatherReceiveOrderActivity for the owner's waybillInfo. Any other type opens actual weight for it. The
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
                Intent intent = new Intent();
                intent.putExtra("data", owner.waybillInfo);
                IntentNavigator.getInstance().launchActivity(owner.getContext(), GatherReceiveOrderActivity.class, intent);
                break;
            default: {
                IntentNavigator.getInstance().startActualWeight(owner.getContext(), owner.waybillInfo);
                break;
            }
        }
    }

}
