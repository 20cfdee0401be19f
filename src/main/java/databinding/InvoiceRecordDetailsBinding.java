/*
 * Holds the views of the invoice record details screen in final fields, set once by the
 * constructor. The constructor takes thirty-three views in a fixed order but keeps only
 * twenty-five. It drops the four dividers, the three title texts and the group, so the caller must
 * still pass them, yet nothing here can reach them later. Most fields share the BaseKeyValueView
 * type, so the argument order alone maps each row to its field.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.torteren.cargo.invoice.InvoiceWaybillRecyclerView;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.tab.BaseKeyValueView;

/**
 * Views of the invoice record details screen, in the order InvoiceRecordDetailsActivity looks them
 * up. Dividers, the header texts and the group are accepted but not stored.
 */
public final class InvoiceRecordDetailsBinding {
  /**
   * The top RelativeLayout of the layout, stored as passed.
   */
  public final RelativeLayout root;

  /**
   * A plain TextView, unlike the key-value rows that follow.
   */
  public final TextView examineRemarksView;

  public final QcBaseActionView actionView;

  /**
   * Each BaseKeyValueView field holds one row of the record; which row it shows depends only on
   * which argument position the caller filled.
   */
  public final BaseKeyValueView invoiceNumberView;

  public final BaseKeyValueView subjectView;

  public final BaseKeyValueView taxSourceView;

  public final BaseKeyValueView clientNameView;

  public final BaseKeyValueView clientAddressPhoneView;

  public final BaseKeyValueView clientTaxCodeView;

  public final BaseKeyValueView clientBankAccountView;

  public final BaseKeyValueView payAmountView;

  public final BaseKeyValueView tonView;

  public final BaseKeyValueView carNumView;

  public final BaseKeyValueView invoiceLineView;

  public final BaseKeyValueView loadAddressTypeView;

  public final BaseKeyValueView unloadAddressTypeView;

  public final BaseKeyValueView consigneeView;

  public final BaseKeyValueView consigneePhoneView;

  public final BaseKeyValueView consigneeAddressView;

  public final BaseKeyValueView invoiceTypeCodeView;

  public final BaseKeyValueView notesView;

  public final BaseKeyValueView addTimeView;

  public final BaseKeyValueView invoiceTimeView;

  /**
   * The list of waybills attached to the invoice, kept so the screen can fill it.
   */
  public final InvoiceWaybillRecyclerView waybillListView;

  /**
   * The screen's scroll container, kept so callers can scroll it.
   */
  public final NestedScrollView scrollView;

  /**
   * Because most parameters share a type, swapping two arguments still compiles and silently shows
   * data in the wrong row. The four divider views come between loadAddressTypeView and
   * unloadAddressTypeView, and the titles and group come last.
   */
  public InvoiceRecordDetailsBinding(RelativeLayout root, TextView examineRemarksView,
      QcBaseActionView actionView, BaseKeyValueView invoiceNumberView, BaseKeyValueView subjectView,
      BaseKeyValueView taxSourceView, BaseKeyValueView clientNameView,
      BaseKeyValueView clientAddressPhoneView, BaseKeyValueView clientTaxCodeView,
      BaseKeyValueView clientBankAccountView, BaseKeyValueView payAmountView,
      BaseKeyValueView tonView, BaseKeyValueView carNumView, BaseKeyValueView invoiceLineView,
      BaseKeyValueView loadAddressTypeView, View firstDivider, View secondDivider,
      View thirdDivider, View fourthDivider, BaseKeyValueView unloadAddressTypeView,
      BaseKeyValueView consigneeView, BaseKeyValueView consigneePhoneView,
      BaseKeyValueView consigneeAddressView, BaseKeyValueView invoiceTypeCodeView,
      BaseKeyValueView notesView, BaseKeyValueView addTimeView, BaseKeyValueView invoiceTimeView,
      InvoiceWaybillRecyclerView waybillListView, NestedScrollView scrollView, TextView firstTitle,
      TextView secondTitle, Group titleGroup, TextView thirdTitle) {
    // Assignments follow the parameter order. The dropped views get no field, so no reference to
    // them is held after construction.
    this.root = root;
    this.examineRemarksView = examineRemarksView;
    this.actionView = actionView;
    this.invoiceNumberView = invoiceNumberView;
    this.subjectView = subjectView;
    this.taxSourceView = taxSourceView;
    this.clientNameView = clientNameView;
    this.clientAddressPhoneView = clientAddressPhoneView;
    this.clientTaxCodeView = clientTaxCodeView;
    this.clientBankAccountView = clientBankAccountView;
    this.payAmountView = payAmountView;
    this.tonView = tonView;
    this.carNumView = carNumView;
    this.invoiceLineView = invoiceLineView;
    this.loadAddressTypeView = loadAddressTypeView;
    // This directly follows loadAddressTypeView, although four divider parameters sit between them
    // in the signature.
    this.unloadAddressTypeView = unloadAddressTypeView;
    this.consigneeView = consigneeView;
    this.consigneePhoneView = consigneePhoneView;
    this.consigneeAddressView = consigneeAddressView;
    this.invoiceTypeCodeView = invoiceTypeCodeView;
    this.notesView = notesView;
    this.addTimeView = addTimeView;
    this.invoiceTimeView = invoiceTimeView;
    this.waybillListView = waybillListView;
    this.scrollView = scrollView;
  }
}
