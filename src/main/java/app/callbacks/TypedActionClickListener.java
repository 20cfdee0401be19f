/*
 * Runs one of three click actions, chosen by the kind code, using a target and an argument stored
 * at construction. Kind 0 dismisses a dialog and forwards the click. Kind 1 opens the publish
 * screen for a source order. Any other kind hands a waybill to its item view. Target and argument
 * must have the types the chosen branch casts to.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.waybill2.WaybillItemView;
import cargo.navigation.IntentNavigator;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.cargo.activity.sourceorder.PublishSourceOrderActivity;
import com.torteren.qccore.bean.sourceorder.SourceOrder;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import ui.sourceorder.SourceOrderItemView;

import java.util.Objects;

public final class TypedActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Second object for the branch: a click listener, a SourceOrder or a WaybillInfo, depending on
     * kind. Kinds 0 and 1 accept null here.
     */
    public final Object argument;

    /**
     * Stores the parameters in field order target, argument, kind. The constructor's parameter
     * order differs from that.
     */
    public TypedActionClickListener(Object listTabLayout, Object list, int condition) {
        this.kind = condition;
        this.target = listTabLayout;
        this.argument = list;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ShipperBaseActivity shipperBaseActivity = (ShipperBaseActivity) this.target;
                View.OnClickListener onClickListener = (View.OnClickListener) this.argument;
                int i = ShipperBaseActivity.NO_FLAG;
                // The dialog is dismissed before the wrapped listener runs, and that listener
                // receives the same clicked view. With no listener, only the dismissal happens.
                shipperBaseActivity.dismissDialog();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 1:
                SourceOrderItemView sourceOrderItemView = (SourceOrderItemView) this.target;
                SourceOrder sourceOrder = (SourceOrder) this.argument;
                int i2 = SourceOrderItemView.DEFAULT_TYPE;
                Objects.requireNonNull(sourceOrderItemView);
                // A null order makes the click do nothing. Otherwise the order's id goes into the
                // id extra for PublishSourceOrderActivity.
                if (sourceOrder != null) {
                    Intent intent = new Intent();
                    intent.putExtra("id", sourceOrder.getId());
                    IntentNavigator.getInstance().launchActivity(sourceOrderItemView.getContext(), PublishSourceOrderActivity.class, intent);
                    return;
                }
                return;
            default:
                WaybillItemView waybillItemView = (WaybillItemView) this.target;
                WaybillInfo waybillInfo = (WaybillInfo) this.argument;
                int tabAll = WaybillItemView.TAB_ALL;
                // Passes the waybill on with action code 3 for the item view to handle.
                waybillItemView.onItemAction(waybillInfo, 3);
                return;
        }
    }
}
