/*
 * Paged RecyclerView adapter that shows at most one page of items plus a single footer row until
 * the user expands it. getItemCount and getItemViewType agree on the layout: type 0 rows are
 * items, and the last row is a footer of type 3 (everything fits in a page), 1 (more exist,
 * collapsed) or 2 (expanded). All row views come from the owner, reached by casting this adapter
 * to ExpandableRecyclerView.Owner. Item clicks go through ItemClickListener, and clicking the type
 * 2 footer collapses the list back to one page.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.qcui.bean.QCBaseBean;

import java.util.ArrayList;
import java.util.List;


import app.callbacks.ActionClickListener3;

import app.list.DataSettable;
import app.list.ExpandableRecyclerView;

public abstract class LoadMoreAdapter<T>  extends RecyclerView.Adapter {
    public List<T> items;
    /**
     * True means expanded, with every item shown above a hide footer; false shows at most
     * getPageSize items.
     */
    public boolean noMore;
    /**
     * Index of the selected row, read and updated by ItemClickListener.
     */
    public int selectedPosition;



    public class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View view) {
            super(view);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View view) {
            super(view);
        }
    }

    /**
     * Starts with an empty item list in the collapsed state.
     */
    public LoadMoreAdapter(Context context) {
        this.items = new ArrayList();
        this.noMore = false;
        LayoutInflater.from(context);

    }

    /**
     * In a grid, the type 1 and type 2 footers span the full width, while items and the type 3
     * footer take one span.
     */
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (1 == getItemViewType(position) || 2 == getItemViewType(position)) {
                        return manager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * Example with page size 10: 7 items give 8 rows, 25 items collapsed give 11 rows (10 items
     * plus the see-more footer), and 25 expanded give 26.
     */
    @Override
    public int getItemCount() {

        int itemCount = 0;
        itemCount = (this.items != null ? this.items.size() : 0);


        if (itemCount <= getPageSize()) {
            return itemCount + 1;

        }
        if (this.noMore) {
            return itemCount + 1;
        }
        int pageSize = getPageSize();

        return 1 + pageSize;
    }

    /**
     * With 25 items and page size 10, collapsed rows 0 to 9 are type 0 and row 10 is type 1.
     * Expanded, rows 0 to 24 are type 0 and row 25 is type 2.
     */
    @Override
    public int getItemViewType(int i) {
        int size = this.items != null ? this.items.size() : 0;
        if (size <= getPageSize()) {
            if (i == getItemCount() - 1) {
                return 3;
            }
            return 0;

        } else if (this.noMore) {

            if (i < getItemCount() - 1) {
                return 0;
            }
            return 2;
        } else if (i < getPageSize()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {

            return new FooterHolder(((ExpandableRecyclerView.Owner) this).owner.getSeeMoreView());
        } else if (2 == viewType) {
            return new FooterHolder(((ExpandableRecyclerView.Owner) this).owner.getHideView());
        } else if (3 == viewType) {
            return new FooterHolder(((ExpandableRecyclerView.Owner) this).owner.getNoMoreView());
        } else {
            return new ItemHolder(((ExpandableRecyclerView.Owner) this).owner.createContentView(viewType));
        }
    }


    /**
     * All binding happens in this payload overload; the two-argument overload is empty.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {

        if (holder.itemView == null) {
            return;
        }
        if (getItemViewType(position) == 2) {
            // The "hide" footer collapses the list back to one page.
            holder.itemView.setOnClickListener(v -> {
                noMore = false;
                notifyDataSetChanged();
            });
        } else if (getItemViewType(position) == 1) {
            holder.itemView.setOnClickListener(new ActionClickListener3(this, 9));
        } else if (getItemViewType(position) == 3) {
            // Holders are recycled, so the no-more footer must drop any listener left over from an
            // earlier row.
            holder.itemView.setOnClickListener(null);
        } else {

            // Item rows take their selected state from the bean and get a new ItemClickListener on
            // every bind, because a recycled view still holds the previous row's listener.
            holder.itemView.setTag(position);
            T item = getItem(position);
            if (holder.itemView instanceof DataSettable) {
                ((DataSettable) holder.itemView).setData(item);
            }
            View view = holder.itemView;
            if (item instanceof QCBaseBean) {
                view.setSelected(((QCBaseBean) item).isViewSelect());

            }
            view.setOnClickListener(new ItemClickListener(this, item, position));

        }
    }

    /**
     * Returns null for a null or empty list. Otherwise position must fall within the list, or get
     * throws.
     */
    public T getItem(int position) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Maximum number of item rows shown while collapsed.
     */
    public abstract int getPageSize();
}
