/*
 * Wraps RecyclerView with a built-in SingleSelectAdapter subclass and helpers that set a linear,
 * grid or caller-supplied layout manager. The constructor creates the adapter, but the adapter is
 * attached only when one of the layout setters runs, and getLayoutManager returns the manager
 * those setters stored. The data helpers edit adapter.items directly, creating the list when it is
 * null, and then notify the adapter. Subclasses supply item views and may supply an empty view,
 * which the adapter gets through getEmptyView.
 */
package app.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.adapter.SingleSelectAdapter;

/**
 * 常用的列表实现
 * 提供默认的线性、网格管理器，是否允许上下左右滚动、统一的分隔间距实现
 */
public abstract class BaseRecyclerView<T> extends RecyclerView {

    public SingleSelectAdapter adapter;
    /**
     * Only ScrollLockGridLayoutManager reads these flags, so they affect only lists set up with
     * setGridLayoutManager.
     */
    public boolean scrollHorizontal = true;
    public boolean scrollVertical = true;
    /**
     * Null until a layout setter runs, and getLayoutManager returns this field.
     */
    public LayoutManager layoutManager;

    /**
     * Read only when setGridLayoutManager or setStaggeredGridLayoutManager runs, so set the
     * spacing before calling them.
     */
    public int rowSpace;
    public int columnSpace;

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turning nested scrolling off and never showing the over-scroll glow suits lists placed
        // inside other scrolling containers.
        this.setNestedScrollingEnabled(false);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
        // The adapter's empty view comes from getEmptyView, so subclasses only override that
        // method.
        adapter = new ItemAdapter(this) {
            @Override
            public View createEmptyView() {
                return BaseRecyclerView.this.getEmptyView();
            }
        };
    }

    public View getEmptyView() {
        return null;
    }

    /**
     * The adapter of this list. owner is the list it creates item views for and reports clicks to.
     */
    public abstract static class ItemAdapter<T> extends SingleSelectAdapter<T> {
        public final BaseRecyclerView<T> owner;

        public ItemAdapter(BaseRecyclerView<T> owner) {
            super(owner.getContext());
            this.owner = owner;
        }
    }


    public abstract View createItemView(int viewType);

    /**
     * Default true. BaseListLayout's inner list overrides it to turn the empty view off.
     */
    public boolean isEmptyViewShown() {
        return true;
    }

    public void onItemClick(@NonNull View itemView, @Nullable T data) {
    }

    /**
     * Returns 0 when there is no adapter or no items list.
     */
    public int getContentItemCount() {
        return adapter != null && adapter.items != null ? adapter.items.size() : 0;
    }

    public List<T> getDataList() {
        // Returns the adapter's own list, not a copy; it may be null before any data is added.
        return (List<T>) adapter.items;
    }

    @Override
    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void insertData(int index, Collection<T> dataSet) {
        if (adapter != null) {
            if (adapter.items == null) {
                adapter.items = new ArrayList<>();
            }
            // List.addAll(int, Collection) throws IndexOutOfBoundsException when index is outside
            // 0..size.
            adapter.items.addAll(index, dataSet);
            adapter.notifyDataSetChanged();
        }
    }

    public void addData(List<T> data) {
        if (adapter != null) {
            if (adapter.items == null) {
                adapter.items = new ArrayList<>();
            }
            adapter.items.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    public void removeData(T data) {
        if (adapter != null && data != null) {
            if (adapter.items != null && !adapter.items.isEmpty()) {
                // The index is taken before removal because it is no longer available afterwards;
                // only the first equal item is removed.
                int index = adapter.items.indexOf(data);
                boolean isRemoved = adapter.items.remove(data);
                if (isRemoved) {
                    adapter.notifyItemRangeRemoved(index, 1);
                }
            }
        }
    }

    public void setCanScrollHorizontally(boolean canScroll) {
        scrollHorizontal = canScroll;
    }

    public void setCanScrollVertically(boolean canScroll) {
        scrollVertical = canScroll;
    }

    public void setColumnSpace(int space) {
        this.columnSpace = space;
    }

    public void setDataList(Collection<T> m) {
        if (adapter != null) {
            adapter.setData2(m, 0);
        }
    }

    /**
     * Each call adds another spacing decoration, so repeated calls stack the offsets.
     */
    public void setGridLayoutManager(int spanCount) {
        int rSpace = rowSpace;
        int cSpace = columnSpace;
        // A scroll-lock manager, so setCanScrollHorizontally and setCanScrollVertically apply to
        // this grid.
        layoutManager = new ScrollLockGridLayoutManager(this, this.getContext(), spanCount, GridLayoutManager.VERTICAL, false);
        this.addItemDecoration(new GridSpacingDecoration(cSpace, rSpace));
        this.setLayoutManager(layoutManager);
        // Each layout setter attaches the adapter, because the constructor does not.
        this.setAdapter(adapter);
    }

    /**
     * A plain LinearLayoutManager: the scroll flags and the spacing fields are not applied here.
     */
    public void setLinearManagerOrientation(int orientation) {
        layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(orientation);
        this.setLayoutManager(layoutManager);
        this.setAdapter(adapter);
    }

    public void setRowSpace(int space) {
        this.rowSpace = space;
    }

    /**
     * The caller's manager is used as given; the spacing decoration is added the same way as for
     * the grid.
     */
    public void setStaggeredGridLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        int rSpace = rowSpace;
        int cSpace = columnSpace;
        this.addItemDecoration(new GridSpacingDecoration(cSpace, rSpace));
        this.setLayoutManager(manager);
        this.setAdapter(adapter);
    }

    public void setDataAt(Collection<T> data, int idx) {
        if (adapter != null)
            adapter.setData2(data, idx);
    }

    public void setOnSelectedChanged(OnSelectedChangedListener listener) {
    }

    public interface OnSelectedChangedListener {
    }
}
