/*
 * Home screen whose content is a HomeTabView. Each tab change resets the title bar: the cargo tab
 * shows its title and a filter action, the finance tab shows its title only, and other tabs hide
 * the title. onCreate hides the back button and attaches one observer per LiveDataBus channel,
 * each tied to this activity. Back first collapses an expanded "more filter" panel on the current
 * tab. Otherwise it falls through to a press-twice-to-exit check.
 */
package com.torteren.cargo.activity;

import android.os.Bundle;
import android.view.View;

import com.torteren.cargo.R2;
import com.torteren.qccore.bean.waybill.WaybillListFilter;
import com.torteren.qcui.base.view.BaseTitleView;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.util.LiveDataBus;

import app.action.MenuClickListener;
import app.callbacks.AccountStateObserver;
import app.callbacks.SearchResultObserver;
import app.callbacks.FilterObserver;
import app.callbacks.ListDataObserver;
import app.callbacks.MainLiveDataObserver;
import app.callbacks.MainRefreshObserver;
import app.callbacks.MainTabVisibilityObserver;
import app.callbacks.CompanyListCallback;
import app.core.MainApplication;
import filter.TransportFilterView;
import filter.WaybillFilterPanel;
import app.home.HomeTabView;
import ui.sourceorder.SourceOrderTabView;
import app.util.AppUtils;
import ui.sourceorder.OrderListContainer;
import app.waybill2.WaybillTabLayout;
import app.ui.widget.CollapsibleLayout;
import com.torteren.cargo.R;

public class MainActivity extends ShipperBaseActivity {


    /**
     * Created in createContentView; onBackPressed skips panel handling while it is null.
     */
    public HomeTabView tabController;

    @Override
    public View createContentView() {
        tabController = new HomeTabView(this) {

            @Override
            public void onTabChanged(String selectTab) {
                super.onTabChanged(selectTab);
                // Tabs are matched by their label text, so selectTab must equal the localized
                // string for the branch to match.
                if(AppUtils.getString2(R2.string.tab_cargo).equals(selectTab)) {
                    BaseTitleView titleView = MainActivity.this.titleView;
                    titleView.titleText.setText(selectTab);
                    titleView.setVisibilityForce(titleView.titleLayout, View.VISIBLE);
                    // The listener is built with the anonymous HomeTabView as its this, not the
                    // activity.
                    MainActivity.this.setRightAction(AppUtils.getString2(R2.string.action_cargo_list_filter), R.mipmap.ic_title_filter, new MenuClickListener(this, 1));
                } else if(AppUtils.getString2(R2.string.tab_finance).equals(selectTab)) {
                    BaseTitleView titleView = MainActivity.this.titleView;
                    titleView.titleText.setText(selectTab);
                    titleView.setVisibilityForce(titleView.titleLayout, View.VISIBLE);
                    MainActivity.this.hideRightAction();
                } else {
                    BaseTitleView titleView = MainActivity.this.titleView;
                    titleView.setVisibilityForce(titleView.titleLayout, View.GONE);
                    MainActivity.this.hideRightAction();
                }
            }
        };
        return tabController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The home screen is a root screen, so the back button is hidden.
        titleView.setVisibilityForce(titleView.backButton, View.GONE);
        // Each channel is looked up by name and payload type, observed with this activity as
        // lifecycle owner, and each observer receives the activity.
        LiveDataBus.get()
                .with("usr_changed", QcLiveData.class)
                .observe(this, new MainLiveDataObserver(this));
        LiveDataBus.get()
                .with("on_source_list_data_loaded", Boolean.class)
                .observe(this, new MainTabVisibilityObserver(this));
        LiveDataBus.get()
                .with("on_waybill_list_data_loaded", Integer.class)
                .observe(this, new MainRefreshObserver(this));
        LiveDataBus.get()
                .with("REFRESH_WAYBILL", Boolean.class)
                .observe(this, new CompanyListCallback(this, 0));
        LiveDataBus.get()
                .with("REFRESH_SOURCE_ORDER", QcLiveData.class)
                .observe(this, new AccountStateObserver(this, 0));
        LiveDataBus.get()
                .with("WAYBILL_LIST_FILTER", WaybillListFilter.class)
                .observe(this, new FilterObserver(this, 0));
        LiveDataBus.get()
                .with("SHOW_WAYBILL_LIST_MORE_FILTER", Integer.class)
                .observe(this, new ListDataObserver(this, 0));
        LiveDataBus.get()
                .with("SOURCE_ORDER_GOTO_WAYBILL", QcLiveData.class)
                .observe(this, new SearchResultObserver(this, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public long lastBackPressTime = 0;


    @Override
    public void onBackPressed() {
        HomeTabView homeTabView = tabController;
        if (homeTabView != null) {
            String selectTab = homeTabView.getSelectTab();
            // 返回键先用于收起当前标签页已展开的筛选面板
            boolean handled = true;
            if (AppUtils.getString2(R2.string.tab_finance).equals(selectTab)) {
                // On the finance-labelled tab the panel is reached through cargoView.
                WaybillTabLayout waybillTab = homeTabView.cargoView;
                if (waybillTab != null) {
                    WaybillFilterPanel filterPanel;
                    CollapsibleLayout collapsibleLayout;
                    boolean expanded;
                    // The panel counts as expanded only when both the panel and its moreFilterView
                    // exist.
                    if ((filterPanel = waybillTab.dialog) != null
                            && (collapsibleLayout = filterPanel.moreFilterView) != null) {
                        expanded = collapsibleLayout.expanded;
                    } else {
                        expanded = false;
                    }
                    if (expanded) {
                        WaybillFilterPanel panel = waybillTab.dialog;
                        if (panel != null) {
                            CollapsibleLayout layout = panel.moreFilterView;
                            if (layout != null) {
                                // Collapses the layout directly; the null checks are repeated
                                // before hiding.
                                layout.hide();
                            }
                        }
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
            } else if (AppUtils.getString2(R2.string.tab_cargo).equals(selectTab)) {
                // On the cargo-labelled tab the filter is reached through financeView.listView.
                SourceOrderTabView sourceOrderTab = homeTabView.financeView.listView;
                if (sourceOrderTab != null) {
                    TransportFilterView filterView = sourceOrderTab.filterView;
                    CollapsibleLayout collapsibleLayout;
                    boolean expanded;
                    if (filterView != null && (collapsibleLayout = filterView.moreFilterView) != null) {
                        expanded = collapsibleLayout.expanded;
                    } else {
                        expanded = false;
                    }
                    if (expanded) {
                        // Here the close is handed to the tab view instead of hiding the layout
                        // directly.
                        sourceOrderTab.closeFilter();
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }
            // A press that collapsed a panel returns here and does not update lastBackPressTime.
            if (handled) {
                return;
            }
        }

        // 双击退出逻辑
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast(AppUtils.getString2(R2.string.tip_click_to_exit_app));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ((MainApplication) getApplication()).finishActivities();
            ((MainApplication) getApplication()).exitApp();
        }
    }
}
