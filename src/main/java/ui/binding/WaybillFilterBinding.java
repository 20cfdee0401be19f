/*
 * Holds the views of the waybill more-filter panel in final fields that the one constructor fills
 * once, so callers reach each view without another lookup. Twelve of the views are stored twice,
 * once under a name like the panel's own and once under a second name. Both fields point at the
 * same object, so a value set through one name shows through the other. root, actionView,
 * invoiceStateView, unloadCommandStateView, goodsNameView and taxSourceView have only one name.
 */
package ui.binding;

import android.widget.RelativeLayout;

import com.torteren.cargo.view.filter.BaseFilterTimeView;
import com.torteren.cargo.view.filter.BaseSelectFilterView;
import com.torteren.cargo.view.filter.FilterAgentView;
import com.torteren.cargo.view.filter.FilterGoodsNameViewOldStyle;
import com.torteren.cargo.view.filter.FilterInvoiceStateView;
import com.torteren.cargo.view.filter.FilterShipNameView;
import com.torteren.cargo.view.filter.FilterTaxSourceViewOldStyle;
import com.torteren.cargo.view.filter.FilterUnloadCommandStateView;
import com.torteren.cargo.view.filter.LoadAddressFilterLayout;
import com.torteren.qcui.view.QcBaseActionView;

/**
 * Views of the waybill more-filter panel (layout view_way_bill_more_filter), looked up by
 * WaybillMoreFilterView.
 */
public final class WaybillFilterBinding {
    public final RelativeLayout root;
    public final QcBaseActionView actionView;
    public final LoadAddressFilterLayout loadAddressLayout;
    public final FilterAgentView endReceiptPhoneView;
    public final FilterInvoiceStateView invoiceStateView;
    /**
     * The five BaseFilterTimeView fields share a type, so only their names tell them apart; each
     * of them gets a ...Range alias below.
     */
    public final BaseFilterTimeView invoiceTimeView;
    public final BaseFilterTimeView loadTimeView;
    public final BaseFilterTimeView payTimeView;
    public final FilterShipNameView shipNameView;
    public final BaseSelectFilterView shipNoView;
    public final BaseFilterTimeView signTimeView;
    public final FilterAgentView startReceiptPhoneView;
    public final FilterUnloadCommandStateView unloadCommandStateView;
    public final BaseFilterTimeView unloadTimeView;
    public final FilterGoodsNameViewOldStyle goodsNameView;
    public final FilterTaxSourceViewOldStyle taxSourceView;
    public final BaseSelectFilterView sourceIdView;
    public final BaseSelectFilterView waybillIdView;

    // The confirm action (app.action.ActionClickListener kind 11) reads these views under the
    // names below; each is one of the views above.
    public final FilterAgentView startReceiptPhoneInput;
    /**
     * endReceiptPhoneInput is the same object as endReceiptPhoneView, not a separate input; the
     * constructor's second block sets every pairing.
     */
    public final FilterAgentView endReceiptPhoneInput;
    public final FilterShipNameView shipNameInput;
    public final BaseSelectFilterView shipNoInput;
    public final BaseSelectFilterView waybillIdInput;
    public final BaseSelectFilterView sourceIdInput;
    /**
     * Each ...Range field's partner is the time view above with the same prefix and a View suffix.
     */
    public final BaseFilterTimeView loadTimeRange;
    public final BaseFilterTimeView unloadTimeRange;
    public final BaseFilterTimeView signTimeRange;
    public final BaseFilterTimeView payTimeRange;
    public final BaseFilterTimeView invoiceTimeRange;
    /**
     * dockView is loadAddressLayout under another name, the only alias whose name does not follow
     * its partner's.
     */
    public final LoadAddressFilterLayout dockView;

    /**
     * Arguments are positional, and several share a type (five BaseFilterTimeView, three
     * BaseSelectFilterView, two FilterAgentView), so callers must keep this exact order. A swapped
     * pair still compiles and files each view under the other's name. Nulls are stored as given.
     */
    public WaybillFilterBinding(RelativeLayout root, QcBaseActionView actionView,
            LoadAddressFilterLayout loadAddressLayout, FilterAgentView endReceiptPhoneView,
            FilterInvoiceStateView invoiceStateView, BaseFilterTimeView invoiceTimeView,
            BaseFilterTimeView loadTimeView, BaseFilterTimeView payTimeView,
            FilterShipNameView shipNameView, BaseSelectFilterView shipNoView,
            BaseFilterTimeView signTimeView, FilterAgentView startReceiptPhoneView,
            FilterUnloadCommandStateView unloadCommandStateView, BaseFilterTimeView unloadTimeView,
            FilterGoodsNameViewOldStyle goodsNameView, FilterTaxSourceViewOldStyle taxSourceView,
            BaseSelectFilterView sourceIdView, BaseSelectFilterView waybillIdView) {
        this.root = root;
        this.actionView = actionView;
        this.loadAddressLayout = loadAddressLayout;
        this.endReceiptPhoneView = endReceiptPhoneView;
        this.invoiceStateView = invoiceStateView;
        this.invoiceTimeView = invoiceTimeView;
        this.loadTimeView = loadTimeView;
        this.payTimeView = payTimeView;
        this.shipNameView = shipNameView;
        this.shipNoView = shipNoView;
        this.signTimeView = signTimeView;
        this.startReceiptPhoneView = startReceiptPhoneView;
        this.unloadCommandStateView = unloadCommandStateView;
        this.unloadTimeView = unloadTimeView;
        this.goodsNameView = goodsNameView;
        this.taxSourceView = taxSourceView;
        this.sourceIdView = sourceIdView;
        this.waybillIdView = waybillIdView;
        // Copies from the parameters, which are the same objects as the fields just set; being
        // final, each alias can only be assigned here.
        this.startReceiptPhoneInput = startReceiptPhoneView;
        this.endReceiptPhoneInput = endReceiptPhoneView;
        this.shipNameInput = shipNameView;
        this.shipNoInput = shipNoView;
        this.waybillIdInput = waybillIdView;
        this.sourceIdInput = sourceIdView;
        this.loadTimeRange = loadTimeView;
        this.unloadTimeRange = unloadTimeView;
        this.signTimeRange = signTimeView;
        this.payTimeRange = payTimeView;
        this.invoiceTimeRange = invoiceTimeView;
        this.dockView = loadAddressLayout;
    }
}
