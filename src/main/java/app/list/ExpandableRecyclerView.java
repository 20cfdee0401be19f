/*
 * Shows a list through a LoadMoreAdapter subclass that the constructor creates and attaches, with
 * the adapter's page size taken from getDefaultExpandCount. Subclasses supply content views
 * through createContentView. getSeeMoreView, getHideView and getNoMoreView build footer rows with
 * createFooterView and differ only in icon and text. setDataList replaces the items in place and
 * resets the adapter's noMore flag, and two setters choose a grid or a linear layout manager.
 */
package app.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.qcui.R;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import ui.adapter.LoadMoreAdapter;

/**
 * 收起展开式的 RecyclerView
 */
public abstract class ExpandableRecyclerView<T> extends RecyclerView {

    /**
     * Created and attached in the constructor, so data can be set before any layout manager is
     * chosen.
     */
    public LoadMoreAdapter<T> adapter;
    /**
     * Only setGridLayoutManager assigns this field; setLinLayoutManager does not.
     */
    public LayoutManager layoutManager;
    /**
     * Both spacing values are read when setGridLayoutManager runs, so set them first.
     */
    public int rowSpace;
    public int columnSpace;

    /**
     * 默认展开的数量
     */
    public abstract int getDefaultExpandCount();

    public View getHideView() {
        return createFooterView(R.mipmap.expand2_del, AppUtils.getString2(R.string.see_more_hide), AppUtils.getColor2(R.color.color_base_text), AppUtils.getColor2(R.color.color_EDEFF2));
    }

    //没有更多条目的视图_提示
    public View getNoMoreView() {
        // Icon id 0 means no drawable, so this footer shows text only.
        return createFooterView(0, AppUtils.getString2(R.string.no_more), AppUtils.getColor2(R.color.color_base_text), AppUtils.getColor2(R.color.color_EDEFF2));
    }

    //查看更多视图_提示
    public View getSeeMoreView() {
        return createFooterView(R.mipmap.expand_del, AppUtils.getString2(R.string.see_more), AppUtils.getColor2(R.color.color_base_text), AppUtils.getColor2(R.color.color_EDEFF2));
    }

    /**
     * Builds a full-width, wrap-height row with the background color, holding a centered TextView
     * with the icon drawn to the right of the text.
     */
    public View createFooterView(int btnIcon, String btnTxt, int txtColor, int bgColor) {
        RelativeLayout container = new RelativeLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        container.setBackgroundColor(bgColor);

        TextView textView = new TextView(getContext());
        // The sp11 dimension is read in pixels and converted back to sp, because
        // setTextSize(float) takes scaled pixels.
        textView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp11)));
        textView.setText(btnTxt);
        textView.setTextColor(txtColor);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, btnIcon, 0);
        textView.setCompoundDrawablePadding(AppUtils.getDimensionPx(R.dimen.dp6));
        textView.setGravity(Gravity.CENTER);

        // One dp5 dimension is used for padding on all four sides.
        int pad = R.dimen.dp5;
        textView.setPadding(AppUtils.getDimensionPx(pad), AppUtils.getDimensionPx(pad), AppUtils.getDimensionPx(pad), AppUtils.getDimensionPx(pad));

        RelativeLayout.LayoutParams rvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(textView, rvParams);

        return container;
    }

    public ExpandableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        adapter = new Owner<T>(this) {
            @Override
            public int getPageSize() {
                // The expand count is read twice. Example: a count of 0 or -1 gives a page size of
                // 2, and a count of 5 gives 5.
                return ExpandableRecyclerView.this.getDefaultExpandCount() > 0 ? ExpandableRecyclerView.this.getDefaultExpandCount() : 2;
            }
        };

        this.setAdapter(adapter);
    }

    public abstract View createContentView(int viewType);

    public void onItemClick(@NonNull View itemView, @Nullable T data) {
    }

    /**
     * The adapter of this list. owner creates the item and footer views and receives the clicks.
     */
    public abstract static class Owner<T> extends LoadMoreAdapter<T> {
        public final ExpandableRecyclerView<T> owner;

        public Owner(ExpandableRecyclerView<T> owner) {
            super(owner.getContext());
            this.owner = owner;
        }
    }

    public void setColumnSpace(int space) {
        this.columnSpace = space;
    }

    public void setDataList(List<T> m) {
        // New data collapses the list again. The list is cleared in place, and null or empty input
        // leaves it empty.
        adapter.noMore = false;
        if (adapter.items == null) {
            adapter.items = new ArrayList<>();
        }
        adapter.items.clear();
        if (m != null && !m.isEmpty()) {
            adapter.items.addAll(m);
        }
        // A full data-set change, because the whole list was replaced.
        adapter.notifyDataSetChanged();
    }

    public void setGridLayoutManager(int spanCount) {
        int rSpace = rowSpace;
        int cSpace = columnSpace;
        layoutManager = new GridLayoutManager(this.getContext(), spanCount, GridLayoutManager.VERTICAL, false);
        // Each call adds another spacing decoration, with columnSpace first, as
        // GridSpacingDecoration expects.
        this.addItemDecoration(new GridSpacingDecoration(cSpace, rSpace));
        this.setLayoutManager(layoutManager);
        this.setAdapter(adapter);
    }

    /**
     * Sets only the manager: no spacing decoration is added and the adapter attached in the
     * constructor stays in place.
     */
    public void setLinLayoutManager(int orientation) {
        LinearLayoutManager lm = new LinearLayoutManager(this.getContext());
        lm.setOrientation(orientation);
        this.setLayoutManager(lm);
    }

    public void setRowSpace(int space) {
        this.rowSpace = space;
    }
}
