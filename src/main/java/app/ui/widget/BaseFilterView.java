/*
 * Abstract base for a filter panel: it inflates a layout holding a FilterRecycler of active
 * filters, a clear control and a collapsible header supplied by the subclass. setFilterDataList
 * feeds the recycler and shows the filter row only when the list has at least one entry. Item
 * delete clicks go to MultiActionListener and clear clicks to DispatchClickListener, both built
 * with this view, while subclasses supply createHeaderView, onFilterDeleted and onFilterUpdated.
 */
package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.action.DispatchClickListener;
import app.callbacks.MultiActionListener;

import com.torteren.qcui.R;
import com.torteren.qcui.bean.IValue;
import com.torteren.qcui.view.FilterRecycler;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFilterView extends FrameLayout {
    public static final int DEFAULT_STATE = 0;
    public RelativeLayout filtersLayout;
    public FilterRecycler filterRecycler;
    public CollapsibleLayout headerView;

    public BaseFilterView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        new ArrayList<>();
        inflate(context, R.layout.layout_base_filter_new_style, this);
        View filterContainer = findViewById(R.id.filter_parent);
        filtersLayout = findViewById(R.id.layout_filters);
        filterRecycler = findViewById(R.id.filter_recycler);
        filterRecycler.setItemDeleteClickListener(new MultiActionListener(this, 4));
        findViewById(R.id.tv_clear).setOnClickListener(new DispatchClickListener(this, 13));
        // createHeaderView runs inside the superclass constructor, before the subclass's own field
        // initialisers, so implementations must not depend on their instance fields.
        headerView = createHeaderView();
        // The header starts GONE; CollapsibleLayout.show makes it visible when needed.
        headerView.setVisibility(GONE);
        ((LinearLayout) filterContainer).addView(headerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public abstract CollapsibleLayout createHeaderView();

    public abstract void onFilterDeleted(int index);

    public abstract void onFilterUpdated(int index, IValue value);

    public void setFilterDataList(List<IValue> filters) {
        filterRecycler.setDataList(filters);
        // Null and empty lists both hide the filter row, though the recycler is still given the
        // list as passed, null included.
        if (filters != null && !filters.isEmpty()) {
            filtersLayout.setVisibility(VISIBLE);
        } else {
            filtersLayout.setVisibility(GONE);
        }
    }
}
