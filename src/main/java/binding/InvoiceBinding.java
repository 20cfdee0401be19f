/*
 * Plain holder of the invoice form's views: the constructor stores each kept view argument in a
 * final field and nothing reassigns them, so the binding only hands out references. Callers read
 * fields by name instead of looking views up again. One selector is reachable under two field
 * names, and the layout arguments that are dropped still have to be passed to keep the parameter
 * positions.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.qcui.view.BaseSelectLayout;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.RemarkView;
import com.torteren.qcui.view.check.CheckboxView;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

/**
 * Views of the invoice application form, in the order BaseInvoiceActivity looks them up. The
 * address type selector is also read as addressType by a picker callback. The container layouts
 * are accepted but not stored.
 */
public final class InvoiceBinding {
  public final RelativeLayout root;

  /**
   * Electronic and paper choices are separate checkbox views; the binding holds both and does not
   * link their checked states.
   */
  public final CheckboxView checkElectronic;

  public final CheckboxView checkPaper;

  /**
   * The editable consignee fields share this text-view type; consigneePhoneView, of the same type,
   * is declared last to follow the argument order.
   */
  public final RightEditWithDeleteIconTabView consigneeAddressView;

  public final RightEditWithDeleteIconTabView consigneeEmailView;

  public final RightEditWithDeleteIconTabView consigneeNameView;

  public final QcBaseActionView actionView;

  public final BaseSelectLayout addressSelect;

  /**
   * Both names hold the same object, so state set through one field's view is seen through the
   * other.
   */
  public final BaseSelectLayout addressTypeSelect, addressType;

  public final BaseSelectLayout bankAccountTypeSelect;

  public final BaseSelectLayout bankSelect;

  public final BaseSelectLayout emailSelect;

  public final RemarkView remarkView;

  /**
   * A TextView among the select layouts, matching where its parameter sits in the constructor.
   */
  public final TextView unloadAddressTypeLabel;

  public final BaseSelectLayout nameSelect;

  public final BaseSelectLayout phoneSelect;

  public final BaseSelectLayout showAddressTelSelect;

  public final BaseSelectLayout unloadAddressTypeSelect;

  public final BaseSelectLayout orderCountView;

  /**
   * From here to showAddressTelLabel the fields are label TextViews, in the same order as their
   * parameters.
   */
  public final TextView addressTypeLabel;

  public final TextView bankAccountTypeLabel;

  public final TextView bankLabel;

  public final TextView consigneeAddressLabel;

  public final TextView consigneeNameLabel;

  public final TextView consigneePhoneLabel;

  public final TextView emailLabel;

  public final TextView remarkLabel;

  public final TextView showAddressTelLabel;

  public final RightEditWithDeleteIconTabView consigneePhoneView;

  /**
   * Many neighbouring parameters share a type, such as the runs of BaseSelectLayout and TextView,
   * so two swapped arguments still compile and each view lands in the other's field.
   */
  public InvoiceBinding(RelativeLayout root, CheckboxView checkElectronic, CheckboxView checkPaper,
      RightEditWithDeleteIconTabView consigneeAddressView,
      RightEditWithDeleteIconTabView consigneeEmailView,
      RightEditWithDeleteIconTabView consigneeNameView, LinearLayout checkLayout,
      LinearLayout contentLayout, QcBaseActionView actionView, BaseSelectLayout addressSelect,
      BaseSelectLayout addressTypeSelect, BaseSelectLayout bankAccountTypeSelect,
      RelativeLayout bankLayout, BaseSelectLayout bankSelect, BaseSelectLayout emailSelect,
      RemarkView remarkView, TextView unloadAddressTypeLabel, BaseSelectLayout nameSelect,
      BaseSelectLayout phoneSelect, BaseSelectLayout showAddressTelSelect,
      BaseSelectLayout unloadAddressTypeSelect, BaseSelectLayout orderCountView,
      TextView addressTypeLabel, TextView bankAccountTypeLabel, TextView bankLabel,
      TextView consigneeAddressLabel, TextView consigneeNameLabel, TextView consigneePhoneLabel,
      TextView emailLabel, TextView remarkLabel, TextView showAddressTelLabel,
      RightEditWithDeleteIconTabView consigneePhoneView) {
    this.root = root;
    this.checkElectronic = checkElectronic;
    this.checkPaper = checkPaper;
    this.consigneeAddressView = consigneeAddressView;
    this.consigneeEmailView = consigneeEmailView;
    this.consigneeNameView = consigneeNameView;
    this.actionView = actionView;
    this.addressSelect = addressSelect;
    // Assignment is right-associative: addressType receives the argument first, then
    // addressTypeSelect receives that same reference.
    this.addressTypeSelect = this.addressType = addressTypeSelect;
    this.bankAccountTypeSelect = bankAccountTypeSelect;
    this.bankSelect = bankSelect;
    this.emailSelect = emailSelect;
    this.remarkView = remarkView;
    this.unloadAddressTypeLabel = unloadAddressTypeLabel;
    this.nameSelect = nameSelect;
    this.phoneSelect = phoneSelect;
    this.showAddressTelSelect = showAddressTelSelect;
    this.unloadAddressTypeSelect = unloadAddressTypeSelect;
    this.orderCountView = orderCountView;
    this.addressTypeLabel = addressTypeLabel;
    this.bankAccountTypeLabel = bankAccountTypeLabel;
    this.bankLabel = bankLabel;
    this.consigneeAddressLabel = consigneeAddressLabel;
    this.consigneeNameLabel = consigneeNameLabel;
    this.consigneePhoneLabel = consigneePhoneLabel;
    this.emailLabel = emailLabel;
    this.remarkLabel = remarkLabel;
    this.showAddressTelLabel = showAddressTelLabel;
    this.consigneePhoneView = consigneePhoneView;
  }
}
