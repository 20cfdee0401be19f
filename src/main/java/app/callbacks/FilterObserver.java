/*
 * Applies filter changes from LiveData. Action 0 passes a WaybillListFilter to the main screen's
 * waybill tabs. Any other action refreshes whichever invoice record tab is currently selected,
 * using the value only to check that it is non-null. Each view along the way is null-checked, and
 * a missing view skips the update.
 */
package app.callbacks;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.home.HomeTabView;
import app.invoice.InvoiceRecordTabLayout;
import app.waybill2.WaybillTabLayout;
import com.torteren.cargo.activity.MainActivity;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.cargo.invoice.InvoiceRecordListActivity;
import com.torteren.qccore.bean.waybill.WaybillListFilter;
import com.torteren.qcui.bean.QcLiveData;

public final class FilterObserver implements Observer {
    public final Object target;
    public final int action;

    public FilterObserver(ShipperBaseActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (action) {
            case 0:
                {
                    MainActivity mainActivity = (MainActivity) target;
                    WaybillListFilter filter = (WaybillListFilter) t;
                    HomeTabView homeView = mainActivity.tabController;
                    if (homeView != null) {
                        WaybillTabLayout waybillLayout = homeView.cargoView;
                        if (waybillLayout != null) {
                            // The filter is passed even when the emitted value is null.
                            waybillLayout.applyFilter(filter);
                        }
                    }
                    return;
                }
            default:
                {
                    InvoiceRecordListActivity invoiceActivity = (InvoiceRecordListActivity) target;
                    QcLiveData data = (QcLiveData) t;
                    if (data != null) {
                        InvoiceRecordTabLayout tabLayout = invoiceActivity.recordView;
                        if (tabLayout != null) {
                            String selectTabName = tabLayout.getSelectTabName();
                            // With no selected tab name nothing is refreshed.
                            if (!TextUtils.isEmpty(selectTabName)) {
                                // The selected tab's name is turned into a state code, and that
                                // code picks the tab to refresh.
                                tabLayout.refreshTab(tabLayout.stateCodeOf(selectTabName));
                            }
                        }
                    }
                    return;
                }
        }
    }
}
