/*
 * Runs one of four click actions, chosen by the kind code, each casting the stored target and
 * argument to its own types. Kind 0 dismisses a dialog, then forwards the click to a wrapped
 * listener. Kind 1 shows a popup of quick-entry tabs under a details screen's title. Kind 2 asks a
 * source order item to refresh that order. Any other kind opens the proof flow for a waybill.
 */
package app.callbacks;

import android.view.View;

import app.popup.QuickEntryPopup;
import app.waybill2.WaybillItemView;
import cargo.navigation.IntentNavigator;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.cargo.activity.waybill.WaybillDetailsActivity;
import com.torteren.qccore.bean.sourceorder.SourceOrder;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import ui.sourceorder.SourceOrderItemView;

import java.util.List;
import java.util.Objects;

public final class WaybillClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Payload for the branch: a listener, a list of tabs, a SourceOrder or a WaybillInfo,
     * depending on kind.
     */
    public final Object argument;

    public WaybillClickListener(Object listTabLayout, Object list, int condition) {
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
                // Dismissal comes first, and then the optional wrapped listener gets the same
                // view. A null listener leaves only the dismissal.
                shipperBaseActivity.dismissDialog();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 1:
                WaybillDetailsActivity waybillDetailsActivity = (WaybillDetailsActivity) this.target;
                List list = (List) this.argument;
                int i2 = WaybillDetailsActivity.DEFAULT_TYPE;
                Objects.requireNonNull(waybillDetailsActivity);
                // A new popup is built on each click, filled from the stored list and anchored
                // below the activity's title view.
                QuickEntryPopup quickEntryPopup = new QuickEntryPopup(waybillDetailsActivity);
                quickEntryPopup.bindTabs(list);
                quickEntryPopup.showAsDropDown(waybillDetailsActivity.titleView);
                return;
            case 2:
                SourceOrderItemView sourceOrderItemView = (SourceOrderItemView) this.target;
                SourceOrder sourceOrder = (SourceOrder) this.argument;
                int i3 = SourceOrderItemView.DEFAULT_TYPE;
                Objects.requireNonNull(sourceOrderItemView);
                // The order id is read directly, so this branch requires a non-null SourceOrder
                // argument.
                sourceOrderItemView.onRefreshOrder(sourceOrder.getId());
                return;
            default:
                WaybillItemView waybillItemView = (WaybillItemView) this.target;
                WaybillInfo waybillInfo = (WaybillInfo) this.argument;
                int tabAll = WaybillItemView.TAB_ALL;
                Objects.requireNonNull(waybillItemView);
                // Starts the proof flow from the item view's context with the waybill and the
                // fixed arguments 7 and 0, passed through as they are.
                IntentNavigator.getInstance().startProof(waybillItemView.getContext(), waybillInfo, 7, 0);
                return;
        }
    }
}
