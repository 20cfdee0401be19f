/*
 * Holds the views of a source order form: two publish-source select layouts, an edit view, two
 * checkboxes, goods value, load tonnage, path loss and unit price layouts, two address views, a
 * dispatch selector, four text views and an action view. The constructor copies references only.
 * Many fields are second or third names for one view, so state set through one name is visible
 * through the others.
 */
package ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.cargo.view.BaseDispatchSelectView;
import com.torteren.cargo.view.BaseSelectLayoutForPublishSource;
import com.torteren.cargo.view.sourceorder.GoodsValueLayout;
import com.torteren.cargo.view.sourceorder.LoadTonLayout;
import com.torteren.cargo.view.sourceorder.PathLossLayout;
import com.torteren.cargo.view.sourceorder.UnitPriceLayout;
import com.torteren.cargo.view.waybill.SourceAddressView;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.check.CheckboxView;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

public final class SourceOrderBinding {
  public final RelativeLayout root;

  /**
   * Holds the first select-layout argument; it is the same object as tonCountTypeView and b.
   */
  public final BaseSelectLayoutForPublishSource publishSourceSelect;

  /**
   * Also read as c.
   */
  public final TextView firstText;

  public final RightEditWithDeleteIconTabView needShipView;

  /**
   * Holds the first checkbox argument, also read as canScanView.
   */
  public final CheckboxView taxCheckView;

  /**
   * Holds the second select-layout argument; it has no other name.
   */
  public final BaseSelectLayoutForPublishSource goodsNameLayout;

  /**
   * Same object as g.
   */
  public final GoodsValueLayout goodsPriceView;

  /**
   * Same object as h.
   */
  public final TextView secondText;

  /**
   * Holds the second checkbox argument, also read as agreementView.
   */
  public final CheckboxView agreementCheckView;

  /**
   * Holds the first address argument, also read as loadAddressView.
   */
  public final SourceAddressView startAddressView;

  /**
   * Same object as tonnageView and k.
   */
  public final LoadTonLayout loadUnitView;

  /**
   * Same object as l.
   */
  public final TextView thirdText;

  /**
   * Same object as m.
   */
  public final PathLossLayout lossView;

  /**
   * Also read as waybillOrdersView.
   */
  public final BaseDispatchSelectView dispatchSelectView;

  /**
   * Holds the fourth text argument.
   */
  public final TextView companyNameText;

  /**
   * Also read as taxPriceView.
   */
  public final UnitPriceLayout priceView;

  /**
   * Holds the second address argument; it has no other name.
   */
  public final SourceAddressView unloadAddressView;

  public final QcBaseActionView actionView;

  /**
   * The same views under the names other callers read them by; b to m are the letters of their
   * argument positions (root is a).
   */
  public final BaseSelectLayoutForPublishSource tonCountTypeView;
  public final CheckboxView canScanView;
  public final CheckboxView agreementView;
  public final SourceAddressView loadAddressView;
  public final LoadTonLayout tonnageView;
  public final BaseDispatchSelectView waybillOrdersView;
  public final UnitPriceLayout taxPriceView;
  public final BaseSelectLayoutForPublishSource b;
  public final TextView c;
  public final GoodsValueLayout g;
  public final TextView h;
  public final LoadTonLayout k;
  public final TextView l;
  public final PathLossLayout m;

  /**
   * Of the nineteen arguments, only bottomLayout gets no field; the rest are stored without null
   * checks, some under several names.
   */
  public SourceOrderBinding(RelativeLayout root,
      BaseSelectLayoutForPublishSource firstSelectLayout, TextView firstText,
      RightEditWithDeleteIconTabView editView, CheckboxView firstCheckbox,
      BaseSelectLayoutForPublishSource secondSelectLayout, GoodsValueLayout goodsValueLayout,
      TextView secondText, CheckboxView secondCheckbox, SourceAddressView firstAddressView,
      LoadTonLayout loadTonLayout, TextView thirdText, PathLossLayout pathLossLayout,
      BaseDispatchSelectView dispatchSelectView, LinearLayout bottomLayout, TextView fourthText,
      UnitPriceLayout unitPriceLayout, SourceAddressView secondAddressView,
      QcBaseActionView actionView) {
    this.root = root;
    this.publishSourceSelect = firstSelectLayout;
    this.firstText = firstText;
    this.needShipView = editView;
    this.taxCheckView = firstCheckbox;
    this.goodsNameLayout = secondSelectLayout;
    this.goodsPriceView = goodsValueLayout;
    this.secondText = secondText;
    this.agreementCheckView = secondCheckbox;
    this.startAddressView = firstAddressView;
    this.loadUnitView = loadTonLayout;
    this.thirdText = thirdText;
    this.lossView = pathLossLayout;
    this.dispatchSelectView = dispatchSelectView;
    this.companyNameText = fourthText;
    this.priceView = unitPriceLayout;
    this.unloadAddressView = secondAddressView;
    this.actionView = actionView;
    // Each assignment from here reuses an argument already stored above, so renaming or reordering
    // an argument means touching both blocks.
    this.tonCountTypeView = firstSelectLayout;
    this.canScanView = firstCheckbox;
    this.agreementView = secondCheckbox;
    this.loadAddressView = firstAddressView;
    this.tonnageView = loadTonLayout;
    this.waybillOrdersView = dispatchSelectView;
    this.taxPriceView = unitPriceLayout;
    this.b = firstSelectLayout;
    this.c = firstText;
    this.g = goodsValueLayout;
    this.h = secondText;
    this.k = loadTonLayout;
    this.l = thirdText;
    this.m = pathLossLayout;
  }
}
