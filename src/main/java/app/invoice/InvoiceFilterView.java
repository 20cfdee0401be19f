/*
 * Filter bar for the invoice record list, whose header is an InvoiceFilterPanel created in
 * createHeaderView. Removing all filters resets every panel field and drops the filter object.
 * Removing one filter item clears only the matching panel field and filter property. Both paths
 * end by reposting the panel's filter.
 */
package app.invoice;

import android.content.Context;

import com.torteren.qccore.bean.invoice.InvoiceRecordFilter;
import com.torteren.qcui.bean.IValue;

import app.ui.widget.BaseFilterView;
import app.ui.widget.CollapsibleLayout;

public class InvoiceFilterView extends BaseFilterView {
    public InvoiceFilterPanel filterView;
    public InvoiceFilterView(Context context) {
        super(context, null, 0);
    }
    @Override
    public CollapsibleLayout createHeaderView() {
        filterView = new InvoiceFilterPanel(getContext());
        return filterView;
    }

    @Override
    public void onFilterDeleted(int itemType) {
        // Before createHeaderView has run there is no panel, so deletions are ignored.
        if (filterView == null){
            return;
        }
        // The displayed filter items are cleared first, then every panel field, and finally a null
        // filter is posted.
        setFilterDataList(null);
        filterView.setTaxSource(null);
        filterView.setInvoiceCode(null);
        filterView.setApplyStartTime(null);
        filterView.setApplyEndTime(null);
        filterView.setFilter(null);
        filterView.postFilter();
    }

    @Override
    public void onFilterUpdated(int itemType, IValue value) {
        if (filterView == null || value == null) {
            return;
        }
        InvoiceRecordFilter filter = filterView.getFilter();

        // Item types map to fields: 19 tax source, 7 start time, 8 end time, 10 invoice number.
        // For example, removing type 7 nulls the start picker and begtime and then posts the
        // filter. Any other type clears nothing but still reposts.
        if (value.getItemType() == 19) {
            filterView.setTaxSource(null);
            if ((filter != null)) {
                filter.setTaxsource(null);
            }
        } else if (value.getItemType() == 7) {
            filterView.setApplyStartTime(null);
            if ((filter != null)) {
                filter.setBegtime(null);
            }
        } else if (value.getItemType() == 8) {
            filterView.setApplyEndTime(null);
            if ((filter != null)) {
                filter.setEndtime(null);
            }
        } else if (value.getItemType() == 10) {
            filterView.setInvoiceCode(null);
            if ((filter != null)) {
                filter.setInvoicenumber(null);
            }
        }
        filterView.postFilter();
    }

    public CollapsibleLayout getFilterView() {
        return filterView;
    }
}
