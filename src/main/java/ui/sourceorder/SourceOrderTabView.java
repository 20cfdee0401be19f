/*
 * Shows two SourceOrderListView pages as tabs, one for state 3 and one for state 4, under a
 * TransportFilterView header. Filter callbacks write the same values into every list but reload
 * only the list whose state matches the reported one, so the other tab picks up the change on its
 * next load. Tab names are mapped to states by comparing them with the tab string resources.
 * getTabNames caches the names that getTabIndex searches, so index lookups depend on getTabNames
 * having run.
 */
package ui.sourceorder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.torteren.cargo.R;
import com.torteren.qcui.bean.IValue;
import com.torteren.qcui.listener.OnFilterSelectListener;

import app.login3.BaseTabLayout;
import app.util.AppUtils;
import cargo.navigation.OnAddressSelectListener;
import filter.BaseFilterView;
import filter.TransportFilterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SourceOrderTabView extends BaseTabLayout<SourceOrderListView>
        implements OnFilterSelectListener, OnAddressSelectListener {

    public TransportFilterView filterView;

    public List<String> tabNames;

    public SourceOrderTabView(Context context) {
        super(context, null, 0);
        RelativeLayout.LayoutParams filterParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top margin of header_height pushes the filter view down by that amount.
        filterParams.setMargins(0, AppUtils.getDimensionPx(R.dimen.header_height), 0, 0);

        filterView = new TransportFilterView(getContext());
        filterView.setOnFilterSelectListener(this);
        filterView.setOnAddressSelectListener(this);
        setHeaderViewWithParams(filterView, filterParams);

        List<SourceOrderListView> listViews = new ArrayList<>();
        // List order has to match getTabNames because refreshTab picks lists by tab index. Index 0
        // is the state 3 list for the first tab, and index 1 is the state 4 list for the second.
        SourceOrderListView waybillListView = new SourceOrderListView(getContext());
        waybillListView.setStates(3);
        listViews.add(waybillListView);
        waybillListView = new SourceOrderListView(getContext());
        waybillListView.setStates(4);
        listViews.add(waybillListView);
        setDataList(listViews);
    }

    @Override
    public void onTabSelected(String text) {
        // Without a filter view, the state stays 0 and only the list refresh happens.
        int state = 0;
        if (filterView != null) {
            state = getStateByTabName(text);
            filterView.setWaybillState(state);
        }
        refreshTab(getTabIndex(text));
    }

    @Override
    public int getSelectedTabIndicatorHeight() {
        return AppUtils.getDimensionPx(R.dimen.radius_medium);
    }

    @Override
    public int getSelectedTabIndicatorWidth() {
        return AppUtils.getDimensionPx(R.dimen.width_30);
    }

    @Override
    public String[] getTabNames() {
        // The names are rebuilt and cached on every call, and getTabIndex reads this cache.
        String[] tabs = new String[]{
                AppUtils.getString2(R.string.waybill_concerning_tab),
                AppUtils.getString2(R.string.waybill_freeze_tab)};
        tabNames = Arrays.asList(tabs);
        return tabs;
    }

    public final int getStateByTabName(String text) {
        // Text matching neither tab string maps to 0, which matches no list's state.
        int state = 0;
        if (AppUtils.getString2(R.string.waybill_concerning_tab)
                .equals(text)) {
            state = 3;
        } else if (AppUtils.getString2(R.string.waybill_freeze_tab)
                .equals(text)) {
            state = 4;
        }
        return state;
    }

    public void refreshTab(int position) {
        List<SourceOrderListView> listViews = getDataList();
        // A position past the end returns before the negative-position fallback. A negative
        // position is replaced by the selected tab's index and checked again; for example, -1 with
        // the second tab selected becomes 1 and reloads the state 4 list.
        if (listViews == null || position >= listViews.size()) {
            return;
        }
        if (position < 0) {
            String text = getSelectTabName();
            int index = getTabIndex(text);
            position = index;
        }
        if (position >= listViews.size()) {
            return;
        }
        SourceOrderListView listView = listViews.get(position);
        if (listView != null) {
            listView.refresh();
        }
    }

    public final int getTabIndex(String text) {
        // Empty text or an unset name cache gives 0. Otherwise indexOf gives the position, or -1
        // for an unknown name.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        if (tabNames != null && !tabNames.isEmpty()) {
            return tabNames.indexOf(text);
        }
        return 0;
    }

    public final void applyDateFilter(int state, String begdate, String enddate) {
        // The header shows the new dates and every list stores them, but only the list with the
        // matching state reloads now.
        filterView.updatePublishTime(begdate, enddate);
        List<SourceOrderListView> listViews = getDataList();
        if (listViews != null) {
            for (int index = 0; index < listViews.size(); index++) {
                SourceOrderListView listView = listViews.get(index);
                listView.setBegdate(begdate);
                listView.setEnddate(enddate);
                if (state == listView.getStates()) {
                    listView.refresh();
                }
            }
        }
    }

    @Override
    public void onNoFilter(int state) {
        if (filterView != null) {
            // Clears the header and all five filter fields on every list. loadData treats null and
            // "" alike as absent.
            filterView.setLoadAddress(null);
            filterView.setUnloadAddress(null);
            filterView.updatePublishTime(null, null);
        }
        List<SourceOrderListView> listViews = getDataList();
        if (listViews != null) {
            for (int index = 0; index < listViews.size(); index++) {
                SourceOrderListView listView = listViews.get(index);
                listView.setNameid(null);
                listView.setBegdate(null);
                listView.setEnddate(null);
                listView.setStartdockid(null);
                listView.setUnloaddockid(null);
                if (state == listView.getStates()) {
                    listView.refresh();
                }
            }
        }
    }

    @Override
    public void onDropdownFilterClear(int state) {
        // Clearing the dropdown resets only the dates, by passing nulls to applyDateFilter. Dock
        // and name filters stay as they are.
        applyDateFilter(state, null, null);
    }

    @Override
    public void onFilterSelect(int state, String startTime,
                               String endTime, String nameid,
                               String startAddrId, String unloadAddressId,
                               String startAddrName, String unloadAddrName) {
        // Each selection goes through applyDateFilter, which updates the header dates and every
        // list.
        applyDateFilter(state, startTime, endTime);
    }

    @Override
    public void onFilterItemRemove(int state, Object item) {
        if (filterView == null) {
            return;
        }
        // The removed item is cast to IValue, and its item type picks the single filter to clear.
        IValue value = (IValue) item;
        if (value == null) {
            return;
        }
        // 15: 开始日期 16: 结束日期 3: 装货地址 6: 卸货地址
        if (value.getItemType() == 15) {
            if (filterView != null) {
                // Only the start date is cleared, in the header and in every list. The list for
                // this state then reloads.
                filterView.setPublishStartTimeFilter("");
            }
            List<SourceOrderListView> listViews = getDataList();
            if (listViews != null) {
                for (int index = 0; index < listViews.size(); index++) {
                    SourceOrderListView listView = listViews.get(index);
                    listView.setBegdate("");
                    if (state == listView.getStates()) {
                        listView.refresh();
                    }
                }
            }
        } else if (value.getItemType() == 16) {
            if (filterView != null) {
                filterView.setPublishEndTimeFilter("");
            }
            List<SourceOrderListView> listViews = getDataList();
            if (listViews != null) {
                for (int index = 0; index < listViews.size(); index++) {
                    SourceOrderListView listView = listViews.get(index);
                    listView.setEnddate("");
                    if (state == listView.getStates()) {
                        listView.refresh();
                    }
                }
            }
        } else if (value.getItemType() == 3) {
            // Address items are cleared in the header through updateFilterItem with empty text and
            // id for the same item type. Each list's start dock id is reset to null.
            BaseFilterView tv = filterView;
            if (tv != null) {
                tv.updateFilterItem("", "", value.getItemType());
            }
            List<SourceOrderListView> listViews = getDataList();
            for (int index = 0; index < listViews.size(); index++) {
                SourceOrderListView listView = listViews.get(index);
                listView.setStartdockid(null);
                if (state == listView.getStates()) {
                    listView.refresh();
                }
            }
        } else if (value.getItemType() == 6) {
            BaseFilterView tv = filterView;
            if (tv != null) {
                tv.updateFilterItem("", "", value.getItemType());
            }
            List<SourceOrderListView> listViews = getDataList();
            for (int index = 0; index < listViews.size(); index++) {
                SourceOrderListView listView = listViews.get(index);
                listView.setUnloaddockid(null);
                if (state == listView.getStates()) {
                    listView.refresh();
                }
            }
        }
    }

    /**
     * REFRESH_SOURCE_ORDER: reloads the list showing the given state (a publish posts 0, which
     * reloads every list).
     */
    public void setState(int state) {
        List<SourceOrderListView> listViews = getDataList();
        if (listViews == null) {
            return;
        }
        for (int index = 0; index < listViews.size(); index++) {
            SourceOrderListView listView = listViews.get(index);
            // Any state above 0 reloads only the list with that state, e.g. 4 reloads only the
            // second list.
            if (state <= 0 || state == listView.getStates()) {
                listView.refresh();
            }
        }
    }

    /**
     * Collapses the open filter panel (back key on the cargo tab).
     */
    public void closeFilter() {
        if (filterView != null && filterView.moreFilterView != null) {
            filterView.moreFilterView.hide();
        }
    }

    public SourceOrderListView getCurSelectTabList() {
        List<SourceOrderListView> lists = getDataList();
        if (lists == null || lists.isEmpty()) {
            return null;
        }
        String text = getSelectTabName();
        // Maps the selected tab name to its state and returns the list with that state. It returns
        // null when the name matches neither tab.
        int state = getStateByTabName(text);
        for (int index = 0; index < lists.size(); index++) {
            SourceOrderListView listView = lists.get(index);
            if (state == listView.getStates()) {
                return listView;
            }
        }
        return null;
    }

    @Override
    public int getTabTextColorStateList() {
        return R.color.tab_text_color_state;
    }
}
