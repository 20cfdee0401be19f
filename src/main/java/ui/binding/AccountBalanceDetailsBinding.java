/*
 * Holds the views of the account-flow details screen, passed once to the constructor and kept in
 * final fields. Each parameter fills one field, except the waybill order row, which fills two, so
 * there is one more field than parameters.
 */
package ui.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torteren.qcui.view.tab.BaseKeyValueView;

/**
 * Rows of the account-flow details screen. The waybill order row is also read as accountView when
 * its id is copied.
 */
public final class AccountBalanceDetailsBinding {
  public final ScrollView root;

  public final BaseKeyValueView businessTypeView;

  public final BaseKeyValueView shipNameView;

  public final BaseKeyValueView shipperNameView;

  public final BaseKeyValueView tonCountTypeView;

  public final BaseKeyValueView sourceNameView;

  public final BaseKeyValueView idView;

  public final BaseKeyValueView startAddressView;

  public final BaseKeyValueView startPersonView;

  public final BaseKeyValueView amountView;

  public final BaseKeyValueView balanceView;

  public final BaseKeyValueView signTimeView;

  public final BaseKeyValueView addTimeView;

  public final BaseKeyValueView commissionView;

  public final BaseKeyValueView transactionTypeView;

  public final BaseKeyValueView priceView;

  public final BaseKeyValueView unloadAddressView;

  public final BaseKeyValueView unloadPersonView;

  /**
   * Both names hold the same view object, so anything done to the row through accountView happens
   * to the waybill order row.
   */
  public final BaseKeyValueView waybillOrderIdView, accountView;

  public final BaseKeyValueView payAmountView;

  public final LinearLayout detailLayout;

  /**
   * Parameters follow the field order, minus accountView; callers must keep this order, since most
   * share the type BaseKeyValueView and a swapped pair would still compile.
   */
  public AccountBalanceDetailsBinding(ScrollView root, BaseKeyValueView businessTypeView,
      BaseKeyValueView shipNameView, BaseKeyValueView shipperNameView,
      BaseKeyValueView tonCountTypeView, BaseKeyValueView sourceNameView, BaseKeyValueView idView,
      BaseKeyValueView startAddressView, BaseKeyValueView startPersonView,
      BaseKeyValueView amountView, BaseKeyValueView balanceView, BaseKeyValueView signTimeView,
      BaseKeyValueView addTimeView, BaseKeyValueView commissionView,
      BaseKeyValueView transactionTypeView, BaseKeyValueView priceView,
      BaseKeyValueView unloadAddressView, BaseKeyValueView unloadPersonView,
      BaseKeyValueView waybillOrderIdView, BaseKeyValueView payAmountView,
      LinearLayout detailLayout) {
    // Every field is final, so each must be set exactly once in this constructor or the class
    // won't compile.
    this.root = root;
    this.businessTypeView = businessTypeView;
    this.shipNameView = shipNameView;
    this.shipperNameView = shipperNameView;
    this.tonCountTypeView = tonCountTypeView;
    this.sourceNameView = sourceNameView;
    this.idView = idView;
    this.startAddressView = startAddressView;
    this.startPersonView = startPersonView;
    this.amountView = amountView;
    this.balanceView = balanceView;
    this.signTimeView = signTimeView;
    this.addTimeView = addTimeView;
    this.commissionView = commissionView;
    this.transactionTypeView = transactionTypeView;
    this.priceView = priceView;
    this.unloadAddressView = unloadAddressView;
    this.unloadPersonView = unloadPersonView;
    // Chained assignment: accountView is set first and waybillOrderIdView gets the same reference.
    this.waybillOrderIdView = this.accountView = waybillOrderIdView;
    this.payAmountView = payAmountView;
    this.detailLayout = detailLayout;
  }
}
