/*
 * Reloads a list when the observed LiveData fires, and always ignores the emitted value. Action 0
 * refreshes the main screen's waybill list for tab id -1, through null checks on each level.
 * Action 1 re-requests waybill details for the stored waybill id, showing a loading dialog first.
 * Any other action refreshes the role list. As with the sibling observers, the constructor's
 * activity must match the action or the cast fails.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import app.api.CargoApi;
import app.home.HomeTabView;
import app.list.BaseListLayout;
import app.waybill.WaybillDetailsListener;
import app.waybill2.WaybillTabLayout;
import com.torteren.cargo.activity.MainActivity;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.cargo.activity.waybill.WaybillDetailsActivity;
import com.torteren.cargo.shipperaccount.RoleListActivity;

public final class CompanyListCallback implements Observer {
    public final Object target;
    public final int action;

    public CompanyListCallback(ShipperBaseActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (action) {
            case 0:
                {
                    MainActivity mainActivity = (MainActivity) target;
                    HomeTabView homeView = mainActivity.tabController;
                    if (homeView != null) {
                        WaybillTabLayout waybillLayout = homeView.cargoView;
                        if (waybillLayout != null) {
                            // The list is looked up by tab id -1; if no list is registered under
                            // that id, nothing is refreshed.
                            BaseListLayout listLayout = waybillLayout.getRecyclerByTabId(-1);
                            if (listLayout != null) {
                                listLayout.refresh();
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    WaybillDetailsActivity detailsActivity = (WaybillDetailsActivity) target;
                    // The dialog is shown before the request starts, and WaybillDetailsListener
                    // receives the activity to handle the response.
                    detailsActivity.showLoadingDialog(false, false);
                    CargoApi.getInstance().getWaybillDetails(detailsActivity.waybillId, new WaybillDetailsListener(detailsActivity));
                    return;
                }
            default:
                {
                    RoleListActivity roleActivity = (RoleListActivity) target;
                    // Only the list is checked; the binding must already exist.
                    BaseListLayout listLayout = roleActivity.binding.roleListView;
                    if (listLayout != null) {
                        listLayout.refresh();
                    }
                    return;
                }
        }
    }
}
