/*
 * RecyclerView adapter for a single-selection list with an optional empty-state row. When there
 * are no items and an empty view exists, it shows one row of type 1002. Otherwise the row count is
 * the header count plus the item count, and item types come from QCBaseBean.viewType, defaulting
 * to 0. Row views come from the owner, reached by casting this adapter to
 * BaseRecyclerView.ItemAdapter. Selection changes on click only when that owner is an
 * AddressRecycler, and every click is then reported to the owner.
 */
package ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.cargo.view.addressselect.AddressRecycler;
import com.torteren.qcui.bean.QCBaseBean;

import androidx.collection.SparseArrayCompat;

import app.list.BaseRecyclerView;
import app.list.DataSettable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SingleSelectAdapter<T> extends RecyclerView.Adapter {
    /**
     * Index of the selected item; a negative value means none. It is set by setData2,
     * setSelectedPosition and the click handler.
     */
    public int selectedPosition;
    /**
     * Only the number of header views enters getItemCount here.
     */
    public SparseArrayCompat<View> headerViews;
    public View emptyView;
    public List<T> items;
    public static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View view) {
            super(view);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View view) {
            super(view);
        }
    }

    public SingleSelectAdapter(Context context) {
        LayoutInflater.from(context);
        this.headerViews = new SparseArrayCompat<>();
        // createEmptyView runs during this constructor, before any subclass field initialisers
        // have run.
        this.emptyView = createEmptyView();
    }

    public abstract View createEmptyView();


    /**
     * In a grid, types 1000, 1001 and 1002 span every column, and other rows take one span.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (1000 == getItemViewType(position) || 1001 == getItemViewType(position) || 1002 == getItemViewType(position)) {
                        return manager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * Example: 0 items with an empty view gives 1 row, 0 items without one gives 0, and 5 items
     * with 2 headers gives 7.
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;
        if ((this.items == null || this.items.isEmpty()) && this.emptyView != null) {
            itemCount = 1;
        } else if (this.items != null && !this.items.isEmpty()) {
            itemCount = 0 + this.headerViews.size();

            itemCount += this.items.size();
        }
        return itemCount;
    }

    /**
     * Position 0 with no items and an empty view is the empty row. An out-of-range position makes
     * getItem return null, which falls through to type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (((this.items == null || this.items.isEmpty()) && this.emptyView != null) && position == 0) {
            //返回EmptyView
            return 1002;
        }
        T item = getItem(position);
        if (item instanceof QCBaseBean){
            return ((QCBaseBean) item ).viewType;
        }
    return 0;

    }

    /**
     * Returns null instead of throwing for a negative or out-of-range position, or for a null or
     * empty list.
     */
    public T getItem(int position) {
        if (position < 0 || items == null || items.isEmpty() || position >= items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    /**
     * Refills the same List instance with list's elements, so a null or empty list leaves items
     * empty. The selection becomes l without any bean's selected flag being changed.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public void  setData2(Collection<T> list, int l) {
        this.selectedPosition =l;
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.clear();
        if (list != null && !list.isEmpty()) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the selected position and redraws that row; -1 (no selection) only stores it.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * With no payloads, rows of types 1000, 1001 and 1002 are skipped. A rebind with payloads runs
     * the full item binding for any type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (payloads == null || payloads.isEmpty()) {
            int itemViewType = getItemViewType(position);
            if (1000 == itemViewType || 1001 == itemViewType || 1002 == itemViewType) {
                return;
            }
        }
        holder.itemView.setTag(position);
        T item = getItem(position);
        if (holder.itemView instanceof DataSettable) {
            ((DataSettable) holder.itemView).setData(item);
        }
        final View itemView = holder.itemView;
        // The view mirrors the bean's selected flag only when the owner is an AddressRecycler.
        if (((BaseRecyclerView.ItemAdapter) this).owner instanceof AddressRecycler && item instanceof QCBaseBean) {
            itemView.setSelected(((QCBaseBean) item).isViewSelect());
        }
        // position is fixed at bind time. owner.onItemClick receives every click, whether or not
        // selection changed.
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (((BaseRecyclerView.ItemAdapter) SingleSelectAdapter.this).owner instanceof AddressRecycler && item instanceof QCBaseBean) {

                    if ( selectedPosition != position) {
                        // The old selection is cleared only when it indexes a current item.
                        // getItem's result is cast directly, so that item must be a QCBaseBean.
                        if ( (items != null && selectedPosition >= 0 && selectedPosition < items.size())) {
                            ((QCBaseBean) getItem(selectedPosition)).setViewSelect(false);
                            int adapterPosition =  selectedPosition;
                            notifyItemChanged(adapterPosition);
                        }
                    }
                    ((QCBaseBean) item).setViewSelect(true);
                    int adapterPosition2 = position;
                    notifyItemChanged(adapterPosition2);
                    boolean viewSelect = ((QCBaseBean) item).isViewSelect();
                    selectedPosition= position;
                }
                ((BaseRecyclerView.ItemAdapter) SingleSelectAdapter.this).owner.onItemClick(itemView, item);

            }
        });
    }

    /**
     * When the owner reports the empty view as not shown, a new, non-recyclable empty view is
     * built. Otherwise the stored emptyView is reused and recreated only if it is null. Types 1000
     * and 1001 get blank placeholder views.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder emptyHolder;
        if (1002 == viewType && !((BaseRecyclerView.ItemAdapter) this).owner.isEmptyViewShown()) {
            View createEmptyView = createEmptyView();
            emptyHolder = new EmptyHolder(createEmptyView);
            emptyHolder.setIsRecyclable(false);
        } else if (1002 == viewType) {
            if (this.emptyView == null || !((BaseRecyclerView.ItemAdapter) this).owner.isEmptyViewShown()) {
                this.emptyView = createEmptyView();
            }
            emptyHolder = new EmptyHolder(emptyView);
        } else if (1000 == viewType) {
            emptyHolder = new EmptyHolder(new View(parent.getContext()));
        } else if (1001 == viewType) {
            emptyHolder = new EmptyHolder(new View(parent.getContext()));
        } else {
            emptyHolder = new ItemHolder(((BaseRecyclerView.ItemAdapter) this).owner.createItemView(viewType));
        }
        return emptyHolder;
    }

    /**
     * Left empty because the payload overload, which RecyclerView calls, does all the binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }
}
