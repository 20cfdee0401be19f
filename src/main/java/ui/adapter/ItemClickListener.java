/*
 * Click handler bound to one LoadMoreAdapter row. For a QCBaseBean item it moves the single
 * selection from the adapter's selectedPosition to this row and refreshes both rows. It then
 * forwards every click to the owner, reached by casting the adapter to
 * ExpandableRecyclerView.Owner.
 */
package ui.adapter;

import android.view.View;

import app.list.ExpandableRecyclerView;

import com.torteren.qcui.bean.QCBaseBean;

import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {
    public final LoadMoreAdapter adapter;
    public final Object item;
    public final int position;

    @Override
    public final void onClick(View view) {
        LoadMoreAdapter adapter = this.adapter;
        Object obj = this.item;
        int i = this.position;
        Objects.requireNonNull(adapter);
        if (obj instanceof QCBaseBean) {
            // position was fixed when the listener was built at bind time. The old item's bean is
            // cast directly, so selectedPosition must index a QCBaseBean item.
            if ( adapter.selectedPosition != i) {
                ((QCBaseBean) adapter.getItem(adapter.selectedPosition)).setViewSelect(false);

                int adapterPosition = adapter.selectedPosition;
                adapter.notifyItemChanged(adapterPosition);
            }
            ((QCBaseBean) obj).setViewSelect(true);
            adapter.notifyItemRangeChanged(i, 1, null);
            boolean viewSelect = ((QCBaseBean) obj).isViewSelect();
            adapter.selectedPosition= i;
        }
        ((ExpandableRecyclerView.Owner) adapter).owner.onItemClick(view, obj);
    }

    public ItemClickListener(LoadMoreAdapter loadMoreAdapter, Object obj, int i) {
        this.adapter = loadMoreAdapter;
        this.item = obj;
        this.position = i;
    }
}
