/*
 * On click, reloads the activity's list from scratch when actionType is 200 or more; otherwise it
 * only tells the adapter its data changed.
 */
package app.waybill3;

import android.view.View;

import com.torteren.cargo.waybill.WaybillBatchActionBaseActivity;

import app.list.BaseListLayout;

public final class ActionClickListener implements View.OnClickListener {
    public final WaybillBatchActionBaseActivity activity;
    public final int actionType;

    public ActionClickListener(WaybillBatchActionBaseActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View v) {
        BaseListLayout<?> listLayout = this.activity.binding.listLayout;
        // For example, 200 runs clearData then refresh, while 199 only calls notifyAdapterChanged.
        if (this.actionType >= 200) {
            listLayout.clearData();
            listLayout.refresh();
        } else {
            listLayout.notifyAdapterChanged();
        }
    }
}
