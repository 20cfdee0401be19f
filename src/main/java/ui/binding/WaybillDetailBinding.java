/*
 * Holds the views of a waybill detail screen: two images, five section layouts, a load and an
 * unload group of picture tab, picture list and edit tab, four bottom texts, a spinner text, an
 * action bar, twenty-seven key-value rows, a timeline and a path address view. The constructor
 * first copies arguments into general fields, then stores most of the same views again under
 * screen-specific names. Each pair of names points at one object, so setting text or visibility
 * through either name affects the same view.
 */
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
 * headerText, scrollView, topDivider, statusText, middleLayout, textLayout,
 * labelText, valueText, hintText, arrowImage, extraKeyValue, button, extraText, ratingBar,
 * extraLayout and otherKeyValue. None of these views can be reached through this binding.
 */
public final class WaybillDetailBinding {
  /**
   * The RelativeLayout passed third; also read as infoLayout.
   */
  public final RelativeLayout contentLayout;

  /**
   * Has no second name.
   */
  public final LinearLayout bottomLayout;

  /**
   * Also read as bottomArrowView.
   */
  public final ImageView firstImage;

  /**
   * Also read as captainCallView.
   */
  public final ImageView secondImage;

  /**
   * firstSection to fourthSection are also read as mBottomContainer, mTopBottomContainer,
   * captainPhoneLayout and bottomRightInfo, in that order; fifthSection has no second name.
   */
  public final LinearLayout firstSection;

  public final LinearLayout secondSection;

  public final LinearLayout thirdSection;

  public final LinearLayout fourthSection;

  public final LinearLayout fifthSection;

  /**
   * A plain View, also read as payRecordLayout, which is why that field is typed View.
   */
  public final View divider;

  /**
   * The first picture tab, picture list and edit tab form the load group, read as
   * loadPortPictureView, loadProofRecyclerView and loadGoodInfo.
   */
  public final TabPictureView firstPictureTab;

  public final PictureRecyclerView firstPictureList;

  public final EditTabView firstEditTab;

  /**
   * firstText to fourthText are also read as mBottomLeftTitle, shipType, bottomCenterInfo and
   * mBottomRightTitle, in that order.
   */
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * Has no second name.
   */
  public final SpinnerText spinnerText;

  public final TextView fourthText;

  /**
   * The second picture tab, picture list and edit tab form the unload group, read as
   * unloadPortPictureView, unloadProofRecyclerView and unloadGoodInfo.
   */
  public final TabPictureView secondPictureTab;

  public final PictureRecyclerView secondPictureList;

  public final EditTabView secondEditTab;

  /**
   * Also read as recyclerViewTabBar.
   */
  public final QcBaseActionView actionView;

  /**
   * firstKeyValue to seventhKeyValue are also read as mOrderIdRow, mUserOrderIdRow,
   * mContractNoRow, mGoodsNameRow, mCarrierRow, mNumberRow and mGoodsPriseRow, in that order.
   */
  public final BaseKeyValueView firstKeyValue;

  public final BaseKeyValueView secondKeyValue;

  public final BaseKeyValueView thirdKeyValue;

  public final BaseKeyValueView fourthKeyValue;

  public final BaseKeyValueView fifthKeyValue;

  public final BaseKeyValueView sixthKeyValue;

  public final BaseKeyValueView seventhKeyValue;

  /**
   * Also read as waybillTimeLineView; in the argument list it comes between the seventh and eighth
   * key-value rows.
   */
  public final WaybillTimelineView timelineView;

  /**
   * eighthKeyValue to eleventhKeyValue are also read as mLossRow, shipNameRow, mSkipperNameRow and
   * mSkipperPhoneRow.
   */
  public final BaseKeyValueView eighthKeyValue;

  public final BaseKeyValueView ninthKeyValue;

  public final BaseKeyValueView tenthKeyValue;

  public final BaseKeyValueView eleventhKeyValue;

  /**
   * twelfthKeyValue to seventeenthKeyValue are also read as mUnloadCapName, mUnloadCapPhone,
   * mShipBackPerson, mShipBackPersonPhone, mLooseCapName and mLooseCapPhone.
   */
  public final BaseKeyValueView twelfthKeyValue;

  public final BaseKeyValueView thirteenthKeyValue;

  public final BaseKeyValueView fourteenthKeyValue;

  public final BaseKeyValueView fifteenthKeyValue;

  public final BaseKeyValueView sixteenthKeyValue;

  public final BaseKeyValueView seventeenthKeyValue;

  /**
   * eighteenthKeyValue to twentyThirdKeyValue are also read as mShipItem, consignedByRow,
   * mTelephoneRow, mShipItem1, looseConsignedByRow and looseTelephoneRow.
   */
  public final BaseKeyValueView eighteenthKeyValue;

  public final BaseKeyValueView nineteenthKeyValue;

  public final BaseKeyValueView twentiethKeyValue;

  public final BaseKeyValueView twentyFirstKeyValue;

  public final BaseKeyValueView twentySecondKeyValue;

  public final BaseKeyValueView twentyThirdKeyValue;

  /**
   * twentyFourthKeyValue to twentySeventhKeyValue are also read as payAmountRow, paidFreightRow,
   * commissionRow and paidCommissionRow.
   */
  public final BaseKeyValueView twentyFourthKeyValue;

  public final BaseKeyValueView twentyFifthKeyValue;

  public final BaseKeyValueView twentySixthKeyValue;

  public final BaseKeyValueView twentySeventhKeyValue;

  /**
   * Also read as mLooseGoodsView; it is the last constructor argument.
   */
  public final WaybillPathAddressView pathAddressView;

  // WaybillDetailView reads the views under these names; each is one of the views above
  // (headerLayout is the argument of that name).
  public final TabPictureView loadPortPictureView;
  public final TabPictureView unloadPortPictureView;
  public final PictureRecyclerView loadProofRecyclerView;
  public final PictureRecyclerView unloadProofRecyclerView;
  public final EditTabView loadGoodInfo;
  public final EditTabView unloadGoodInfo;
  public final QcBaseActionView recyclerViewTabBar;
  public final WaybillTimelineView waybillTimeLineView;
  public final WaybillPathAddressView mLooseGoodsView;
  public final TextView mBottomLeftTitle;
  public final TextView shipType;
  public final TextView bottomCenterInfo;
  public final TextView mBottomRightTitle;
  public final ImageView bottomArrowView;
  public final ImageView captainCallView;
  /**
   * Unlike every other name in this group, it has no counterpart among the general fields; the
   * constructor sets it from its argument inside the alias block.
   */
  public final LinearLayout headerLayout;
  public final LinearLayout mBottomContainer;
  public final LinearLayout mTopBottomContainer;
  public final LinearLayout captainPhoneLayout;
  public final LinearLayout bottomRightInfo;
  public final RelativeLayout infoLayout;
  /**
   * Typed View because it holds the divider argument.
   */
  public final View payRecordLayout;
  public final BaseKeyValueView mOrderIdRow;
  public final BaseKeyValueView mUserOrderIdRow;
  public final BaseKeyValueView mContractNoRow;
  public final BaseKeyValueView mGoodsNameRow;
  public final BaseKeyValueView mCarrierRow;
  public final BaseKeyValueView mNumberRow;
  public final BaseKeyValueView mGoodsPriseRow;
  public final BaseKeyValueView mLossRow;
  public final BaseKeyValueView shipNameRow;
  public final BaseKeyValueView mSkipperNameRow;
  public final BaseKeyValueView mSkipperPhoneRow;
  public final BaseKeyValueView mUnloadCapName;
  public final BaseKeyValueView mUnloadCapPhone;
  public final BaseKeyValueView mShipBackPerson;
  public final BaseKeyValueView mShipBackPersonPhone;
  public final BaseKeyValueView mLooseCapName;
  public final BaseKeyValueView mLooseCapPhone;
  public final BaseKeyValueView mShipItem;
  public final BaseKeyValueView consignedByRow;
  public final BaseKeyValueView mTelephoneRow;
  public final BaseKeyValueView mShipItem1;
  public final BaseKeyValueView looseConsignedByRow;
  public final BaseKeyValueView looseTelephoneRow;
  public final BaseKeyValueView payAmountRow;
  public final BaseKeyValueView paidFreightRow;
  public final BaseKeyValueView commissionRow;
  public final BaseKeyValueView paidCommissionRow;

  /**
   * Assignments run in two blocks. The first copies the stored arguments into the general fields,
   * and the second reuses those same arguments for the screen-specific names. When an argument is
   * added or reordered, check both blocks, because a view missed in the second block can only be
   * reached by its general name. Nothing is checked for null, so a null argument stays null under
   * every name it is given.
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
    // From here, each assignment gives a second name to an argument already stored above;
    // headerLayout is the one exception.
    this.loadPortPictureView = firstPictureTab;
    this.unloadPortPictureView = secondPictureTab;
    this.loadProofRecyclerView = firstPictureList;
    this.unloadProofRecyclerView = secondPictureList;
    this.loadGoodInfo = firstEditTab;
    this.unloadGoodInfo = secondEditTab;
    this.recyclerViewTabBar = actionView;
    this.waybillTimeLineView = timelineView;
    this.mLooseGoodsView = pathAddressView;
    // The bottom bar texts take the first to fourth text arguments, in order.
    this.mBottomLeftTitle = firstText;
    this.shipType = secondText;
    this.bottomCenterInfo = thirdText;
    this.mBottomRightTitle = fourthText;
    // The two images, then the first four section layouts; the fifth section gets no second name.
    this.bottomArrowView = firstImage;
    this.captainCallView = secondImage;
    this.headerLayout = headerLayout;
    this.mBottomContainer = firstSection;
    this.mTopBottomContainer = secondSection;
    this.captainPhoneLayout = thirdSection;
    this.bottomRightInfo = fourthSection;
    this.infoLayout = contentLayout;
    this.payRecordLayout = divider;
    // Rows map one to one in argument order: the first key-value argument becomes the order id
    // row, and the twenty-seventh becomes the paid commission row.
    this.mOrderIdRow = firstKeyValue;
    this.mUserOrderIdRow = secondKeyValue;
    this.mContractNoRow = thirdKeyValue;
    this.mGoodsNameRow = fourthKeyValue;
    this.mCarrierRow = fifthKeyValue;
    this.mNumberRow = sixthKeyValue;
    this.mGoodsPriseRow = seventhKeyValue;
    this.mLossRow = eighthKeyValue;
    this.shipNameRow = ninthKeyValue;
    this.mSkipperNameRow = tenthKeyValue;
    this.mSkipperPhoneRow = eleventhKeyValue;
    this.mUnloadCapName = twelfthKeyValue;
    this.mUnloadCapPhone = thirteenthKeyValue;
    this.mShipBackPerson = fourteenthKeyValue;
    this.mShipBackPersonPhone = fifteenthKeyValue;
    this.mLooseCapName = sixteenthKeyValue;
    this.mLooseCapPhone = seventeenthKeyValue;
    this.mShipItem = eighteenthKeyValue;
    this.consignedByRow = nineteenthKeyValue;
    this.mTelephoneRow = twentiethKeyValue;
    this.mShipItem1 = twentyFirstKeyValue;
    this.looseConsignedByRow = twentySecondKeyValue;
    this.looseTelephoneRow = twentyThirdKeyValue;
    this.payAmountRow = twentyFourthKeyValue;
    this.paidFreightRow = twentyFifthKeyValue;
    this.commissionRow = twentySixthKeyValue;
    this.paidCommissionRow = twentySeventhKeyValue;
  }
}
