/*
 * Filter panel subclass that makes its owning WaybillTabLayout recompute the floating button
 * whenever the panel expands or collapses.
 */
package app.waybill2;

import android.content.Context;

import filter.WaybillFilterPanel;

// 筛选面板展开或收起时刷新 WaybillTabLayout 的悬浮按钮
public class FilterStateListener extends WaybillFilterPanel {
    public final WaybillTabLayout owner;

    public FilterStateListener(WaybillTabLayout owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /**
     * The boolean argument is ignored here and in onCollapse, because updateFilterButton reads the
     * expanded flag from owner.dialog itself.
     */
    @Override
    public void onExpand(boolean openOrclose) {
        owner.updateFilterButton();
    }

    @Override
    public void onCollapse(boolean openOrclose) {
        owner.updateFilterButton();
    }
}
