/*
 * On each change, asks the cargo tab in the activity's home tab controller to update its filter
 * button, and does nothing when the controller or the cargo tab is null.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import app.home.HomeTabView;
import app.waybill2.WaybillTabLayout;
import com.torteren.cargo.activity.MainActivity;

public final class MainRefreshObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = activity;
        Integer tabType = (Integer) obj;
        HomeTabView homeTabView = mainActivity.tabController;
        if (homeTabView != null) {
            WaybillTabLayout cargoView = homeTabView.cargoView;
            if (cargoView != null) {
                cargoView.updateFilterButton();
            }
        }
    }

    public MainRefreshObserver(MainActivity activity) {
        this.activity = activity;
    }
}
