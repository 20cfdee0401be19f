/*
 * Waybill list screen with seven status tabs, each backed by a page holding a WaybillRecyclerView.
 * getTabIdByName turns a localized tab name into the numeric id the pages carry, and
 * getRecyclerByTabId finds the page by that id, so most methods go from name to id to list.
 * applyFilter pushes one filter to every page, and onTabSelected refreshes the shown page.
 * updateFilterButton picks the floating button from the panel state and the selected tab.
 */
package app.waybill2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.api.CargoApi;
import app.callbacks.ViewClickHandler;
import app.list.BaseListLayout;
import app.listener.MultiActionClickListener;
import app.login3.BaseTabLayout;
import app.util.AppUtils;
import cargo.navigation.IntentNavigator;

import com.torteren.cargo.R;
import com.torteren.cargo.view.waybill.WaybillRecyclerView;
import com.torteren.cargo.waybill.BatchInvoiceListActivity;
import com.torteren.qccore.bean.waybill.WaybillListFilter;
import com.torteren.qcui.view.DragFloatingImageButton;

import filter.WaybillFilterPanel;

import java.util.List;

public class WaybillTabLayout extends BaseTabLayout<com.torteren.cargo.view.waybill.WaybillTabLayout> {
    /**
     * Equals the id that getTabIdByName returns for the all-work tab and for any unknown name.
     */
    public static final int DEFAULT_TAB_ID = 0;
    public com.torteren.cargo.view.waybill.WaybillTabLayout previousTab;
    public com.torteren.cargo.view.waybill.WaybillTabLayout selectedTab;
    /**
     * Filter panel that cancelRequest, applyFilter and updateFilterButton skip when it is null;
     * updateFilterButton also reads its expanded flag.
     */
    public WaybillFilterPanel dialog;
    /**
     * Must be set before updateFilterButton or showTabButton runs, because neither checks it for
     * null.
     */
    public DragFloatingImageButton floatingButton;
    /**
     * The pending_get (4) and pending_invoice (8) pages, kept by HomeTabView when it builds the
     * pages.
     */
    public com.torteren.cargo.view.waybill.WaybillTabLayout listViewTab4;
    public com.torteren.cargo.view.waybill.WaybillTabLayout listViewTab8;

    public WaybillTabLayout(Context context) {
        super(context, null, 0);
    }

    @Override
    public String[] getTabNames() {
        // Tab ids are not these positions: getTabIdByName maps the sixth name to 20 and the
        // seventh to 8, so id lookups must go through it.
        return new String[]{
                AppUtils.getString2(R.string.all_work),
                AppUtils.getString2(R.string.pending_bind),
                AppUtils.getString2(R.string.pending_report),
                AppUtils.getString2(R.string.pending_report_examine),
                AppUtils.getString2(R.string.pending_get),
                AppUtils.getString2(R.string.report_not_pass),
                AppUtils.getString2(R.string.pending_invoice) };
    }

    @Override
    public boolean usesScrollableTabMode() {
        return false;
    }

    @Override
    public int getSelectedTabIndicatorWidth() {
        return AppUtils.getDimensionPx(R.dimen.tab_select_indicator_width);
    }

    @Override
    public int getSelectedTabIndicatorHeight() {
        return AppUtils.getDimensionPx(R.dimen.tab_select_indicator_height);
    }

    public void cancelRequest() {
        if (dialog != null && dialog.moreView2 != null) {
            dialog.moreView2.hide();
        }
    }

    /**
     * Rebuilds the panel items and gives every page the filter, but reloads only the page whose
     * recycler id equals the selected tab's id. The other pages show the filter once onTabSelected
     * refreshes them.
     */
    public void applyFilter(WaybillListFilter filter) {
        if (dialog != null) {
            dialog.buildFilterItems(filter);
        }
        // For example, with pending_get selected this is 4, so only the page with id 4 reloads.
        int tab = getTabIdByName(getSelectTabName());
        List<com.torteren.cargo.view.waybill.WaybillTabLayout> dataList = getDataList();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                com.torteren.cargo.view.waybill.WaybillTabLayout list = dataList.get(i);
                list.setWaybillFilters(filter);
                if (tab == list.recyclerView.getTabId()) {
                    list.recyclerView.refresh();
                }
            }
        }
    }

    /**
     * Returns null when no tab name is selected; an unrecognized name resolves to id 0 and returns
     * that page's list, if there is one.
     */
    private WaybillRecyclerView getCurWaybillList() {
        String tabName = getSelectTabName();
        int tabID = getTabIdByName(tabName);
        WaybillRecyclerView waybillList = null;
        if (!TextUtils.isEmpty(tabName)) {
            waybillList = getRecyclerByTabId(tabID);
        }
        return waybillList;
    }

    /**
     * With no current page or no filter, the Intent carries no data extra; onBatchInvoiceClicked
     * adds state to it afterwards.
     */
    public Intent buildFilterIntent() {
        Intent intent = new Intent();
        WaybillRecyclerView list = getCurWaybillList();
        if (list != null && list.getFilter() != null) {
            intent.putExtra("data", list.getFilter());
        }
        return intent;
    }

    public void updateFilterButton() {
        // 筛选弹窗展开时隐藏悬浮按钮
        try {
            // Apart from the expanded case, pending_get shows the batch-receive button. The core
            // finished tab name shows the batch-invoice button with handler code 13, but only when
            // batch_invoice is in CargoApi.pendingList. Anything else hides the button.
            if (dialog != null && dialog.moreFilterView.expanded) {
                floatingButton.setVisibility(View.GONE);
            } else {
                String tabName = getSelectTabName();
                if (AppUtils.getString2(R.string.pending_get).equals(tabName)) {
                    showTabButton(tabName, R.mipmap.ic_batch_receive_floating, new MultiActionClickListener(this,8));
                } else {
                    boolean pendingGet = CargoApi.pendingList.contains("batch_invoice") && AppUtils.getString2(com.torteren.qccore.R.string.finished).equals(tabName);
                    if (pendingGet) {
                        showTabButton(tabName, R.mipmap.ic_batch_invoice,new ViewClickHandler(this,13));
                    } else {
                        floatingButton.setVisibility(View.GONE);
                    }
                }
            }
        }catch (Exception e){
            // Any exception inside, such as one from a null floatingButton, is rethrown as
            // unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * Static method that takes the layout explicitly. Without a positive tax-source value in the
     * current page's filter, it shows the select-invoice-type tip, resets panel item 19 and does
     * not navigate. With such a value, it opens BatchInvoiceListActivity carrying the current
     * filter and state 8.
     */
    public static void onBatchInvoiceClicked(WaybillTabLayout self, View view) {
        Intent intent;
        boolean gotdirect = false;
        String tips = AppUtils.getString2(R.string.tips_select_invoice_type);
        WaybillRecyclerView layout = self.getCurWaybillList();
        // The short-circuit order matters: getTaxsources runs only on a non-null filter, and
        // getValue only on a non-null tax source.
        if (layout.getFilter() == null || layout.getFilter().getTaxsources() == null || layout.getFilter().getTaxsources().getValue() <= 0) {
            AppUtils.showToast(self.getContext(), tips);
            self.dialog.resetItem(19);
            gotdirect = true;
        }

        if (!gotdirect) {
            intent = self.buildFilterIntent();
            intent.putExtra("state", 8);
            IntentNavigator.getInstance().launchActivity(self.getContext(), BatchInvoiceListActivity.class, intent);
        }
    }

    /**
     * The button follows the list contents at call time: a missing page, a null data list or zero
     * items hides it; otherwise the listener and icon are installed.
     */
    public final void showTabButton(String tabName, int drawableResId, View.OnClickListener listener) {
        // 根据标签页名称获取标签页 ID，然后通过该 ID 获取对应的列表视图
        BaseListLayout list = getRecyclerByTabId(getTabIdByName(tabName));
        if (list != null && list.getDataList() != null && !list.getDataList().isEmpty()) {
            floatingButton.setVisibility(VISIBLE);
            floatingButton.setOnClickListener(listener);
            floatingButton.setImageResource(drawableResId);
        } else {
            floatingButton.setVisibility(GONE);
        }
    }

    // 在切换标签页时进行数据刷新
    @Override
    public void onTabSelected(String tabName) {
        // An unknown name resolves to id 0 and refreshes that page, if one exists.
        int tabId = getTabIdByName(tabName);
        // 获取当前标签页对应的列表视图
        BaseListLayout currentList = getRecyclerByTabId(tabId);
        if (currentList != null) {
            // 刷新列表视图
            currentList.refresh();
        }
    }

    /**
     * 根据标签页 ID 获取对应的列表视图，ID 为 -1 时取当前选中的标签页
     *
     * @return 对应的列表视图，找不到时返回 null
     */
    public final WaybillRecyclerView getRecyclerByTabId(int tabId) {
        // getTabIdByName never returns -1, so this by-position branch runs only when a caller
        // passes -1 itself.
        if (tabId == -1) {
            // 获取当前选中标签页的索引
            int selectedPosition = getSelectedTabPosition();
            // 获取标签页的数据列表
            List<com.torteren.cargo.view.waybill.WaybillTabLayout> dataList = getDataList();
            // 如果选中标签页有效，则返回该标签页对应的列表视图
            if (selectedPosition >= 0 && dataList != null && selectedPosition < getDataList().size()) {
                return getDataList().get(selectedPosition).getWaybillRecyclerView();
            }
        } else {
            List<com.torteren.cargo.view.waybill.WaybillTabLayout> dataList = getDataList();
            if (dataList != null) {
                // The first page with a matching id wins, so a duplicate id hides later pages from
                // this lookup.
                for (int i = 0; i < dataList.size(); i++) {
                    com.torteren.cargo.view.waybill.WaybillTabLayout waybillTabPage = dataList.get(i);
                    if (tabId == waybillTabPage.getTabId()) {
                        return waybillTabPage.getWaybillRecyclerView();
                    }
                }
            }
        }
        // 返回 null
        return null;
    }

    /**
     * Ids follow getTabNames order as 0, 1, 2, 3, 4, 20, 8. A null or unmatched name falls through
     * to 0 and cannot be told apart from all-work.
     */
    public final int getTabIdByName(String tabName) {
        String all_work = AppUtils.getString2(R.string.all_work);
        if (all_work.equals(tabName)) {
            return 0;
        } else if (AppUtils.getString2(R.string.pending_bind).equals(tabName)) {
            return 1;
        } else if (AppUtils.getString2(R.string.pending_report).equals(tabName)) {
            return 2;
        } else if (AppUtils.getString2(R.string.pending_report_examine).equals(tabName)) {
            return 3;
        } else if (AppUtils.getString2(R.string.pending_get).equals(tabName)) {
            return 4;
        } else if (AppUtils.getString2(R.string.report_not_pass).equals(tabName)) {
            return 20;
        } else if (AppUtils.getString2(R.string.pending_invoice).equals(tabName)) {
            return 8;
        } else {
            return 0;
        }
    }

    @Override
    public int getTabTextColorStateList() {
        return R.color.selector_text_color_blue_green;
    }
}
