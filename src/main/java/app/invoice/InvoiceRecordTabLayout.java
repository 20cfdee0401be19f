/*
 * Tabbed list of invoice records, one tab per invoice state, with an InvoiceFilterView as the
 * header. The constructor maps tab titles to numeric state codes, creates one InvoiceRecordTabView
 * per entry in map order and hands the titles and views to the base tab layout. Selecting a tab
 * refreshes the list whose state matches that tab's code. refreshTab(-1) refreshes whichever tab
 * is currently selected.
 */
package app.invoice;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.list.BaseListLayout;
import app.login3.BaseTabLayout;
import app.ui.widget.CollapsibleLayout;

public class InvoiceRecordTabLayout extends BaseTabLayout {
    /**
     * Static and rebuilt by each constructor, so all instances share the map from the most recent
     * construction.
     */
    public static LinkedHashMap<String, Integer> stateMap;

    public List<InvoiceRecordTabView> tabs;

    public InvoiceFilterView filterView;
    public InvoiceRecordTabLayout(Context context) {
        super(context, null, 0);
        filterView = new InvoiceFilterView(getContext());
        setHeaderViewWithParams(filterView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        tabs = new ArrayList<>();
        // Insertion order is kept, so tabNames and tabs line up index by index. For example, tab 0
        // "申请中" has state 1 and tab 1 "开票中" has state 7.
        stateMap = new LinkedHashMap<String, Integer>();
        stateMap.put("申请中", 1);
        stateMap.put("开票中", 7);
        stateMap.put("已开票", 2);
        stateMap.put("已作废", 4);
        stateMap.put("已驳回", 5);
        stateMap.put("已撤回", 6);
        final String[] tabNames = stateMap.keySet().toArray(new String[stateMap.size()]);

        for (Map.Entry<String, Integer> entry : stateMap.entrySet()) {
            int state = entry.getValue().intValue();
            InvoiceRecordTabView tabView = new InvoiceRecordTabView(getContext());
            tabView.setState(state);
            tabs.add(tabView);
        }

        setTabsAndData(tabNames, tabs);
    }
    @Override
    public void onTabSelected(String tabName) {
        refreshTab(stateCodeOf(tabName));
    }
    public final int stateCodeOf(String tabName) {
        // Returns 0 for a null or empty map or an empty tab name. No tab uses state 0, so
        // refreshTab then refreshes nothing.
        if ((stateMap == null) || stateMap.isEmpty() || TextUtils.isEmpty(tabName)) {
            return 0;
        }
        return (int) stateMap.get(tabName);
    }
    public final void refreshTab(int state) {
        if ((tabs == null) || tabs.isEmpty()) {
            return;
        }
        BaseListLayout pagedView = null;
        // -1 refreshes the currently selected tab
        if (state == -1) {
            // The selected position is bounds-checked against tabs, so an out-of-range or negative
            // position refreshes nothing.
            int position = getSelectedTabPosition();
            if ((position >= 0) && (position < tabs.size())) {
                pagedView = tabs.get(position).getRecyclerView();
            }
        } else {
            // Any other state is compared with each tab's list state, and the first match wins.
            // For example, refreshTab(2) refreshes the "已开票" tab, while an unknown state refreshes
            // nothing.
            for (int i = 0; i < tabs.size(); i++) {
                InvoiceRecordTabView invoiceRecordTabView = tabs.get(i);
                if (state == invoiceRecordTabView.getRecyclerView().getState()) {
                    pagedView = invoiceRecordTabView.getRecyclerView();
                    break;
                }
            }
        }
        if (pagedView != null) {
            pagedView.refresh();
        }
    }

    /**
     * Returns the filter panel, which is null until the filter view has created its header.
     */
    public CollapsibleLayout getFilter() {
        return filterView.getFilterView();
    }
}
