package ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torteren.cargo.view.BaseListStaticsView;
import com.torteren.cargo.waybill.BathActionWaybillRecyclerView;
import com.torteren.qcui.view.check.CheckboxView;

/**
 * Views of the batch waybill action screens (layout activity_waybill_batch_action_base), looked up
 * by WaybillBatchActionBaseActivity.
 */
public final class WaybillBatchActionBinding {
    public final RelativeLayout root;
    public final TextView actionText;
    public final CheckboxView checkboxView;
    public final ConstraintLayout bottomLayout;
    public final TextView hintText;
    public final BathActionWaybillRecyclerView recyclerView;
    public final BaseListStaticsView staticsView;

    // The batch screens and their click handlers read these views under the names below; each is
    // one of the views above.
    public final TextView actionButton;
    public final BaseListStaticsView summaryView;
    public final BathActionWaybillRecyclerView listLayout;
    public final BathActionWaybillRecyclerView waybillListView;

    public WaybillBatchActionBinding(RelativeLayout root, TextView actionText,
            CheckboxView checkboxView, ConstraintLayout bottomLayout, TextView hintText,
            BathActionWaybillRecyclerView recyclerView, BaseListStaticsView staticsView) {
        this.root = root;
        this.actionText = actionText;
        this.checkboxView = checkboxView;
        this.bottomLayout = bottomLayout;
        this.hintText = hintText;
        this.recyclerView = recyclerView;
        this.staticsView = staticsView;
        this.actionButton = actionText;
        this.summaryView = staticsView;
        this.listLayout = recyclerView;
        this.waybillListView = recyclerView;
    }
}
