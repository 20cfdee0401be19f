/*
 * Sets the order list's floating button visibility each time the observed value changes. The
 * button is hidden while the list's extra-filter panel is expanded. Otherwise it is shown only
 * when the selected tab's list holds at least one item. A missing tab controller or order list
 * container ends the call without touching the button.
 */
package app.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import app.home.HomeTabView;
import app.list.BaseListLayout;
import com.torteren.cargo.activity.MainActivity;
import filter.BaseFilterView;
import ui.sourceorder.OrderListContainer;
import ui.sourceorder.SourceOrderTabView;

public final class MainTabVisibilityObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = activity;
        Boolean visible = (Boolean) obj;
        HomeTabView homeTabView = mainActivity.tabController;
        if (homeTabView == null) {
            return;
        }
        OrderListContainer orderListContainer = homeTabView.financeView;
        if (orderListContainer == null) {
            return;
        }
        orderListContainer.listView.getSelectTabName();
        SourceOrderTabView sourceOrderTabView = orderListContainer.listView;
        BaseFilterView baseFilterView = sourceOrderTabView.filterView;
        // Evaluates to 1 only for a non-null filter view whose extra panel is expanded. That hides
        // the button and stops, before any list is looked at.
        if ((baseFilterView == null || !baseFilterView.moreFilterView.expanded ? 0 : 1) != 0) {
            orderListContainer.floatingButton.setVisibility(View.GONE);
            return;
        }
        BaseListLayout listLayout = sourceOrderTabView.getCurSelectTabList();
        // A null list layout, a null data list and an empty list all hide the button. For example,
        // a tab with three loaded orders shows it.
        if (listLayout == null || listLayout.getDataList() == null || listLayout.getDataList().isEmpty()) {
            orderListContainer.floatingButton.setVisibility(View.GONE);
        } else {
            orderListContainer.floatingButton.setVisibility(View.VISIBLE);
        }
    }

    public MainTabVisibilityObserver(MainActivity activity) {
        this.activity = activity;
    }
}
