package ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torteren.cargo.view.BaseDispatchSelectView;
import com.torteren.qcui.view.DrawableCenterTextView;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.check.CheckboxView;
import com.torteren.qcui.view.span.SpinnerText;
import com.torteren.qcui.view.tab.BaseKeyValueView;
import com.torteren.qcui.view.waybill.WaybillPathAddressView;

/**
 * Holds the order detail views. Every argument is stored except labelText and extraText.
 * bottomLayout here is a ConstraintLayout.
 */
public final class OrderDetailBinding {
  public final RelativeLayout root;

  public final DrawableCenterTextView firstCenterText;

  public final DrawableCenterTextView secondCenterText;

  public final CheckboxView checkboxView;

  public final DrawableCenterTextView thirdCenterText;

  public final BaseKeyValueView firstKeyValue;

  public final BaseKeyValueView secondKeyValue;

  public final BaseKeyValueView thirdKeyValue;

  public final BaseKeyValueView fourthKeyValue;

  public final BaseKeyValueView fifthKeyValue;

  public final BaseDispatchSelectView dispatchSelectView;

  public final BaseKeyValueView sixthKeyValue;

  public final BaseKeyValueView seventhKeyValue;

  public final LinearLayout contentLayout;

  public final BaseKeyValueView eighthKeyValue;

  public final SpinnerText spinnerText;

  public final DrawableCenterTextView fourthCenterText;

  public final DrawableCenterTextView fifthCenterText;

  public final DrawableCenterTextView sixthCenterText;

  public final QcBaseActionView actionView;

  public final BaseKeyValueView ninthKeyValue;

  public final BaseKeyValueView tenthKeyValue;

  public final BaseKeyValueView eleventhKeyValue;

  public final BaseKeyValueView twelfthKeyValue;

  public final WaybillPathAddressView pathAddressView;

  public final ConstraintLayout bottomLayout;

  public final BaseKeyValueView thirteenthKeyValue;

  public final BaseKeyValueView fourteenthKeyValue;

  public final BaseKeyValueView fifteenthKeyValue;

  /**
   * There are fifteen key-value views and six centered text views, all bound by position. A
   * misplaced argument compiles but binds the wrong view. Numbering follows argument order, and
   * other views sit in between: dispatchSelectView after the fifth, contentLayout after the
   * seventh, spinnerText after the eighth, and pathAddressView and bottomLayout after the twelfth.
   */
  public OrderDetailBinding(RelativeLayout root, DrawableCenterTextView firstCenterText,
      DrawableCenterTextView secondCenterText, CheckboxView checkboxView,
      DrawableCenterTextView thirdCenterText, BaseKeyValueView firstKeyValue,
      BaseKeyValueView secondKeyValue, BaseKeyValueView thirdKeyValue,
      BaseKeyValueView fourthKeyValue, BaseKeyValueView fifthKeyValue,
      BaseDispatchSelectView dispatchSelectView, BaseKeyValueView sixthKeyValue,
      BaseKeyValueView seventhKeyValue, LinearLayout contentLayout,
      BaseKeyValueView eighthKeyValue, SpinnerText spinnerText, TextView labelText,
      DrawableCenterTextView fourthCenterText, DrawableCenterTextView fifthCenterText,
      DrawableCenterTextView sixthCenterText, QcBaseActionView actionView,
      BaseKeyValueView ninthKeyValue, BaseKeyValueView tenthKeyValue,
      BaseKeyValueView eleventhKeyValue, BaseKeyValueView twelfthKeyValue,
      WaybillPathAddressView pathAddressView, ConstraintLayout bottomLayout, TextView extraText,
      BaseKeyValueView thirteenthKeyValue, BaseKeyValueView fourteenthKeyValue,
      BaseKeyValueView fifteenthKeyValue) {
    this.root = root;
    this.firstCenterText = firstCenterText;
    this.secondCenterText = secondCenterText;
    this.checkboxView = checkboxView;
    this.thirdCenterText = thirdCenterText;
    this.firstKeyValue = firstKeyValue;
    this.secondKeyValue = secondKeyValue;
    this.thirdKeyValue = thirdKeyValue;
    this.fourthKeyValue = fourthKeyValue;
    this.fifthKeyValue = fifthKeyValue;
    this.dispatchSelectView = dispatchSelectView;
    this.sixthKeyValue = sixthKeyValue;
    this.seventhKeyValue = seventhKeyValue;
    this.contentLayout = contentLayout;
    this.eighthKeyValue = eighthKeyValue;
    this.spinnerText = spinnerText;
    this.fourthCenterText = fourthCenterText;
    this.fifthCenterText = fifthCenterText;
    this.sixthCenterText = sixthCenterText;
    this.actionView = actionView;
    this.ninthKeyValue = ninthKeyValue;
    this.tenthKeyValue = tenthKeyValue;
    this.eleventhKeyValue = eleventhKeyValue;
    this.twelfthKeyValue = twelfthKeyValue;
    this.pathAddressView = pathAddressView;
    this.bottomLayout = bottomLayout;
    this.thirteenthKeyValue = thirteenthKeyValue;
    this.fourteenthKeyValue = fourteenthKeyValue;
    this.fifteenthKeyValue = fifteenthKeyValue;
  }
}
