/*
 * Holds the pay screen's views as final fields. The constructor stores the twenty-three views it
 * is given, then points the second group of fields at those same objects, so several names refer
 * to one view. Nothing is found or inflated here: the caller looks up each view and passes it in
 * constructor order. No field can change after construction.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.qcui.view.BaseSelectLayout;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.check.CheckboxView;
import com.torteren.qcui.view.edit.DrawableEditText;
import com.torteren.qcui.view.edit.EditWithUnitTabView;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

/**
 * Views of the pay screen (layout activity_pay), looked up by PayActivity.createContentView.
 */
public final class PayBinding {
    public final RelativeLayout rootLayout;
    public final TextView rateView;
    public final RelativeLayout containTaxLayout;
    public final LinearLayout contentLayout;
    public final EditWithUnitTabView priceInput;
    public final DrawableEditText amountInput;
    public final TextView priceLabel;
    public final TextView freightLabel;
    public final TextView skipperPanel;
    public final TextView noteLabel;
    public final CheckboxView agentCheckbox;
    public final EditWithUnitTabView rateInput;
    public final BaseSelectLayout buyerSelect;
    public final BaseSelectLayout sellerSelect;
    public final QcBaseActionView submitAction;
    public final RightEditWithDeleteIconTabView payTypeSelect;
    public final LinearLayout receiptPanel;
    public final RightEditWithDeleteIconTabView receiptSelect;
    public final RightEditWithDeleteIconTabView skipperSelect;
    public final RightEditWithDeleteIconTabView remarkSelect;
    public final RightEditWithDeleteIconTabView feeSelect;
    public final TextView hintView;
    public final View titleBar;

    // PayActivity and its listeners read these views under the names below; each is one of the
    // views above.
    /** the receipt (agent) type row */
    public final RightEditWithDeleteIconTabView receiptTypeSelect;
    /**
     * receiptTypeRow, receiptTypeInput and receiptTypeSelect are all feeSelect. Text or visibility
     * set through one of these names shows on the same single view.
     */
    public final RightEditWithDeleteIconTabView receiptTypeRow;
    public final RightEditWithDeleteIconTabView receiptTypeInput;
    /** the read-only receipt rate row */
    public final RightEditWithDeleteIconTabView rateRow;
    /** the payee row */
    public final RightEditWithDeleteIconTabView receiptNameRow;
    /**
     * agentInput and agentPhone both resolve to receiptSelect. That is the same view as
     * receiptNameRow, so these three names act on one row.
     */
    public final RightEditWithDeleteIconTabView agentInput;
    public final RightEditWithDeleteIconTabView agentPhone;
    /** the pay type row */
    public final RightEditWithDeleteIconTabView payTypeInput;
    /** the payment password row */
    public final RightEditWithDeleteIconTabView passwordInput;
    /** the amount without tax (priceInput) and with tax (rateInput) */
    public final EditWithUnitTabView priceExcludingTaxInput;
    /**
     * taxAmountView and priceExcludingTaxInput both resolve to priceInput. Below them,
     * payAmountView and priceIncludingTaxInput both resolve to rateInput.
     */
    public final EditWithUnitTabView taxAmountView;
    public final EditWithUnitTabView priceIncludingTaxInput;
    public final EditWithUnitTabView payAmountView;
    /** the receipt rate or price typed for the chosen rate option */
    public final DrawableEditText receiptValueInput;
    /** the rate option text and the anchor of its popup */
    public final TextView rateOptionView;
    /**
     * rateType and payTypeView are rateView as well, the same object as rateOptionView.
     * payTypeView is typed only as View, so it offers just the base View methods.
     */
    public final TextView rateType;
    public final View payTypeView;
    /** the rate option section; PayActivity.isReceiptReady checks that it is visible */
    public final RelativeLayout rateOptionContainer;
    /**
     * receiptNameContainer is receiptPanel, rateRowContainer is freightLabel and
     * receiptTypeContainer is noteLabel. Showing or hiding one of these "containers" acts on that
     * single view.
     */
    public final LinearLayout receiptNameContainer;
    public final TextView rateRowContainer;
    public final TextView receiptTypeContainer;
    /** the agent agreement check box */
    public final CheckboxView verifyView;
    /** the account balance rows and their section */
    public final LinearLayout accountLayout;
    /**
     * balanceView is buyerSelect and frozenBalanceView is sellerSelect, the same objects under the
     * names the balance section uses.
     */
    public final BaseSelectLayout balanceView;
    public final BaseSelectLayout frozenBalanceView;

    /**
     * Parameters must arrive in the order of the first field block. Because many share a type, the
     * compiler cannot catch a swap. For example, the five RightEditWithDeleteIconTabView
     * parameters (payTypeSelect, receiptSelect, skipperSelect, remarkSelect, feeSelect) would
     * silently bind to the wrong fields.
     */
    public PayBinding(RelativeLayout rootLayout, TextView rateView, RelativeLayout containTaxLayout,
            LinearLayout contentLayout, EditWithUnitTabView priceInput, DrawableEditText amountInput,
            TextView priceLabel, TextView freightLabel, TextView skipperPanel, TextView noteLabel,
            CheckboxView agentCheckbox, EditWithUnitTabView rateInput, BaseSelectLayout buyerSelect,
            BaseSelectLayout sellerSelect, QcBaseActionView submitAction,
            RightEditWithDeleteIconTabView payTypeSelect, LinearLayout receiptPanel,
            RightEditWithDeleteIconTabView receiptSelect, RightEditWithDeleteIconTabView skipperSelect,
            RightEditWithDeleteIconTabView remarkSelect, RightEditWithDeleteIconTabView feeSelect,
            TextView hintView, View titleBar) {
        this.rootLayout = rootLayout;
        this.rateView = rateView;
        this.containTaxLayout = containTaxLayout;
        this.contentLayout = contentLayout;
        this.priceInput = priceInput;
        this.amountInput = amountInput;
        this.priceLabel = priceLabel;
        this.freightLabel = freightLabel;
        this.skipperPanel = skipperPanel;
        this.noteLabel = noteLabel;
        this.agentCheckbox = agentCheckbox;
        this.rateInput = rateInput;
        this.buyerSelect = buyerSelect;
        this.sellerSelect = sellerSelect;
        this.submitAction = submitAction;
        this.payTypeSelect = payTypeSelect;
        this.receiptPanel = receiptPanel;
        this.receiptSelect = receiptSelect;
        this.skipperSelect = skipperSelect;
        this.remarkSelect = remarkSelect;
        this.feeSelect = feeSelect;
        this.hintView = hintView;
        this.titleBar = titleBar;
        // The alias fields are set from the parameters, not from the fields above, so the order of
        // these assignments does not matter. A null parameter leaves each of its aliases null too.
        this.receiptTypeSelect = feeSelect;
        this.receiptTypeRow = feeSelect;
        this.receiptTypeInput = feeSelect;
        this.rateRow = skipperSelect;
        this.receiptNameRow = receiptSelect;
        this.agentInput = receiptSelect;
        this.agentPhone = receiptSelect;
        this.payTypeInput = payTypeSelect;
        this.passwordInput = remarkSelect;
        this.priceExcludingTaxInput = priceInput;
        this.taxAmountView = priceInput;
        this.priceIncludingTaxInput = rateInput;
        this.payAmountView = rateInput;
        this.receiptValueInput = amountInput;
        this.rateOptionView = rateView;
        this.rateType = rateView;
        this.payTypeView = rateView;
        this.rateOptionContainer = containTaxLayout;
        this.receiptNameContainer = receiptPanel;
        this.rateRowContainer = freightLabel;
        this.receiptTypeContainer = noteLabel;
        this.verifyView = agentCheckbox;
        this.accountLayout = contentLayout;
        this.balanceView = buyerSelect;
        this.frozenBalanceView = sellerSelect;
    }
}
