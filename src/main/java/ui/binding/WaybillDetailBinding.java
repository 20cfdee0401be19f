package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.torteren.cargo.view.PictureRecyclerView;
import com.torteren.cargo.view.WaybillTimelineView;
import com.torteren.qcui.base.view.BaseRatingBar;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.span.SpinnerText;
import com.torteren.qcui.view.tab.BaseKeyValueView;
import com.torteren.qcui.view.tab.EditTabView;
import com.torteren.qcui.view.waybill.TabPictureView;
import com.torteren.qcui.view.waybill.WaybillPathAddressView;

/**
 * Holds views of the waybill detail screen. Many constructor arguments are not stored: rootLayout,
 * headerText, headerLayout, scrollView, topDivider, statusText, middleLayout, textLayout,
 * labelText, valueText, hintText, arrowImage, extraKeyValue, button, extraText, ratingBar,
 * extraLayout and otherKeyValue. None of these views can be reached through this binding.
 */
public final class WaybillDetailBinding {
  public final RelativeLayout contentLayout;

  public final LinearLayout bottomLayout;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final LinearLayout firstSection;

  public final LinearLayout secondSection;

  public final LinearLayout thirdSection;

  public final LinearLayout fourthSection;

  public final LinearLayout fifthSection;

  public final View divider;

  public final TabPictureView firstPictureTab;

  public final PictureRecyclerView firstPictureList;

  public final EditTabView firstEditTab;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final SpinnerText spinnerText;

  public final TextView fourthText;

  public final TabPictureView secondPictureTab;

  public final PictureRecyclerView secondPictureList;

  public final EditTabView secondEditTab;

  public final QcBaseActionView actionView;

  public final BaseKeyValueView firstKeyValue;

  public final BaseKeyValueView secondKeyValue;

  public final BaseKeyValueView thirdKeyValue;

  public final BaseKeyValueView fourthKeyValue;

  public final BaseKeyValueView fifthKeyValue;

  public final BaseKeyValueView sixthKeyValue;

  public final BaseKeyValueView seventhKeyValue;

  /**
   * timelineView comes between seventhKeyValue and eighthKeyValue in argument order.
   */
  public final WaybillTimelineView timelineView;

  public final BaseKeyValueView eighthKeyValue;

  public final BaseKeyValueView ninthKeyValue;

  public final BaseKeyValueView tenthKeyValue;

  public final BaseKeyValueView eleventhKeyValue;

  public final BaseKeyValueView twelfthKeyValue;

  public final BaseKeyValueView thirteenthKeyValue;

  public final BaseKeyValueView fourteenthKeyValue;

  public final BaseKeyValueView fifteenthKeyValue;

  public final BaseKeyValueView sixteenthKeyValue;

  public final BaseKeyValueView seventeenthKeyValue;

  public final BaseKeyValueView eighteenthKeyValue;

  public final BaseKeyValueView nineteenthKeyValue;

  public final BaseKeyValueView twentiethKeyValue;

  public final BaseKeyValueView twentyFirstKeyValue;

  public final BaseKeyValueView twentySecondKeyValue;

  public final BaseKeyValueView twentyThirdKeyValue;

  public final BaseKeyValueView twentyFourthKeyValue;

  public final BaseKeyValueView twentyFifthKeyValue;

  public final BaseKeyValueView twentySixthKeyValue;

  public final BaseKeyValueView twentySeventhKeyValue;

  public final WaybillPathAddressView pathAddressView;

  /**
   * Most arguments share a type, so they bind purely by position. A shifted argument still
   * compiles and silently lands in the wrong field. Field numbering counts only stored key-value
   * views. extraKeyValue, which sits between fourthKeyValue and fifthKeyValue, is skipped.
   * otherKeyValue, which sits between seventhKeyValue and timelineView, is skipped too.
   */
  public WaybillDetailBinding(RelativeLayout rootLayout, TextView headerText,
      RelativeLayout contentLayout, LinearLayout headerLayout, LinearLayout bottomLayout,
      NestedScrollView scrollView, View topDivider, TextView statusText, ImageView firstImage,
      ImageView secondImage, LinearLayout firstSection, LinearLayout secondSection,
      LinearLayout thirdSection, RelativeLayout middleLayout, LinearLayout fourthSection,
      LinearLayout fifthSection, View divider, TabPictureView firstPictureTab,
      PictureRecyclerView firstPictureList, EditTabView firstEditTab, LinearLayout textLayout,
      TextView firstText, TextView secondText, TextView labelText, TextView valueText,
      TextView thirdText, SpinnerText spinnerText, TextView fourthText, TextView hintText,
      ImageView arrowImage, TabPictureView secondPictureTab, PictureRecyclerView secondPictureList,
      EditTabView secondEditTab, QcBaseActionView actionView, BaseKeyValueView firstKeyValue,
      BaseKeyValueView secondKeyValue, BaseKeyValueView thirdKeyValue,
      BaseKeyValueView fourthKeyValue, BaseKeyValueView extraKeyValue, Button button,
      TextView extraText, BaseRatingBar ratingBar, RelativeLayout extraLayout,
      BaseKeyValueView fifthKeyValue, BaseKeyValueView sixthKeyValue,
      BaseKeyValueView seventhKeyValue, BaseKeyValueView otherKeyValue,
      WaybillTimelineView timelineView, BaseKeyValueView eighthKeyValue,
      BaseKeyValueView ninthKeyValue, BaseKeyValueView tenthKeyValue,
      BaseKeyValueView eleventhKeyValue, BaseKeyValueView twelfthKeyValue,
      BaseKeyValueView thirteenthKeyValue, BaseKeyValueView fourteenthKeyValue,
      BaseKeyValueView fifteenthKeyValue, BaseKeyValueView sixteenthKeyValue,
      BaseKeyValueView seventeenthKeyValue, BaseKeyValueView eighteenthKeyValue,
      BaseKeyValueView nineteenthKeyValue, BaseKeyValueView twentiethKeyValue,
      BaseKeyValueView twentyFirstKeyValue, BaseKeyValueView twentySecondKeyValue,
      BaseKeyValueView twentyThirdKeyValue, BaseKeyValueView twentyFourthKeyValue,
      BaseKeyValueView twentyFifthKeyValue, BaseKeyValueView twentySixthKeyValue,
      BaseKeyValueView twentySeventhKeyValue, WaybillPathAddressView pathAddressView) {
    // Arguments are stored without null checks.
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.fourthSection = fourthSection;
    this.fifthSection = fifthSection;
    this.divider = divider;
    this.firstPictureTab = firstPictureTab;
    this.firstPictureList = firstPictureList;
    this.firstEditTab = firstEditTab;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.spinnerText = spinnerText;
    this.fourthText = fourthText;
    this.secondPictureTab = secondPictureTab;
    this.secondPictureList = secondPictureList;
    this.secondEditTab = secondEditTab;
    this.actionView = actionView;
    this.firstKeyValue = firstKeyValue;
    this.secondKeyValue = secondKeyValue;
    this.thirdKeyValue = thirdKeyValue;
    this.fourthKeyValue = fourthKeyValue;
    this.fifthKeyValue = fifthKeyValue;
    this.sixthKeyValue = sixthKeyValue;
    this.seventhKeyValue = seventhKeyValue;
    this.timelineView = timelineView;
    this.eighthKeyValue = eighthKeyValue;
    this.ninthKeyValue = ninthKeyValue;
    this.tenthKeyValue = tenthKeyValue;
    this.eleventhKeyValue = eleventhKeyValue;
    this.twelfthKeyValue = twelfthKeyValue;
    this.thirteenthKeyValue = thirteenthKeyValue;
    this.fourteenthKeyValue = fourteenthKeyValue;
    this.fifteenthKeyValue = fifteenthKeyValue;
    this.sixteenthKeyValue = sixteenthKeyValue;
    this.seventeenthKeyValue = seventeenthKeyValue;
    this.eighteenthKeyValue = eighteenthKeyValue;
    this.nineteenthKeyValue = nineteenthKeyValue;
    this.twentiethKeyValue = twentiethKeyValue;
    this.twentyFirstKeyValue = twentyFirstKeyValue;
    this.twentySecondKeyValue = twentySecondKeyValue;
    this.twentyThirdKeyValue = twentyThirdKeyValue;
    this.twentyFourthKeyValue = twentyFourthKeyValue;
    this.twentyFifthKeyValue = twentyFifthKeyValue;
    this.twentySixthKeyValue = twentySixthKeyValue;
    this.twentySeventhKeyValue = twentySeventhKeyValue;
    this.pathAddressView = pathAddressView;
  }
}
