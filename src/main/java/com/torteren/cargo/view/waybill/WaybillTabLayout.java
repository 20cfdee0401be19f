/*
 * One tab page of the waybill list. It inflates a statistics header and a WaybillRecyclerView, and
 * routes the list's statistics callback through a StatisticsEventRouter built with this layout.
 * The tab id and filters are forwarded to the list, which uses them for its requests.
 */
package com.torteren.cargo.view.waybill;

import android.content.Context;
import android.widget.RelativeLayout;

import app.sourceorder.StatisticsEventRouter;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.waybill.WaybillListFilter;

public class WaybillTabLayout extends RelativeLayout {
    public WaybillListStaticsView statisticsView;
    public WaybillRecyclerView recyclerView;

    public WaybillTabLayout(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.waybill_list_item, this);
        statisticsView = (WaybillListStaticsView) findViewById(R.id.view_statics);
        recyclerView = (WaybillRecyclerView) findViewById(R.id.recycler_view);
        // The router is built with this layout and the constant 4, and the list casts its listener
        // to this type when statistics arrive.
        recyclerView.setOnWaybillStaticChangeListener(new StatisticsEventRouter(this, 4));
    }

    public int getTabId() {
        // Returns 0 when the layout holds no recycler view.
        return recyclerView != null ? recyclerView.getTabId() : 0;
    }

    public WaybillRecyclerView getWaybillRecyclerView() {
        return this.recyclerView;
    }

    public void setTabId(int tabId) {
        if (recyclerView != null) {
            recyclerView.setTabId(tabId);
        }
    }

    public void setWaybillFilters(WaybillListFilter filter) {
        recyclerView.setFilter(filter);
    }
}
