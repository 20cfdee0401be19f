/*
 * Fills a waybill detail screen, a RelativeLayout, from one WaybillInfo. The constructor inflates
 * the layout and binds every required child into a WaybillDetailBinding. setData is the entry
 * point: it stores the waybill, fills route, reject notice, goods rows (setGoodsBaseInfo) and ship
 * and contact rows (setShipInfo), then switches on the waybill state to pick up to two bottom
 * buttons and to decide whether the load and unload proof sections appear. isStateEditable (states
 * 3 and 4 only) controls whether proof photos get an add placeholder and quantity fields can be
 * edited, and showPhotoDialog uses it to choose between a photo source dialog and a preview. Proof
 * photo URLs get the current API token appended as an upk query parameter.
 */
package app.waybill2;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.torteren.cargo.R;
import com.torteren.qccore.bean.waybill.PayRecordInfo;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.bean.QcPhoto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.api.CargoApi;
import app.support.WaybillStateUtil;
import app.core.AppConstants;
import app.util.AppUtils;
import app.util.DialogFactory;
import app.list.DataSettable;
import app.action.MenuClickListener;
import app.callbacks.ActionClickListener3;
import androidx.viewbinding.ViewBindings;
import app.waybill.ClickDispatcher;
import cargo.navigation.IntentNavigator;
import ui.binding.WaybillDetailBinding;

public class WaybillDetailView extends RelativeLayout implements DataSettable<WaybillInfo> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds every bound child view; assigned once in the constructor and read by all the fill
     * methods, so it is non-null after construction.
     */
    public WaybillDetailBinding binding;
    /**
     * Bottom-style dialog created on the first editable photo tap in showPhotoDialog and reused
     * for later taps; stays null until then, which dismissDialog checks.
     */
    public Dialog dialog;
    /**
     * The last value passed to setData, kept even when it is null; isStateEditable and most of
     * setData read this field rather than the parameter.
     */
    public WaybillInfo waybillInfo;

    public WaybillDetailView(Context context) {
        super(context, null, 0);
        // Because this view is passed as the parent, the inflated children are attached to it and
        // the returned root is this view itself, so the cast to RelativeLayout below holds.
        View root = RelativeLayout.inflate(context, R.layout.view_waybill_detail, this);
        // Arguments are positional and must match the binding constructor's order; requireView
        // throws on the first id missing from the layout, so the layout and this list have to be
        // changed together.
        binding = new WaybillDetailBinding((RelativeLayout) root,
                requireView(root, R.id.id_7f090081),
                requireView(root, R.id.id_7f0900db),
                requireView(root, R.id.id_7f090109),
                requireView(root, R.id.id_7f09010a),
                requireView(root, R.id.id_7f09012d),
                requireView(root, R.id.id_7f090150),
                requireView(root, R.id.id_7f09016e),
                requireView(root, R.id.id_7f0901be),
                requireView(root, R.id.id_7f0901cf),
                requireView(root, R.id.id_7f090239),
                requireView(root, R.id.id_7f09023a),
                requireView(root, R.id.id_7f090241),
                requireView(root, R.id.id_7f090244),
                requireView(root, R.id.id_7f090247),
                requireView(root, R.id.id_7f090248),
                requireView(root, R.id.id_7f090251),
                requireView(root, R.id.load_port_picture),
                requireView(root, R.id.id_7f09026d),
                requireView(root, R.id.id_7f09026e),
                requireView(root, R.id.id_7f090302),
                requireView(root, R.id.load_proof_title),
                requireView(root, R.id.id_7f090424),
                requireView(root, R.id.id_7f090425),
                requireView(root, R.id.text_view3_2),
                requireView(root, R.id.id_7f090439),
                requireView(root, R.id.id_7f090452),
                requireView(root, R.id.unload_proof_title),
                requireView(root, R.id.id_7f090454),
                requireView(root, R.id.id_7f09045b),
                requireView(root, R.id.unload_port_picture),
                requireView(root, R.id.id_7f090464),
                requireView(root, R.id.id_7f090465),
                requireView(root, R.id.id_7f090480),
                requireView(root, R.id.id_7f090488),
                requireView(root, R.id.id_7f090489),
                requireView(root, R.id.id_7f09048a),
                requireView(root, R.id.id_7f09048b),
                requireView(root, R.id.id_7f09048c),
                requireView(root, R.id.id_7f09048d),
                requireView(root, R.id.id_7f09048e),
                requireView(root, R.id.id_7f09048f),
                requireView(root, R.id.id_7f090490),
                requireView(root, R.id.id_7f090491),
                requireView(root, R.id.id_7f090492),
                requireView(root, R.id.id_7f090493),
                requireView(root, R.id.id_7f090494),
                requireView(root, R.id.id_7f090495),
                requireView(root, R.id.id_7f09049a),
                requireView(root, R.id.id_7f09049b),
                requireView(root, R.id.id_7f09049c),
                requireView(root, R.id.id_7f09049d),
                requireView(root, R.id.id_7f09049e),
                requireView(root, R.id.id_7f09049f),
                requireView(root, R.id.id_7f0904a0),
                requireView(root, R.id.id_7f0904a1),
                requireView(root, R.id.id_7f0904a2),
                requireView(root, R.id.id_7f0904a3),
                requireView(root, R.id.id_7f0904a4),
                requireView(root, R.id.id_7f0904a5),
                requireView(root, R.id.id_7f0904a6),
                requireView(root, R.id.id_7f0904a7),
                requireView(root, R.id.id_7f0904a8),
                requireView(root, R.id.id_7f0904a9),
                requireView(root, R.id.id_7f0904aa),
                requireView(root, R.id.id_7f0904ab),
                requireView(root, R.id.id_7f0904ac),
                requireView(root, R.id.id_7f0904ad),
                requireView(root, R.id.id_7f0904b6));
        // Both port pictures show driver_icon while loading and when the load fails, matching the
        // default icon passed to setupPicture in setData.
        binding.loadPortPictureView.setFailureImage(R.mipmap.driver_icon);
        binding.loadPortPictureView.setPlaceHolderImg(R.mipmap.driver_icon);
        // Taps in the load proof grid go to PhotoPreviewCallback, while the unload grid below uses
        // PhotoPickerListener; each is given this view.
        binding.loadProofRecyclerView.setOnPictureClickListener(new PhotoPreviewCallback(this));
        binding.unloadPortPictureView.setFailureImage(R.mipmap.driver_icon);
        binding.unloadPortPictureView.setPlaceHolderImg(R.mipmap.driver_icon);
        binding.unloadProofRecyclerView.setOnPictureClickListener(new PhotoPickerListener(this));
    }

    /**
     * 查找布局中必需的子控件，缺失时抛出异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        // Searches the descendants of root for the id and returns null when nothing matches, which
        // the check below turns into an exception.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // The resource name is looked up only to build the error message, naming the missing
            // id.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast is unchecked, so a view of the wrong class fails with a ClassCastException
        // where the binding constructor receives it, not here.
        return (T) child;
    }

    /**
     * True only when a waybill has been set and its state is 3 or 4; before the first setData, or
     * after setData(null), it is false. These are the two states whose proof sections show an
     * upload placeholder and editable quantity fields.
     */
    public final boolean isStateEditable() {
        if (waybillInfo != null) {
            if (waybillInfo.getState() == 4
                    || waybillInfo.getState() == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Editable waybill: shows a PhotoSourceDialog for the tapped photo and the list; otherwise
     * opens the photo preview for the same list and photo. The view is passed explicitly because
     * the method is static.
     */
    public static void showPhotoDialog(WaybillDetailView view, List photoList, QcPhoto clickQcPhoto) {
        if (view.isStateEditable()) {
            PhotoSourceDialog dialogView = new PhotoSourceDialog(view,
                    view.getContext(), photoList, clickQcPhoto);
            // The first call builds the dialog with the bottom style, cancelable by back press or
            // outside touch; later calls only swap in a fresh content view, so one Dialog instance
            // is reused and keeps those settings.
            if (view.dialog == null) {
                view.dialog = DialogFactory.createDialog(view.getContext(),
                        dialogView, R.style.DialogBottom);
                view.dialog.setCancelable(true);
                view.dialog.setCanceledOnTouchOutside(true);
            } else {
                view.dialog.setContentView(dialogView);
            }
            view.dialog.show();
        } else {
            IntentNavigator.getInstance()
                    .startPhotoPreview(view.getContext(),
                            photoList, clickQcPhoto);
        }
    }


    /**
     * Safe to call before any dialog exists: with a null dialog it does nothing.
     */
    public static void dismissDialog(WaybillDetailView view) {
        if (view.dialog != null) {
            view.dialog.dismiss();
        }
    }

    /**
     * Fills the ship and contact rows; each value is read straight from the given waybill, and
     * empty strings either fall back to str_nothing or hide the row, row by row as below.
     */
    private void setShipInfo(WaybillInfo waybillInfo) {

        //船只信息
        binding.shipNameRow.setKeyValueDefault(AppUtils.getString2(R.string.str_ship_name),
                !TextUtils.isEmpty(waybillInfo.getShipname()) ?
                        waybillInfo.getShipname() :
                        AppUtils.getString2(R.string.str_nothing));
        // Ship name, skipper name and skipper phone rows always stay visible and show str_nothing
        // when their value is empty.
        binding.mSkipperNameRow.setKeyValueDefault(AppUtils.getString2(R.string.str_shipper),
                TextUtils.isEmpty(waybillInfo.getSkippername()) ?
                        AppUtils.getString2(R.string.str_nothing) :
                        waybillInfo.getSkippername());
        binding.mSkipperPhoneRow.setKeyValueDefault(AppUtils.getString2(R.string.str_skipper_phone),
                TextUtils.isEmpty(waybillInfo.getSkipperphone()) ?
                        AppUtils.getString2(R.string.str_nothing) :
                        waybillInfo.getSkipperphone());

        // The call arrow appears only when a skipper phone exists and dials through
        // SkipperCallListener with tag 0; tag 1 of the same class is used for the state 6 button
        // in setData.
        if (!TextUtils.isEmpty(waybillInfo.getSkipperphone())) {
            binding.bottomArrowView.setOnClickListener(new SkipperCallListener(this, waybillInfo, 0));
            binding.bottomArrowView.setVisibility(View.VISIBLE);
        } else {
            binding.bottomArrowView.setVisibility(View.GONE);
        }

        // Unlike the skipper rows, the captain name row is hidden entirely when empty instead of
        // showing a placeholder.
        if (!TextUtils.isEmpty(waybillInfo.getCaptainname())) {
            binding.mUnloadCapName.setKeyValueDefault(AppUtils.getString2(R.string.str_capname), waybillInfo.getCaptainname());
            binding.mUnloadCapName.setVisibility(VISIBLE);
        } else {
            binding.mUnloadCapName.setVisibility(GONE);
        }

        // The whole captain phone layout, including its call view wired to ClickDispatcher with
        // tag 2, is shown or hidden as one unit based on the captain phone.
        if (!TextUtils.isEmpty(waybillInfo.getCaptainphone())) {
            binding.mUnloadCapPhone.setKeyValueDefault(AppUtils.getString2(R.string.str_capphone), waybillInfo.getCaptainphone());
            binding.captainCallView.setOnClickListener(new ClickDispatcher(this, waybillInfo, 2));
            binding.captainPhoneLayout.setVisibility(VISIBLE);
        } else {
            binding.captainPhoneLayout.setVisibility(GONE);
        }

        // The return-receipt rows are filled only when a phone is present. With an empty phone
        // they are hidden.
        if (!TextUtils.isEmpty(waybillInfo.getStartreceiptphone())) {
            // Inside this branch the receipt name may still be empty, in which case the name row
            // shows str_nothing next to a real phone.
            binding.mShipBackPerson.setKeyValueDefault(AppUtils.getString2(R.string.str_shipback_person),
                    TextUtils.isEmpty(waybillInfo.getStartreceiptname())
                            ? AppUtils.getString2(R.string.str_nothing)
                            : waybillInfo.getStartreceiptname());
            binding.mShipBackPerson.setVisibility(VISIBLE);
            binding.mShipBackPersonPhone.setKeyValueDefault(AppUtils.getString2(R.string.str_mobile),
                    TextUtils.isEmpty(waybillInfo.getStartreceiptphone())
                            ? AppUtils.getString2(R.string.str_nothing)
                            : waybillInfo.getStartreceiptphone());
            binding.mShipBackPersonPhone.setVisibility(VISIBLE);
        } else {
            binding.mShipBackPerson.setVisibility(GONE);
            binding.mShipBackPersonPhone.setVisibility(GONE);
        }

        // The end receipt rows follow the same rule as the start ones, keyed on the end receipt
        // phone: both rows shown together, or both hidden.
        if (!TextUtils.isEmpty(waybillInfo.getEndreceiptphone())) {
            binding.mLooseCapName.setKeyValueDefault(AppUtils.getString2(R.string.str_captain),
                    TextUtils.isEmpty(waybillInfo.getEndreceiptname())
                            ? AppUtils.getString2(R.string.str_nothing)
                            : waybillInfo.getEndreceiptname());
            binding.mLooseCapName.setVisibility(VISIBLE);
            binding.mLooseCapPhone.setKeyValueDefault(AppUtils.getString2(R.string.str_mobile),
                    TextUtils.isEmpty(waybillInfo.getEndreceiptphone())
                            ? AppUtils.getString2(R.string.str_nothing)
                            : waybillInfo.getEndreceiptphone());
            binding.mLooseCapPhone.setVisibility(VISIBLE);
        } else {
            binding.mLooseCapName.setVisibility(GONE);
            binding.mLooseCapPhone.setVisibility(GONE);
        }
    }

    /**
     * 设置货物信息
     */
    public void setGoodsBaseInfo(WaybillInfo waybillInfo) {

        /**
         * 运单编号
         */
        binding.mOrderIdRow.setKeyValueDefault(AppUtils.getString2(R.string.str_pick_id),
                waybillInfo.getId());
        // The waybill id row always shows a copy action, handled by CopyClickListener with tag 0.
        binding.mOrderIdRow.setRightAction(AppUtils.getString2(R.string.action_copy),
                R.color.copy_text_color,
                new CopyClickListener(this, 0));

        //数据来源订单ID
        if (TextUtils.isEmpty(waybillInfo.getSourceorderid()) ||
                "0".equals(waybillInfo.getSourceorderid())) {
            // Both an empty value and the literal "0" count as no source order, so the row is
            // hidden; e.g. "0" hides it while "123" shows it with a copy action.
            binding.mUserOrderIdRow.setVisibility(GONE);
        } else {
            binding.mUserOrderIdRow.setKeyValueDefault(
                    AppUtils.getString2(R.string.str_user_order), waybillInfo.getSourceorderid());
            // This row's copy action is wired to ShareClickListener with tag 0; the contract row
            // below uses CopyOrderClickListener with tag 0.
            binding.mUserOrderIdRow.setRightAction(AppUtils.getString2(R.string.action_copy),
                    R.color.copy_text_color,
                    new ShareClickListener(this, 0));
            binding.mUserOrderIdRow.setVisibility(VISIBLE);
        }

        //运单合同号
        if (TextUtils.isEmpty(waybillInfo.getContractno()) ||
                "0".equals(waybillInfo.getContractno())) {
            // Same rule as the source order: empty or "0" hides the contract row.
            binding.mContractNoRow.setVisibility(GONE);
        } else {
            binding.mContractNoRow.setKeyValueDefault(
                    AppUtils.getString2(R.string.str_contractno), waybillInfo.getContractno());
            binding.mContractNoRow.setRightAction(AppUtils.getString2(R.string.action_copy),
                    R.color.copy_text_color,
                    new CopyOrderClickListener(this, 0));
            binding.mContractNoRow.setVisibility(VISIBLE);
        }

        //货物品名
        binding.mGoodsNameRow.setKeyValueDefault(
                AppUtils.getString2(R.string.str_goodsname),
                TextUtils.isEmpty(waybillInfo.getGoodsName())
                        ? AppUtils.getString2(R.string.str_nothing)
                        : waybillInfo.getGoodsName());
        //运费信息
        binding.mCarrierRow.setKeyValueDefault(
                WaybillStateUtil.getPriceUnitLabel(waybillInfo.getContaintaxprice()),
                String.format(AppUtils.getString2(R.string.str_many_fee),
                        AppUtils.formatAmount(WaybillStateUtil.getWaybillUnitPrice(waybillInfo)),
                        waybillInfo.getUnitsstr()));


        // When the unit is not special the count row is hidden; otherwise its label defaults to
        // str_tuo_type_name and is replaced below for one unit value.
        if (WaybillStateUtil.isNotSpecialUnit(waybillInfo.getUnitsstr())) {
            binding.mNumberRow.setVisibility(GONE);
        } else {
            String tongTypeStr = AppUtils.getString2(R.string.str_tuo_type_name);
            // Only the unit string written here as a Unicode escape switches the count row label
            // to str_same_price; every other special unit keeps the default label.
            if ("\u8d9f".equals(waybillInfo.getUnitsstr())) {
                tongTypeStr = AppUtils.getString2(R.string.str_same_price);
            }

            /*货物吨次显示方式*/
            binding.mNumberRow.setKeyValueDefault(tongTypeStr, waybillInfo.getToncounttypestr());
            binding.mNumberRow.setVisibility(VISIBLE);
        }

        // When isUnitAllowed returns true for this unit and tax price, both goods price and loss
        // rows are hidden; otherwise both are shown, possibly with placeholders.
        if (WaybillStateUtil.isUnitAllowed(
                waybillInfo.getUnitsstr(),
                waybillInfo.getContaintaxprice())) {
            binding.mGoodsPriseRow.setVisibility(GONE);
            binding.mLossRow.setVisibility(GONE);
        } else {
            //货价
            String goodsPrice = AppUtils.getString2(R.string.str_nothing);
            // A price of zero or below shows str_nothing; a positive price goes into the
            // str_many_e template in two-decimal form.
            if (waybillInfo.getGoodsprice() > 0) {
                goodsPrice = String.format(AppUtils.getString2(R.string.str_many_e),
                        AppUtils.formatTwoDecimals(waybillInfo.getGoodsprice()));
            }

            binding.mGoodsPriseRow.setKeyValueDefault(
                    AppUtils.getString2(R.string.str_goodprice), goodsPrice);
            binding.mGoodsPriseRow.setVisibility(VISIBLE);

            //定损比例
            String lossPercentage = AppUtils.getString2(R.string.str_nothing);
            // Loss per mill wins over loss weight: with losspermill 0 and lossweight 2 the per-kg
            // text is used, with losspermill 5 the per-mill text is used whatever the weight, and
            // with both at zero or below the row shows str_nothing.
            if (waybillInfo.getLosspermill() > 0) {
                lossPercentage = String.format(AppUtils.getString2(R.string.str_per_mill),
                        AppUtils.formatNumber(waybillInfo.getLosspermill(), "0"));
            } else if (waybillInfo.getLossweight() > 0) {
                lossPercentage = String.format(AppUtils.getString2(R.string.str_per_kg),
                        AppUtils.formatTwoDecimals(waybillInfo.getLossweight()));
            }
            binding.mLossRow.setKeyValueDefault(AppUtils.getString2(R.string.str_loss_permill), lossPercentage);
            binding.mLossRow.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setData(WaybillInfo data) {
        // The field is assigned before the null check, so setData(null) clears the stored waybill
        // (making isStateEditable false) but leaves the views showing the previous content.
        waybillInfo = data;
        if (null == waybillInfo) return;
        // City and address are joined directly with no separator before being handed to the route
        // view.
        String startAddress = waybillInfo.getStartcity() + waybillInfo.getStartaddress();
        String endAddress = waybillInfo.getUnloadcity() + waybillInfo.getUnloadaddress();
        //路径
        binding.mLooseGoodsView.setAddressDetailed(startAddress,
                endAddress,
                AppUtils.getDimensionPx(R.dimen.frame_all_static_180),
                5,
                3);
        binding.mLooseGoodsView.setPathGravity(Gravity.CENTER);

        // Labels and listeners stay null unless the state switch sets them; a null or empty label
        // later means that button slot is not shown.
        String buttonLeft = null, buttonRight = null;
        OnClickListener leftClickListener = null, rightClickListener = null;
        //是否显示装卸货磅单信息
        boolean showProofSection = false;

        //设置拒绝的原因
        if (!TextUtils.isEmpty(data.getRejectremarks())) {
            // A non-empty reject remark is shown with the reject icon on its left; otherwise the
            // notice is hidden.
            binding.bottomCenterInfo.setText(data.getRejectremarks());
            binding.bottomCenterInfo.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.reject, 0, 0, 0);
            binding.bottomCenterInfo.setVisibility(VISIBLE);
        } else {
            binding.bottomCenterInfo.setVisibility(GONE);
        }

        //设置货物基本信息
        setGoodsBaseInfo(data);

        //设置船信息
        setShipInfo(data);

        //根据订单状态控制按钮和界面显示
        switch (data.getState()) {
            // State 1 with an altered order shows a single left accept button
            // (WaybillOperateListener tag 0); otherwise accept goes on the right
            // (RecordActionListener tag 0) with cancel on the left.
            case 1:
                if (WaybillStateUtil.isAlterOrder(data)
                        && data.getState() == 1) {
                    buttonLeft = AppUtils.getString2(R.string.str_accept);
                    leftClickListener = new WaybillOperateListener(this, 0);
                } else {
                    buttonRight = AppUtils.getString2(R.string.str_accept);
                    rightClickListener = new RecordActionListener(this, 0);
                    // The free left ("cancel") slot cancels the waybill after showConfirmDialog.
                    buttonLeft = AppUtils.getString2(R.string.cancel);
                    leftClickListener = v -> showConfirmDialog(waybillInfo);
                }
                break;
            // State 2 with both a pending alteration and an overdue payment gets two buttons and
            // leaves the switch early, so the later checks in this case only run when at least one
            // of the two is false.
            case 2:
                if (WaybillStateUtil.isAlterPending(waybillInfo)
                        && WaybillStateUtil.isPayOverdue(waybillInfo)) {
                    buttonLeft = AppUtils.getString2(R.string.str_pay_overdue);
                    leftClickListener = new CopyClickListener(this, 1);
                    buttonRight = AppUtils.getString2(R.string.str_share_and_docu);
                    rightClickListener = new ShareClickListener(this, 1);
                    break;
                }

                // After the early exit, a pending alteration alone gives just a right
                // share-documents button through CopyOrderClickListener tag 1; without one the
                // right slot is cleared.
                if (WaybillStateUtil.isAlterPending(waybillInfo)) {
                    buttonRight = AppUtils.getString2(R.string.str_share_and_docu);
                    rightClickListener = new CopyOrderClickListener(this, 1);
                } else {
                    rightClickListener = null;
                    buttonRight = null;
                }

                // Reaching here with an overdue payment implies no pending alteration, so this
                // fills an empty right slot; e.g. not pending and overdue gives one pay-overdue
                // button via WaybillOperateListener tag 1.
                if (WaybillStateUtil.isPayOverdue(waybillInfo)) {
                    buttonRight = AppUtils.getString2(R.string.str_pay_overdue);
                    rightClickListener = new WaybillOperateListener(this, 1);
                }
                break;
            // State 3 always shows the proof section. An alteration in transit gives left
            // pay-overdue or match-ship plus right confirm-alter; otherwise right is match-ship
            // and left appears only when payment is overdue.
            case 3:
                if (WaybillStateUtil.isAlteredInTransit(waybillInfo)) {

                    if (WaybillStateUtil.isPayOverdue(waybillInfo)) {
                        buttonLeft = AppUtils.getString2(R.string.str_pay_overdue);
                        leftClickListener = new DetailClickListener(this, 1);
                    } else {
                        buttonLeft = AppUtils.getString2(R.string.fm_match_ship);
                        leftClickListener = new SwitchClickListener(this, 1);
                    }

                    buttonRight = AppUtils.getString2(R.string.str_confirm_alter);
                    rightClickListener = new DialogClickListener(this, 1);

                } else {

                    if (WaybillStateUtil.isPayOverdue(waybillInfo)) {
                        buttonLeft = AppUtils.getString2(R.string.str_pay_overdue);
                        leftClickListener = new RefreshClickListener(this, 1);
                    }

                    buttonRight = AppUtils.getString2(R.string.fm_match_ship);
                    rightClickListener = new DetailClickListener(this, 0);

                }
                showProofSection = true;
                break;
            // State 4 always has two buttons: left is pay-overdue (SwitchClickListener tag 0) or
            // match-ship (DialogClickListener tag 0), right is confirm-receipt
            // (RefreshClickListener tag 0).
            case 4:
                if (WaybillStateUtil.isPayOverdue(waybillInfo)) {
                    buttonLeft = AppUtils.getString2(R.string.str_pay_overdue);
                    leftClickListener = new SwitchClickListener(this, 0);
                } else {
                    buttonLeft = AppUtils.getString2(R.string.fm_match_ship);
                    leftClickListener = new DialogClickListener(this, 0);
                }
                buttonRight = AppUtils.getString2(R.string.str_confirm_receipt);
                rightClickListener = new RefreshClickListener(this, 0);
                showProofSection = true;
                break;
            // State 5 shows the proof section and a right pay-overdue button only when payment is
            // overdue, handled by MenuClickListener with tag 9.
            case 5:
                if (WaybillStateUtil.isPayOverdue(waybillInfo)) {
                    buttonRight = AppUtils.getString2(R.string.str_pay_overdue);
                    rightClickListener = new MenuClickListener(this, 9);
                }
                showProofSection = true;
                break;
            // State 6 always shows a right pay-overdue button, handled by SkipperCallListener with
            // tag 1 and the waybill.
            case 6:
                buttonRight = AppUtils.getString2(R.string.str_pay_overdue);
                rightClickListener = new SkipperCallListener(this, data, 1);
                showProofSection = true;
                break;
            // States 7 and 8 show the proof section with no buttons; any state not listed falls to
            // default, which shows neither.
            case 7:
            case 8:
                showProofSection = true;
                break;
            default:
                break;
        }

        // Read once after the switch so both proof sections use the same editability; it checks
        // the field, which equals data at this point.
        boolean isStateEditable = isStateEditable();

        //装货地址
        binding.mShipItem.setKeyValueDefault(
                AppUtils.getString2(R.string.str_unloadgoods_whole_address),
                TextUtils.isEmpty(waybillInfo.getLoadGoodsWholeAddress())
                        ? AppUtils.getString2(R.string.str_nothing)
                        : waybillInfo.getLoadGoodsWholeAddress());

        //装货人
        binding.consignedByRow.setKeyValueDefault(
                AppUtils.getString2(R.string.str_loadgoods_person),
                TextUtils.isEmpty(waybillInfo.getStartperson())
                        ? AppUtils.getString2(R.string.str_nothing)
                        : waybillInfo.getStartperson());
        binding.mTelephoneRow.setKeyValueDefault(
                AppUtils.getString2(R.string.str_mobile),
                TextUtils.isEmpty(waybillInfo.getStartphone())
                        ? AppUtils.getString2(R.string.str_nothing)
                        : waybillInfo.getStartphone());

        // One flag drives both proof containers: this block hides mBottomContainer and shows
        // headerLayout when on, and the unload block further down hides headerLayout or shows
        // mBottomContainer.
        if (!showProofSection) {
            binding.mBottomContainer.setVisibility(GONE);
        } else {
            //装货库提计量单位
            String loadgoodsTon = WaybillStateUtil.getLoadUnitLabel(waybillInfo.getLoadunits());

            //装库计量单位对应的提示语
            String hint = WaybillStateUtil.getLoadUnitHint(waybillInfo.getLoadunits());

            //装库件数
            String loadgoodsValue = AppUtils.getString2(R.string.str_nothing);
            // Zero or negative load keeps str_nothing. Values above 10,000,000 (1000000000 / 100)
            // go through BigDecimal with three decimals rounded half-up, e.g. 12345678 becomes
            // "12345678.000"; smaller positive values use String.valueOf.
            if (waybillInfo.getLoadton() > 0) {
                if (waybillInfo.getLoadton() > 1000000000 / 100) {
                    loadgoodsValue = "" + new BigDecimal(waybillInfo.getLoadton()).setScale(3, BigDecimal.ROUND_HALF_UP);
                } else {
                    loadgoodsValue = String.valueOf(waybillInfo.getLoadton());
                }
            }

            // Read-only: the load unit string is appended to a positive quantity (e.g. "20" plus
            // the unit) and the separate unit view is hidden. Editable: the unit is shown in
            // shipType instead; the unload block later sets shipType again when it runs.
            if (!isStateEditable) {/*非编辑状态需要显示件数单位*/
                if (waybillInfo.getLoadton() > 0) {
                    String loadUnitStr = loadgoodsValue
                            + (TextUtils.isEmpty(waybillInfo.getLoadunitsstr())
                            ? "" : waybillInfo.getLoadunitsstr());
                    loadgoodsValue = loadUnitStr;
                }
                binding.shipType.setVisibility(GONE);
            } else {
                binding.shipType.setText(TextUtils.isEmpty(loadgoodsValue)
                        ? ""
                        : waybillInfo.getLoadunitsstr());
                binding.shipType.setVisibility(VISIBLE);
            }

            //装货库提计量单位
            binding.loadGoodInfo.setEditData(loadgoodsTon,
                    loadgoodsValue,
                    hint,
                    new ActionClickListener3(this, 8));

            //编辑可用
            binding.loadGoodInfo.setEditInputViewEditable(TextUtils.isEmpty(loadgoodsTon)
                    ? false
                    : isStateEditable);
            // The load quantity row is always shown inside the proof section; whether it can be
            // edited depends on both editability and a non-empty unit label.
            binding.loadGoodInfo.setVisibility(VISIBLE);
            binding.loadGoodInfo.setVisibility(VISIBLE);


            //装货磅单照片标题
            boolean isEmpty = AppUtils.isListEmpty(waybillInfo.getLoadproofs());
            // The title text depends only on whether the load proof list is empty or null,
            // choosing between the no-photo and weight-bill strings.
            String weighBillText = isEmpty
                    ? AppUtils.getString2(R.string.str_weight_photo_no)
                    : AppUtils.getString2(R.string.str_loadding_weight_bill);
            binding.mBottomLeftTitle.setText(weighBillText);
            binding.mBottomLeftTitle.setTextColor(AppUtils.getColor2(R.color.font_color_normal_title));
            // The dimension comes back in pixels and is converted to sp before it is passed to
            // setTextSize.
            binding.mBottomLeftTitle.setTextSize(AppUtils.pxToSp(
                    AppUtils.getDimensionPx(R.dimen.font_size_normal)));

            //装货磅单照片
            ArrayList<QcPhoto> photos = new ArrayList<>();
            if (!isEmpty) {
                // Each proof URL is loaded with "?upk=" plus the current API token appended, while
                // the photo id keeps the bare URL from the waybill.
                for (int i = 0; i < waybillInfo.getLoadproofs().size(); i++) {
                    Photo photo = new Photo("",
                            Uri.parse(waybillInfo.getLoadproofs().get(i)
                                    + "?upk=" + CargoApi.getInstance().getToken()),
                            "", 0, 0, 0, 0, 0, "");
                    QcPhoto qcPhoto = new QcPhoto(photo);
                    qcPhoto.setId(waybillInfo.getLoadproofs().get(i));
                    photos.add(qcPhoto);
                }
            }

            /*编辑状态或者没有照片时添加上传占位项*/
            if (isStateEditable || isEmpty) {
                // The placeholder is appended after the real photos, so it is always the last
                // item; with a read-only waybill and no photos it is the only item in the grid.
                QcPhoto qcPhoto = new QcPhoto();
                qcPhoto.viewType = 1;
                qcPhoto.setIconId(R.mipmap.add_picture);
                photos.add(qcPhoto);
            }

            binding.loadProofRecyclerView.setDataList(photos);
            binding.loadProofRecyclerView.getDataList().size();

            // Null and empty proof lists both give str_uploaded_no; any photo gives
            // str_also_upload.
            String photoLabel = waybillInfo.getLoadproofs() == null
                    || waybillInfo.getLoadproofs().size() <= 0
                    ? AppUtils.getString2(R.string.str_uploaded_no)
                    : AppUtils.getString2(R.string.str_also_upload);

            //装货单照片
            String loadportPhotoString = TextUtils.isEmpty(waybillInfo.getLoadport())
                    ? "" : waybillInfo.getLoadport() + "?upk=" + CargoApi.getInstance().getToken();
            // The load port picture gets an empty URL when the waybill has no load port value,
            // otherwise the URL with the token appended, and it is editable only in states 3 and
            // 4.
            binding.loadPortPictureView.setupPicture(photoLabel, AppUtils.getColor2(R.color.font_color_normal_title),
                    0, R.mipmap.driver_icon, loadportPhotoString, new TabPictureTypeThreeListener(this),
                    isStateEditable, 1);

            binding.headerLayout.setVisibility(VISIBLE);
        }

        //卸货地址
        binding.mShipItem1.setKeyValueDefault(AppUtils.getString2(R.string.str_unloadrem_whole_address),
                TextUtils.isEmpty(waybillInfo.getUnloadWholeAddress())
                        ? AppUtils.getString2(R.string.str_nothing)
                        : waybillInfo.getUnloadWholeAddress());

        //卸货人
        binding.looseConsignedByRow.setKeyValueDefault(
                AppUtils.getString2(R.string.str_unloadgoods_person),
                TextUtils.isEmpty(waybillInfo.getUnloadperson())
                        ? AppUtils.getString2(R.string.str_nothing)
                        : waybillInfo.getUnloadperson());
        binding.looseTelephoneRow.setKeyValueDefault(AppUtils.getString2(R.string.str_mobile),
                TextUtils.isEmpty(waybillInfo.getUnloadphone())
                        ? AppUtils.getString2(R.string.str_nothing)
                        : waybillInfo.getUnloadphone());

        if (!showProofSection) {
            binding.headerLayout.setVisibility(GONE);
        } else {
            // The unload quantity row appears only for waybills that isTonUnit accepts; otherwise
            // both its container and the row are hidden.
            if (WaybillStateUtil.isTonUnit(waybillInfo)) {
                //卸货库提计量单位
                String loadgoodsTon = WaybillStateUtil.getUnloadLabel(waybillInfo.getLoadunits());

                //卸货计量单位对应的提示语
                String hint = WaybillStateUtil.getUnloadHint(waybillInfo.getLoadunits());

                //卸货件数
                String loadgoodsValue = AppUtils.getString2(R.string.str_nothing);
                // Same formatting as the load quantity: str_nothing for zero or below, BigDecimal
                // with three half-up decimals above 10,000,000, String.valueOf otherwise.
                if (waybillInfo.getUnloadton() > 0) {
                    if (waybillInfo.getUnloadton() > 1000000000 / 100) {
                        loadgoodsValue = "" + new BigDecimal(waybillInfo.getUnloadton()).setScale(3, BigDecimal.ROUND_HALF_UP);
                    } else {
                        loadgoodsValue = String.valueOf(waybillInfo.getUnloadton());
                    }
                }

                // The unload suffix reuses the load unit string and is set only for a positive
                // unload quantity, so an empty unload leaves shipType blank when editable.
                String loadUnitsStr = "";
                if (waybillInfo.getUnloadton() > 0) {
                    loadUnitsStr = waybillInfo.getLoadunitsstr();
                }

                // Because this runs after the load block, this branch decides the final text and
                // visibility of the shared shipType view whenever the unload row is shown.
                if (!isStateEditable) {/*非编辑状态需要显示件数单位*/
                    if (waybillInfo.getUnloadton() > 0) {
                        String loadUnitStr = loadgoodsValue
                                + (TextUtils.isEmpty(loadUnitsStr) ? "" : loadUnitsStr);
                        loadgoodsValue = loadUnitStr;
                    }
                    binding.shipType.setVisibility(GONE);
                } else {
                    binding.shipType.setText(TextUtils.isEmpty(loadgoodsValue)
                            ? "" : loadUnitsStr);
                    binding.shipType.setVisibility(VISIBLE);
                }

                //卸货库提计量单位
                binding.unloadGoodInfo.setEditData(loadgoodsTon,
                        loadgoodsValue,
                        hint,
                        new RecordActionListener(this, 1));

                //编辑可用
                binding.unloadGoodInfo.setEditInputViewEditable(TextUtils.isEmpty(loadgoodsTon)
                        ? false
                        : isStateEditable);
                binding.mTopBottomContainer.setVisibility(VISIBLE);
                binding.unloadGoodInfo.setVisibility(VISIBLE);
            } else {
                binding.mTopBottomContainer.setVisibility(GONE);
                binding.unloadGoodInfo.setVisibility(GONE);
            }

            //卸货磅单照片标题
            boolean isEmpty = AppUtils.isListEmpty(waybillInfo.getUnloadproofs());
            String consigned = isEmpty
                    ? AppUtils.getString2(R.string.str_unload_weight_photo_no)
                    : AppUtils.getString2(R.string.str_consigned_bill);

            binding.mBottomRightTitle.setText(consigned);
            binding.mBottomRightTitle.setTextColor(AppUtils.getColor2(R.color.font_color_normal_title));
            binding.mBottomRightTitle.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.font_size_normal)));

            //卸货磅单照片
            ArrayList<QcPhoto> photos = new ArrayList<>();
            if (!isEmpty) {
                for (int i = 0; i < waybillInfo.getUnloadproofs().size(); i++) {
                    // As with the load photos, the token is appended only to the loaded URI, and
                    // the id keeps the bare unload proof URL.
                    Photo photo = new Photo("",
                            Uri.parse(waybillInfo.getUnloadproofs().get(i)
                                    + "?upk=" + CargoApi.getInstance().getToken()),
                            "",
                            0,
                            0,
                            0,
                            0,
                            0,
                            "");
                    QcPhoto qcPhoto = new QcPhoto(photo);
                    qcPhoto.setId(waybillInfo.getUnloadproofs().get(i));
                    photos.add(qcPhoto);
                }
            }

            /*编辑状态或者没有照片时添加上传占位项*/
            if (isStateEditable || isEmpty) {
                // Same placeholder rule as for load proofs, with the unload-specific add icon,
                // added last in the list.
                QcPhoto qcPhoto = new QcPhoto();
                qcPhoto.viewType = 1;
                qcPhoto.setIconId(R.mipmap.add_unload_picture);
                photos.add(qcPhoto);
            }

            binding.unloadProofRecyclerView.setDataList(photos);

            // Null and empty unload proof lists both select str_uploaded_no for the unload port
            // picture label.
            String photoLabel = waybillInfo.getUnloadproofs() == null
                    || waybillInfo.getUnloadproofs().size() <= 0
                    ? AppUtils.getString2(R.string.str_uploaded_no)
                    : AppUtils.getString2(R.string.str_also_upload);

            //卸货单照片
            String unloadportPhotoString = TextUtils.isEmpty(waybillInfo.getUnloadport())
                    ? "" : waybillInfo.getUnloadport() + "?upk=" + CargoApi.getInstance().getToken();
            // The unload port picture is set up like the load one, with TabPictureTypeFourListener
            // handling its taps.
            binding.unloadPortPictureView.setupPicture(photoLabel, AppUtils.getColor2(
                    R.color.font_color_normal_title),
                    0,
                    R.mipmap.driver_icon,
                    unloadportPhotoString,
                    new TabPictureTypeFourListener(this),
                    isStateEditable,
                    1);

            binding.mBottomContainer.setVisibility(VISIBLE);
        }

        //运单费用清单
        binding.payAmountRow.setKeyValueDefault(
                AppUtils.getString2(R.string.str_freighttotal),
                String.format(AppUtils.getFormattedString(R.string.str_many_yf,
                        waybillInfo.getPayamount())));
        // Each fee row runs its amount through the str_many_yf template via getFormattedString;
        // the four rows always stay visible, whatever the amounts.
        binding.paidFreightRow.setKeyValueDefault(
                AppUtils.getString2(R.string.str_paidfreight),
                String.format(AppUtils.getFormattedString(R.string.str_many_yf,
                        waybillInfo.getPaidfreight())));

        binding.commissionRow.setKeyValueDefault(
                AppUtils.getString2(R.string.str_commission),
                String.format(AppUtils.getFormattedString(R.string.str_many_yf,
                        waybillInfo.getCommission())));
        binding.paidCommissionRow.setKeyValueDefault(
                AppUtils.getString2(R.string.str_paidcommission),
                String.format(AppUtils.getFormattedString(R.string.str_many_yf,
                        waybillInfo.getPaidcommission())));


        //支付记录
        binding.bottomRightInfo.removeAllViews();
        // The container was emptied just before, so calling setData again rebuilds the payment
        // list instead of appending to the old one.
        if (waybillInfo.getPayrecords() != null &&
                !waybillInfo.getPayrecords().isEmpty()) {
            for (int i = 0; i < waybillInfo.getPayrecords().size(); i++) {
                PayRecordInfo info = waybillInfo.getPayrecords().get(i);
                // Null records are skipped, but the divider depends on the index, not the count
                // shown: with a null first record the first visible row still shows its divider.
                if (info != null) {
                    PayRecordView payRecordView = new PayRecordView(getContext());
                    if (i > 0) {
                        payRecordView.setDriverLineVisible(VISIBLE);
                    } else {
                        payRecordView.setDriverLineVisible(GONE);
                    }
                    // The view is attached before setData is called on it; each row gets its own
                    // record.
                    binding.bottomRightInfo.addView(payRecordView);
                    payRecordView.setData(info);
                }
            }
            binding.bottomLayout.setVisibility(VISIBLE);
            binding.payRecordLayout.setVisibility(VISIBLE);
        } else {
            binding.bottomLayout.setVisibility(GONE);
            binding.payRecordLayout.setVisibility(GONE);
        }

        //时间轴
        binding.waybillTimeLineView.setData(waybillInfo);

        //卸货通知
        if (waybillInfo.getUnloadcommandstate() == 1
                || waybillInfo.getUnloadcommandstate() == 2) {
            // Unload command state 1 shows the notice-file label and state 2 the notice label,
            // both as a clickable span in the main color that calls SpanClickListener; other
            // states hide the block.
            String label = waybillInfo.getUnloadcommandstate() == 1
                    ? AppUtils.getString2(R.string.str_unload_notice_file)
                    : AppUtils.getString2(R.string.str_unload_notice);
            binding.spinnerText.setText(AppUtils.createClickableSpan(
                    label,
                    AppConstants.mainColor,
                    new SpanClickListener(this, waybillInfo)));
            binding.infoLayout.setVisibility(VISIBLE);
        } else {
            binding.infoLayout.setVisibility(GONE);
        }


        // Both button slots are reset first; only the slots given a label further down are set up
        // again for this state.
        binding.recyclerViewTabBar.setConfirmViewVisible(View.GONE);
        binding.recyclerViewTabBar.setCancelViewVisible(View.GONE);

        // With two buttons, the left slot is the cancel action and the right the confirm action;
        // an accept label gets yellow_bottom on the left or green_bottom on the right, other
        // labels get blue_bottom or orange_bottom.
        if (!TextUtils.isEmpty(buttonLeft) && !TextUtils.isEmpty(buttonRight)) {
            binding.recyclerViewTabBar.setCancelAction(buttonLeft,
                    AppUtils.getString2(R.string.str_accept).equals(buttonLeft)
                            ? R.drawable.yellow_bottom
                            : R.drawable.blue_bottom,
                    leftClickListener);
            binding.recyclerViewTabBar.setConfirmAction(buttonRight,
                    AppUtils.getString2(R.string.str_accept).equals(buttonRight)
                            ? R.drawable.green_bottom
                            : R.drawable.orange_bottom,
                    rightClickListener);
        } else if (!TextUtils.isEmpty(buttonRight)) {
            // A lone button uses the single-button backgrounds, single_accept_bottom for accept
            // and single_normal_bottom for any other label.
            binding.recyclerViewTabBar.setConfirmAction(buttonRight,
                    AppUtils.getString2(R.string.str_accept).equals(buttonRight)
                            ? R.drawable.single_accept_bottom
                            : R.drawable.single_normal_bottom,
                    rightClickListener);
        } else if (!TextUtils.isEmpty(buttonLeft)) {
            binding.recyclerViewTabBar.setCancelAction(buttonLeft,
                    AppUtils.getString2(R.string.str_accept).equals(buttonLeft)
                            ? R.drawable.single_accept_bottom
                            : R.drawable.single_normal_bottom,
                    leftClickListener);
        }

        // Buttons share the bar 1:1 by default; with two buttons where either is accept the right
        // one gets weight 2, e.g. state 1 without an alteration shows cancel at one third and
        // accept at two thirds.
        float left = 1;
        float right = 1;


        /**
         * 两个按钮且其中一个是接单按钮时，右边按钮加宽
         */
        if (!TextUtils.isEmpty(buttonLeft) &&
                !TextUtils.isEmpty(buttonRight)) {
            if (AppUtils.getString2(R.string.str_accept).equals(buttonLeft) ||
                    AppUtils.getString2(R.string.str_accept).equals(buttonRight)) {
                right = 2;
            }
        }
        binding.recyclerViewTabBar.setWeights(left, right);

        // With no label on either side, for example in states 7 and 8, the whole button bar is
        // hidden.
        if (TextUtils.isEmpty(buttonRight) && TextUtils.isEmpty(buttonLeft)) {
            binding.recyclerViewTabBar.setVisibility(GONE);
        } else {
            binding.recyclerViewTabBar.setVisibility(VISIBLE);
        }
    }

    public void showConfirmDialog(WaybillInfo waybillInfo) {

    }

    public void onLayoutChanged(int changed, int gravity) {

    }

    public void onRecycle() {

    }

    public void onSubmit() {

    }

    public void onUnloadClick() {

    }

    public void onInfoChanged(WaybillInfo extraInfo) {

    }
}
