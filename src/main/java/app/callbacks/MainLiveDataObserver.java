/*
 * Reacts to a QcLiveData change by refreshing the home screen sub-views held by the activity's
 * tabController. It refreshes the user center, returns the order list's selected tab to its
 * no-filter state and resets its extra filter when expanded. It then resets the cargo tab's filter
 * dialog in the same way. Each sub-view is skipped when null, and a null value or a null tab
 * controller ends the call early.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import app.home.HomeTabView;
import app.home.UserCenterView;
import app.waybill2.WaybillTabLayout;
import com.torteren.cargo.activity.MainActivity;
import com.torteren.qcui.bean.QcLiveData;
import filter.BaseFilterView;
import ui.sourceorder.OrderListContainer;
import ui.sourceorder.SourceOrderTabView;

import java.util.Objects;

public final class MainLiveDataObserver implements Observer {
    /**
     * Activity whose tab controller is read on each change. It is set only through the
     * constructor.
     */
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = activity;
        QcLiveData qcLiveData = (QcLiveData) obj;
        int i = MainActivity.NO_FLAG;
        Objects.requireNonNull(mainActivity);
        // A null emission leaves every view as it is.
        if (qcLiveData == null) {
            return;
        }
        HomeTabView homeTabView = mainActivity.tabController;
        if (homeTabView == null) {
            return;
        }
        qcLiveData.isExtra();
        UserCenterView userCenterView = homeTabView.userCenterView;
        if (userCenterView != null) {
            userCenterView.refresh();
        }
        OrderListContainer orderListContainer = homeTabView.financeView;
        if (orderListContainer != null) {
            SourceOrderTabView sourceOrderTabView = orderListContainer.listView;
            if (sourceOrderTabView != null) {
                // Reapplies the no-filter state for the tab that is currently selected, looked up
                // by its name.
                sourceOrderTabView.onNoFilter(sourceOrderTabView.getStateByTabName(sourceOrderTabView.getSelectTabName()));
                BaseFilterView baseFilterView = sourceOrderTabView.filterView;
                // Evaluates to 1 only when a filter view exists and its extra-filter panel is
                // expanded. Only then is the extra filter reset.
                if ((baseFilterView == null || !baseFilterView.moreFilterView.expanded ? 0 : 1) != 0) {
                    baseFilterView.resetMoreFilter();
                }
            }
        }
        WaybillTabLayout waybillTabLayout = homeTabView.cargoView;
        if (waybillTabLayout != null) {
            // Resets the cargo tab's filter, passing true. The extra-filter reset below is
            // separate and runs only when that panel is expanded.
            waybillTabLayout.dialog.resetFilter(true);
            BaseFilterView baseFilterView2 = waybillTabLayout.dialog;
            if (baseFilterView2 != null && baseFilterView2.moreFilterView.expanded) {
                baseFilterView2.resetMoreFilter();
            }
        }
    }

    public MainLiveDataObserver(MainActivity activity) {
        this.activity = activity;
    }
}
