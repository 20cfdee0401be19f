/*
 * Builds the expanded waybill filter form. It inflates a layout of text, picker and time-range
 * widgets, collects them into a WaybillFilterBinding, and gives each a title and hints. The form
 * and its owner share the public filter and binding fields, and the owner edits both directly.
 * postFilter publishes filter on LiveDataBus under the key WAYBILL_LIST_FILTER. clearFilterValues
 * empties the widgets and optionally the filter's fields, while setSourceIdFilter writes one field
 * and its widget together.
 */
package filter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.torteren.cargo.R;
import com.torteren.cargo.view.filter.BaseFilterTimeView;
import com.torteren.cargo.view.filter.BaseSelectFilterView;
import com.torteren.cargo.view.filter.FilterAgentView;
import com.torteren.cargo.view.filter.FilterGoodsNameViewOldStyle;
import com.torteren.cargo.view.filter.FilterInvoiceStateView;
import com.torteren.cargo.view.filter.FilterShipNameView;
import com.torteren.cargo.view.filter.FilterTaxSourceViewOldStyle;
import com.torteren.cargo.view.filter.FilterUnloadCommandStateView;
import com.torteren.cargo.view.filter.LoadAddressFilterLayout;
import com.torteren.qccore.bean.waybill.WaybillListFilter;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.qcui.view.QcBaseActionView;

import app.action.ActionClickListener;
import app.action.DispatchClickListener;
import app.ui.widget.CollapsibleLayout;
import app.util.AppUtils;
import ui.binding.WaybillFilterBinding;
import androidx.viewbinding.ViewBindings;

public class WaybillMoreFilterView extends CollapsibleLayout {
    final public static int NONE = 0;




    /**
     * Filter being edited, where null means no filter. A reset sets it to null, setSourceIdFilter
     * creates one on demand, and postFilter sends whatever it holds, null included.
     */
    public WaybillListFilter filter;

    /**
     * Assigned once in the constructor, so every other method can use it without a null check.
     */
    public WaybillFilterBinding binding;

    /**
     * The order of steps matters: the layout must be inflated before its views can be found, and
     * binding must exist before the configure calls below use it.
     */
    public WaybillMoreFilterView(Context context) {
        super(context, null, 0);

        // Passing this as root attaches the layout's views under this view and returns this view,
        // so the lookups below search its children.
        View rootView = RelativeLayout.inflate(context, R.layout.view_way_bill_more_filter, this);
        // Child views of the inflated layout, looked up by resource id
        QcBaseActionView actionView = (QcBaseActionView) requireView(rootView, R.id.action_view);
        LoadAddressFilterLayout loadAddressLayout = (LoadAddressFilterLayout) requireView(rootView, R.id.load_address_layout);
        FilterAgentView endReceiptPhoneView = (FilterAgentView) requireView(rootView, R.id.end_receipt_phone_view);
        FilterInvoiceStateView invoiceStateView = (FilterInvoiceStateView) requireView(rootView, R.id.invoice_state_view);
        BaseFilterTimeView invoiceTimeView = (BaseFilterTimeView) requireView(rootView, R.id.invoice_time_view);
        BaseFilterTimeView loadTimeView = (BaseFilterTimeView) requireView(rootView, R.id.load_time_view);
        BaseFilterTimeView payTimeView = (BaseFilterTimeView) requireView(rootView, R.id.pay_time_view);
        FilterShipNameView shipNameView = (FilterShipNameView) requireView(rootView, R.id.ship_name_view_2);
        BaseSelectFilterView shipNoView = (BaseSelectFilterView) requireView(rootView, R.id.ship_no_view);
        BaseFilterTimeView signTimeView = (BaseFilterTimeView) requireView(rootView, R.id.sign_time_view_2);
        FilterAgentView startReceiptPhoneView = (FilterAgentView) requireView(rootView, R.id.start_receipt_phone_view);
        FilterUnloadCommandStateView unloadCommandStateView = (FilterUnloadCommandStateView) requireView(rootView, R.id.unload_command_state_view);
        BaseFilterTimeView unloadTimeView = (BaseFilterTimeView) requireView(rootView, R.id.unload_time_view);
        FilterGoodsNameViewOldStyle goodsNameView = (FilterGoodsNameViewOldStyle) requireView(rootView, R.id.goods_name_view);
        FilterTaxSourceViewOldStyle taxSourceView = (FilterTaxSourceViewOldStyle) requireView(rootView, R.id.tax_source_view_2);
        BaseSelectFilterView sourceIdView = (BaseSelectFilterView) requireView(rootView, R.id.source_id_view);
        BaseSelectFilterView waybillIdView = (BaseSelectFilterView) requireView(rootView, R.id.waybill_id_view);
        // Several arguments share a type (five BaseFilterTimeView, three BaseSelectFilterView, two
        // FilterAgentView), so the compiler cannot catch two of them swapped in this list.
        binding = new WaybillFilterBinding((RelativeLayout) rootView, actionView, loadAddressLayout,
                endReceiptPhoneView, invoiceStateView, invoiceTimeView, loadTimeView, payTimeView,
                shipNameView, shipNoView, signTimeView, startReceiptPhoneView, unloadCommandStateView,
                unloadTimeView, goodsNameView, taxSourceView, sourceIdView, waybillIdView);

        // Ship name, ship number, both receipt phones, waybill id and source id all use the same
        // configure arguments apart from title and hint.
        binding.shipNameView.configure(AppUtils.getString(R.string.ship_name_label), AppUtils.getString(R.string.ship_name_input_hint),
                2, null);
        binding.shipNoView.configure(AppUtils.getString(R.string.ship_no_label), AppUtils.getString(R.string.ship_no_input_hint),
                2, null);
        binding.shipNoView.setRightDrawable(0);
        binding.startReceiptPhoneView.configure(AppUtils.getString(R.string.send_receipt_waybill_label), AppUtils.getString(R.string.please_input), 2, null);
        binding.endReceiptPhoneView.configure(AppUtils.getString(R.string.unload_received_receipt_waybill_label), AppUtils.getString(R.string.please_input), 2, null);

        // Each of the five time ranges gets a title, start and end hints, and resetLayoutPadding,
        // in the same order.
        binding.loadTimeView.setTitle(AppUtils.getString(R.string.load_time_label));
        binding.loadTimeView.setStartTimeHint(AppUtils.getString(R.string.please_input_start_time));
        binding.loadTimeView.setEndTimeHint(AppUtils.getString(R.string.please_input_end_time));
        binding.loadTimeView.resetLayoutPadding();
        binding.unloadTimeView.setTitle(AppUtils.getString(R.string.unload_time));
        binding.unloadTimeView.setStartTimeHint(AppUtils.getString(R.string.please_input_start_time));
        binding.unloadTimeView.setEndTimeHint(AppUtils.getString(R.string.please_input_end_time));
        binding.unloadTimeView.resetLayoutPadding();
        binding.signTimeView.setTitle(AppUtils.getString(R.string.sign_label));
        binding.signTimeView.setStartTimeHint(AppUtils.getString((R.string.please_input_start_time)));
        binding.signTimeView.setEndTimeHint(AppUtils.getString(R.string.please_input_end_time));
        binding.signTimeView.resetLayoutPadding();
        binding.payTimeView.setTitle(AppUtils.getString(R.string.pay_label));
        binding.payTimeView.setStartTimeHint(AppUtils.getString(R.string.please_input_start_time));
        binding.payTimeView.setEndTimeHint(AppUtils.getString(R.string.please_input_end_time));
        binding.payTimeView.resetLayoutPadding();
        binding.invoiceTimeView.setTitle(AppUtils.getString(R.string.invoice_time_label));
        binding.invoiceTimeView.setStartTimeHint(AppUtils.getString(R.string.please_input_start_time));
        binding.invoiceTimeView.setEndTimeHint(AppUtils.getString(R.string.please_input_end_time));
        binding.invoiceTimeView.resetLayoutPadding();

        binding.waybillIdView.configure(AppUtils.getString(R.string.waybillno_label), AppUtils.getString(R.string.waybillno_input_hint), 2, null);
        binding.waybillIdView.setRightDrawable(0);
        binding.sourceIdView.configure(AppUtils.getString(R.string.source_id_label), AppUtils.getString(R.string.source_id_input_hint), 2, null);
        binding.sourceIdView.setRightDrawable(0);


        // Cancel and confirm buttons get equal width weights.
        binding.actionView.setWeights(1f, 1f);
        // Cancel is bound through a DispatchClickListener given this view and code 8; confirm uses
        // an ActionClickListener with code 11.
        binding.actionView.setCancelAction(AppUtils.getString(R.string.cancel_label), R.drawable.button_style_default, new DispatchClickListener(this, 8));
        // Confirm checks the receipt phones, builds a new filter from the inputs and posts it.
        binding.actionView.setConfirmAction(AppUtils.getString(R.string.confirm_label), R.drawable.button_style_orange, new ActionClickListener(this, 11));
    }

    /**
     * Routes to show or hide, so overrides of those run too, such as the one WaybillFilterPanel
     * creates that calls its hooks.
     */
    public void setShowing(boolean showing) {
        if (showing) {
            show();
        } else {
            hide();
        }
    }

    /**
     * Closes the soft keyboard before the confirm action reads the inputs.
     */
    public void beforeApplyFilter() {
        // getSystemService can return null, hence the check; flag 0 asks for no special hide
        // behaviour.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * Looks a child up by id and throws a NullPointerException naming the resource when it is
     * absent. A layout missing any bound view therefore fails at construction rather than at a
     * later use.
     */
    private static View requireView(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    /**
     * Always clears every bound widget. The filter's fields are cleared only when clearFliter is
     * true and a filter exists, and nothing is posted. Receipt phones and ship name are set to an
     * empty string and the other fields to null; either value keeps the receipt phone chips out of
     * the panel's buildFilterItems. The sign-verify times and remark are not touched, so the
     * filter can still hold them afterwards.
     */
    public void clearFilterValues(boolean clearFliter) {
        binding.taxSourceView.setTaxSource(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setTaxsources(null);
            }
        }

        binding.endReceiptPhoneView.setValue("");
        if (clearFliter) {
            if (filter != null) {
                filter.setEndReceiptPhone("");
            }
        }

        binding.startReceiptPhoneView.setValue("");
        if (clearFliter) {
            if (filter != null) {
                filter.setStartReceiptPhone("");
            }
        }
        binding.shipNameView.setValue("");
        if (clearFliter) {
            if (filter != null) {
                filter.setShipName("");
            }
        }
        binding.shipNoView.setValue(null);

        if (clearFliter) {
            if (filter != null) {
                filter.setShipNo(null);
            }
        }
        binding.loadTimeView.setStartTime(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setLoadStartTime(null);
            }
        }
        binding.loadTimeView.setEndTime(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setLoadEndTime(null);
            }
        }
        binding.unloadTimeView.setStartTime(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setUnloadStartTime(null);
            }
        }
        binding.unloadTimeView.setEndTime(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setUnloadEndTime(null);
            }
        }
        binding.signTimeView.setStartTime(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setSignStartTime(null);
            }
        }
        binding.signTimeView.setEndTime(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setSignEndTime(null);
            }
        }
        binding.payTimeView.setStartTime(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setPayStartTime(null);
            }
        }
        binding.payTimeView.setEndTime(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setPayEndTime(null);
            }
        }
        binding.invoiceStateView.setInvoiceState(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setInvoicestate(null);
            }
        }
        binding.unloadCommandStateView.setUnloadCommandState(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setUnloadCommandState(null);
            }
        }
        binding.invoiceTimeView.setStartTime(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setInvoiceStartTime(null);
            }
        }
        binding.invoiceTimeView.setEndTime(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setInvoiceEndTime(null);
            }
        }

        binding.goodsNameView.setSelectGoodsName(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setGoodsName(null);
            }
        }

        binding.waybillIdView.setValue(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setWaybillId(null);
            }
        }
        binding.sourceIdView.setValue(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setSourceId(null);
            }
        }

        binding.loadAddressLayout.setLoadAddressValue(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setLoadDock(null);
            }
        }
        binding.loadAddressLayout.setUnLoadAddressValue(null);
        if (clearFliter) {
            if (filter != null) {
                filter.setUnLoadDock(null);
            }
        }
    }

    /**
     * Publishes the current filter, which may be null after a reset, on the WAYBILL_LIST_FILTER
     * channel.
     */
    public void postFilter() {
        LiveDataBus.get().with("WAYBILL_LIST_FILTER", WaybillListFilter.class).postValue(filter);
    }

    public WaybillListFilter getFilter() {
        return filter;
    }

    /**
     * Stores the reference as given without touching the widgets, so callers that need them in
     * step must call clearFilterValues or set the widgets themselves.
     */
    public void setFilter(WaybillListFilter filter) {
        this.filter = filter;
    }

    /**
     * Creates an empty filter when none exists, so the source id is kept even after a reset has
     * set filter to null. The widget is updated too, but nothing is posted.
     */
    public void setSourceIdFilter(String sourceId) {
        if (filter == null) {
            filter = new WaybillListFilter();
        }
        filter.setSourceId(sourceId);
        binding.sourceIdView.setValue(sourceId);
    }
}
