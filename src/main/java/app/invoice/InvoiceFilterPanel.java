/*
 * Collapsible filter panel for the invoice record list, with a date range picker, a tax source
 * picker and reset and confirm buttons. The constructor inflates the layout and binds three
 * required child views. If any is absent, it fails with that view's resource name. The current
 * filter object lives in the filter field, and postFilter publishes it, possibly null, on the
 * "INVOICE_RECORD_FILTER" LiveDataBus channel.
 */
package app.invoice;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.torteren.cargo.view.filter.FilterTaxSourceView;
import com.torteren.qccore.bean.invoice.InvoiceRecordFilter;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.dateselect.BaseFilterTimeView;

import app.action.MultiClickListener;
import app.callbacks.ActionClickListener3;
import app.databinding.InvoiceFilterPanelBinding;
import app.ui.widget.CollapsibleLayout;
import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;
import com.torteren.cargo.R;

/**
 * 开票记录 -- 筛选面板布局
 * 
 */
public class InvoiceFilterPanel extends CollapsibleLayout {
    public static final int DEFAULT_TYPE = 0;
    public InvoiceRecordFilter filter;
    public InvoiceFilterPanelBinding binding;
    public InvoiceFilterPanel(Context context) {
        super(context, null, 0);
        View view = inflate(context, R.layout.panel_invoice_filter, this);
        // missingId is advanced before each lookup, so when a lookup returns null it names the
        // view that failed. The binding is built only after all three views are found.
        int missingId = R.id.action_view_6;
        QcBaseActionView actionView = (QcBaseActionView) ViewBindings.findChildViewById(view, R.id.action_view_6);
        if (actionView != null) {
            missingId = R.id.time_view_2;
            BaseFilterTimeView timeView = (BaseFilterTimeView) ViewBindings.findChildViewById(view, R.id.time_view_2);
            if (timeView != null) {
                missingId = R.id.tax_source_view;
                FilterTaxSourceView taxSourceView = (FilterTaxSourceView) ViewBindings.findChildViewById(view, R.id.tax_source_view);
                if (taxSourceView != null) {
                    binding = new InvoiceFilterPanelBinding((RelativeLayout) view, actionView, timeView, taxSourceView);

                    // Both pickers use the day-precision "yyyy-MM-dd" pattern, and the same 4 and
                    // false arguments are passed to each.
                    timeView.setupStartTimePicker(AppUtils.getString2(R.string.label_start_time),
                            AppUtils.getString2(R.string.hint_select_start_time),
                            4,
                            false,
                            "yyyy-MM-dd");

                    binding.timeView.setupEndTimePicker(AppUtils.getString2(R.string.label_end_time),
                            AppUtils.getString2(R.string.hint_select_end_time),
                            4,
                            false,
                            "yyyy-MM-dd");

                    // Reset and confirm get different listener classes, each given this panel with
                    // kind 3.
                    binding.actionView.setCancelAction(AppUtils.getString2(R.string.reset_2), R.drawable.bg_button_cancel_gray, new ActionClickListener3(this, 3));
                    binding.actionView.setConfirmAction(AppUtils.getString2(R.string.confirm_2), R.drawable.bg_button_confirm_blue, new MultiClickListener(this, 3));
                    // Returning here skips the exception below, which is reached only when a view
                    // lookup returned null.
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    public void postFilter() {
        // Publishes the current filter reference, which is null after a full reset, typed as
        // InvoiceRecordFilter.
        LiveDataBus.get().with("INVOICE_RECORD_FILTER", InvoiceRecordFilter.class).postValue(filter);
    }

    public InvoiceRecordFilter getFilter() {
        return filter;
    }
    /**
     * InvoiceFilterView passes null here when the end-time filter is removed.
     */
    public void setApplyEndTime(String applyEndTime) {
        binding.timeView.setEndTime(applyEndTime);
    }

    public void setApplyStartTime(String applyStartTime) {
        binding.timeView.setStartTime(applyStartTime);
    }

    /**
     * Only replaces the reference. Nothing is published until postFilter is called.
     */
    public void setFilter(InvoiceRecordFilter invoiceRecordFilter) {
        filter = invoiceRecordFilter;
    }

    /**
     * InvoiceFilterView passes null here when the tax source filter is removed.
     */
    public void setTaxSource(Crgovos.Taxsources taxsources) {
        binding.taxSourceView.setTaxSource(taxsources);
    }

    public void setInvoiceCode(String invoiceNumber) {
    }
}
