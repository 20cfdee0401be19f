/*
 * Holds the views of an order detail screen: the root, six centred text buttons, a checkbox,
 * fifteen key-value rows, a dispatch selector, a spinner text, an action bar, a path address view
 * and two inner layouts. The constructor only copies references. Several fields are second names
 * for the same view, so a change made through one name shows through the other.
 */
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

public final class OrderDetailBinding {
  public final RelativeLayout rootView;

  /**
   * Holds the first centred-text argument, not the second; it is the same object as
   * waitReceiptText.
   */
  public final DrawableCenterTextView secondButton;

  /**
   * Holds the second centred-text argument; it is the same object as completedText.
   */
  public final DrawableCenterTextView firstButton;

  public final CheckboxView checkboxView;

  /**
   * Holds the third centred-text argument, also read as waitTransportText.
   */
  public final DrawableCenterTextView fourthButton;

  /**
   * rowF to rowJ take the first to fifth key-value arguments, in order.
   */
  public final BaseKeyValueView rowF;

  public final BaseKeyValueView rowG;

  public final BaseKeyValueView rowH;

  public final BaseKeyValueView rowI;

  public final BaseKeyValueView rowJ;

  /**
   * Also read as optionSelectView.
   */
  public final BaseDispatchSelectView dispatchSelectView;

  /**
   * rowL and rowM take the sixth and seventh key-value arguments.
   */
  public final BaseKeyValueView rowL;

  public final BaseKeyValueView rowM;

  /**
   * Holds the LinearLayout passed as contentLayout.
   */
  public final LinearLayout buttonLayout;

  /**
   * Holds the eighth key-value argument.
   */
  public final BaseKeyValueView rowO;

  public final SpinnerText spinnerText;

  /**
   * Holds the fourth centred-text argument, also read as waitSignText.
   */
  public final DrawableCenterTextView fifthButton;

  /**
   * Holds the fifth centred-text argument, also read as waitPayText.
   */
  public final DrawableCenterTextView thirdButton;

  /**
   * Holds the sixth centred-text argument, also read as transportText.
   */
  public final DrawableCenterTextView extraButton;

  public final QcBaseActionView actionView;

  /**
   * rowU to rowX take the ninth to twelfth key-value arguments; rowU is the same object as
   * orderIdView.
   */
  public final BaseKeyValueView rowU;

  public final BaseKeyValueView rowV;

  public final BaseKeyValueView rowW;

  public final BaseKeyValueView rowX;

  public final WaybillPathAddressView pathAddressView;

  /**
   * Holds the ConstraintLayout passed as bottomLayout.
   */
  public final ConstraintLayout statisticsLayout;

  /**
   * rowA to rowC take the last three key-value arguments, the thirteenth to the fifteenth.
   */
  public final BaseKeyValueView rowA;

  public final BaseKeyValueView rowB;

  public final BaseKeyValueView rowC;

  /**
   * The waybill count labels read by StatisticsFetchListener are the six centred buttons; the
   * dispatch selector is also read as optionSelectView, the scan checkbox as canScanCheckbox and
   * the bottom action bar as tipBar and the order-number row as orderIdView.
   */
  public final DrawableCenterTextView waitReceiptText;
  public final DrawableCenterTextView waitTransportText;
  public final DrawableCenterTextView transportText;
  public final DrawableCenterTextView waitSignText;
  public final DrawableCenterTextView waitPayText;
  public final DrawableCenterTextView completedText;
  public final BaseDispatchSelectView optionSelectView;
  public final CheckboxView canScanCheckbox;
  public final QcBaseActionView tipBar;
  public final BaseKeyValueView orderIdView;

  /**
   * Copies each argument into its field without null checks; labelText and extraText get no field.
   * The button fields do not follow argument order, and the alias block below reuses the same
   * arguments. Reordering or adding a centred-text argument therefore means updating both the
   * button assignments and the alias assignments.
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
    this.rootView = root;
    this.secondButton = firstCenterText;
    this.firstButton = secondCenterText;
    this.checkboxView = checkboxView;
    this.fourthButton = thirdCenterText;
    this.rowF = firstKeyValue;
    this.rowG = secondKeyValue;
    this.rowH = thirdKeyValue;
    this.rowI = fourthKeyValue;
    this.rowJ = fifthKeyValue;
    this.dispatchSelectView = dispatchSelectView;
    this.rowL = sixthKeyValue;
    this.rowM = seventhKeyValue;
    this.buttonLayout = contentLayout;
    this.rowO = eighthKeyValue;
    this.spinnerText = spinnerText;
    this.fifthButton = fourthCenterText;
    this.thirdButton = fifthCenterText;
    this.extraButton = sixthCenterText;
    this.actionView = actionView;
    this.rowU = ninthKeyValue;
    this.rowV = tenthKeyValue;
    this.rowW = eleventhKeyValue;
    this.rowX = twelfthKeyValue;
    this.pathAddressView = pathAddressView;
    this.statisticsLayout = bottomLayout;
    this.rowA = thirteenthKeyValue;
    this.rowB = fourteenthKeyValue;
    this.rowC = fifteenthKeyValue;
    // From here on, each assignment reuses an argument already stored above, so no alias refers to
    // a view missing from the first block.
    this.waitReceiptText = firstCenterText;
    this.waitTransportText = thirdCenterText;
    this.transportText = sixthCenterText;
    this.waitSignText = fourthCenterText;
    this.waitPayText = fifthCenterText;
    this.completedText = secondCenterText;
    this.optionSelectView = dispatchSelectView;
    this.canScanCheckbox = checkboxView;
    this.tipBar = actionView;
    this.orderIdView = ninthKeyValue;
  }
}
