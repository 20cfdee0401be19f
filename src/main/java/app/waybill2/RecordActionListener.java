package app.waybill2;

import android.content.Intent;
import android.view.View;

import com.torteren.cargo.activity.waybill.GatherReceiveOrderActivity;

import cargo.navigation.IntentNavigator;

/**
 * Type 0 ("accept" on a waybill awaiting acceptance) opens GatherReceiveOrderActivity to accept it
 * on the skipper's behalf, with the owner's waybillInfo as it is at click time. Any other type
 * runs onUnloadClick.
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
                Intent intent = new Intent();
                intent.putExtra("data", owner.waybillInfo);
                IntentNavigator.getInstance().launchActivity(owner.getContext(), GatherReceiveOrderActivity.class, intent);
                break;
            default:
                owner.onUnloadClick();
                break;
        }
    }

}
