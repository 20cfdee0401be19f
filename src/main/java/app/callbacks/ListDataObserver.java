/*
 * Handles three kinds of list data. Action 0 takes an Integer and sets the visibility of the
 * waybill filter panel's more holder on the main screen. Action 1 pushes an InvoiceRecordFilter to
 * the invoice record screen: it rebuilds the filter chips, gives the filter to every tab and
 * refreshes only the tab whose list state matches the selected tab. Any other action loads a role
 * list into the add/edit account screen. The activity passed in must match the action, or the cast
 * throws.
 */
package app.callbacks;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.home.HomeTabView;
import app.invoice.InvoiceRecordTabLayout;
import app.invoice.InvoiceRecordTabView;
import app.ui.widget.BaseFilterView;
import app.util.AppUtils;
import com.torteren.cargo.activity.MainActivity;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.cargo.invoice.InvoiceRecordListActivity;
import com.torteren.cargo.shipperaccount.AddAndEditAccountActivity;
import com.torteren.qccore.bean.invoice.InvoiceRecordFilter;
import com.torteren.qcui.bean.IValue;
import com.torteren.qcui.bean.QcLiveData;
import filter.WaybillFilterPanel;

import java.util.ArrayList;
import java.util.List;
import com.torteren.cargo.R;

public final class ListDataObserver implements Observer {
    public final Object target;
    public final int action;

    public ListDataObserver(ShipperBaseActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (action) {
            case 0:
                {
                    MainActivity mainActivity = (MainActivity) target;
                    Integer count = (Integer) t;
                    HomeTabView homeView = mainActivity.tabController;
                    if (homeView != null) {
                        // A null value throws when unboxed. homeView.cargoView must exist; only its
                        // filter panel is checked. The value is the visibility of the panel's
                        // "more" holder.
                        int intValue = count;
                        WaybillFilterPanel filterPanel = homeView.cargoView.dialog;
                        if (filterPanel != null) {
                            filterPanel.setMoreViewHolderVisible(intValue);
                        }
                    }
                    return;
                }
            case 1:
                {
                    InvoiceRecordListActivity invoiceActivity = (InvoiceRecordListActivity) target;
                    InvoiceRecordFilter filter = (InvoiceRecordFilter) t;
                    InvoiceRecordTabLayout tabLayout = invoiceActivity.recordView;
                    if (tabLayout != null) {
                        List<InvoiceRecordTabView> tabViews = tabLayout.tabs;
                        int i = 0;
                        // With no tabs, neither the chips nor the tab filters are updated.
                        if (tabViews != null && !tabViews.isEmpty()) {
                            BaseFilterView filterView = tabLayout.filterView;
                            if (filterView != null) {
                                // A null filter clears the chips, and the loop below still hands
                                // null to every tab.
                                if (filter == null) {
                                    filterView.setFilterDataList(null);
                                } else {
                                    // Chips are added in this order: tax source, start time, end
                                    // time, invoice number. Each chip holds a label, a value and a
                                    // numeric code. For example, a filter with only a begin time
                                    // set yields one chip labelled as start time, with code 7.
                                    ArrayList<IValue> list = new ArrayList<>();
                                    // Tax source is an object, so it is checked for null and shown
                                    // by its name; the other fields are strings checked for
                                    // emptiness.
                                    if (filter.getTaxsource() != null) {
                                        list.add(new IValue(AppUtils.getString(R.string.filter_tax_source_2), filter.getTaxsource().getName(), 19));
                                    }
                                    if (!TextUtils.isEmpty(filter.getBegtime())) {
                                        list.add(new IValue(AppUtils.getString(R.string.label_start_time), filter.getBegtime(), 7));
                                    }
                                    if (!TextUtils.isEmpty(filter.getEndtime())) {
                                        list.add(new IValue(AppUtils.getString(R.string.label_end_time), filter.getEndtime(), 8));
                                    }
                                    if (!TextUtils.isEmpty(filter.getInvoicenumber())) {
                                        list.add(new IValue(AppUtils.getString(R.string.label_invoice_number), filter.getInvoicenumber(), 10));
                                    }
                                    filterView.setFilterDataList(list);
                                }
                            }
                            // The selected tab's state is computed once, before the loop, and
                            // compared against each tab's list.
                            int state = tabLayout.stateCodeOf(tabLayout.getSelectTabName());
                            for (; i < tabLayout.tabs.size(); i++) {
                                InvoiceRecordTabView tabView = tabLayout.tabs.get(i);
                                tabView.setWaybillDropFilter(filter);
                                // Suppose the selected tab maps to state s. Every tab receives the
                                // filter, but only lists whose state equals s reload now.
                                if (tabView.getRecyclerView().getState() == state) {
                                    tabView.getRecyclerView().refresh();
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    AddAndEditAccountActivity accountActivity = (AddAndEditAccountActivity) target;
                    QcLiveData data = (QcLiveData) t;
                    // Values from any source other than 0 are ignored.
                    if (data != null && data.getSource() == 0) {
                        // The payload is stored as a raw List; the element type is not checked
                        // here.
                        accountActivity.roles = (List) data.getData();
                        accountActivity.showRoles();
                    }
                    return;
                }
        }
    }
}
