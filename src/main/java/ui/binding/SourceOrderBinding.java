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

/**
 * Holds the source-order form views. Every constructor argument is stored except bottomLayout.
 */
public final class SourceOrderBinding {
  public final RelativeLayout root;

  public final BaseSelectLayoutForPublishSource firstSelectLayout;

  public final TextView firstText;

  public final RightEditWithDeleteIconTabView editView;

  public final CheckboxView firstCheckbox;

  public final BaseSelectLayoutForPublishSource secondSelectLayout;

  public final GoodsValueLayout goodsValueLayout;

  public final TextView secondText;

  public final CheckboxView secondCheckbox;

  public final SourceAddressView firstAddressView;

  public final LoadTonLayout loadTonLayout;

  public final TextView thirdText;

  public final PathLossLayout pathLossLayout;

  public final BaseDispatchSelectView dispatchSelectView;

  public final TextView fourthText;

  public final UnitPriceLayout unitPriceLayout;

  public final SourceAddressView secondAddressView;

  public final QcBaseActionView actionView;

  /**
   * Argument order matters. The two select layouts, the two checkboxes, the two address views and
   * the text views share types, so swapping a pair still compiles and binds the wrong view.
   * bottomLayout, passed between dispatchSelectView and fourthText, is not stored.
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
    this.firstSelectLayout = firstSelectLayout;
    this.firstText = firstText;
    this.editView = editView;
    this.firstCheckbox = firstCheckbox;
    this.secondSelectLayout = secondSelectLayout;
    this.goodsValueLayout = goodsValueLayout;
    this.secondText = secondText;
    this.secondCheckbox = secondCheckbox;
    this.firstAddressView = firstAddressView;
    this.loadTonLayout = loadTonLayout;
    this.thirdText = thirdText;
    this.pathLossLayout = pathLossLayout;
    this.dispatchSelectView = dispatchSelectView;
    this.fourthText = fourthText;
    this.unitPriceLayout = unitPriceLayout;
    this.secondAddressView = secondAddressView;
    this.actionView = actionView;
  }
}
