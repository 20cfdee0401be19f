/*
 * Shows the load and unload proof screen for one waybill taken from the launching intent, where
 * the user attaches proof photos and port photos, enters tonnage and picks times. onCreate reads
 * the waybill, its type and its action source, then chooses the confirm button text, title and
 * click handler, and binds the load section, the unload section or both. Picked photos come back
 * through onActivityResult. They are wrapped and inserted at the trailing add item's position,
 * compressed, and uploaded by uploadPhoto, which writes the returned file ids onto the list items
 * or into the two port image fields. Request codes 20 and 21 select the load and unload proof
 * lists, and codes 1006 to 1013 select the other photo routes; the same codes steer the thumbnail,
 * upload and row-refresh branches. hasUnsavedChanges compares the screen with the saved waybill,
 * submitProof sends ids and times to signWaybill, and onDestroy clears two cache directories.
 */
package com.torteren.cargo.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.torteren.cargo.view.PictureRecyclerView;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.QcPhoto;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.dateselect.RightDateSelectView;
import com.torteren.qcui.view.edit.DrawableEditText;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;
import com.torteren.qcui.view.waybill.TabPictureView;

import app.support.WaybillStateUtil;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.api.CargoApi;

import androidx.viewbinding.ViewBindings;

import databinding.ActivityProofBinding;

import app.filter.DecimalInputFilter;

import app.action.MultiClickListener;

import app.listener.ViewActionClickListener;
import app.listener.MultiActionClickListener;

import cargo.navigation.IntentNavigator;

import app.callbacks.ProofPhotoSourceListener;
import app.callbacks.ReceiptTimeListener;
import app.callbacks.ViewClickHandler;
import app.callbacks.ActionClickListener3;
import app.callbacks.PhotoCompressCallback;
import app.callbacks.ProofCameraListener;
import app.callbacks.LoadTimeListener;

import http.ApiResponse;

import app.util.AppUtils;
import app.util.DateParseUtils;
import app.util.FileDeleteThread;
import app.util.CacheManager;
import app.util.ImageCompressor;
import app.permission.PermissionUtils;
import com.torteren.cargo.R;

/**
 * 装货与卸货凭证上传页
 */
public class ProofActivity extends ShipperBaseActivity {

    public static final int DEFAULT_INDEX = 0;

    /** 凭证时间选择范围限制（天） */
    public int dateRangeDays = 365;

    /**
     * Set from the "data" extra in onCreate and stays null when that extra is absent; uploadPhoto
     * returns at once while it is null, and submitProof reads its id without a check.
     */
    public WaybillInfo waybill;
    /**
     * Mode from the "type" extra. Types 3, 4 and 5 share the commit button and the edit_proof
     * title, 6 uses confirm_sign, 7 confirm_load and 8 confirm_unload; any other value leaves the
     * confirm button unset.
     */
    public int waybillType;
    /**
     * From the "actionSource" extra; any value above zero makes finishWithResult post a
     * REFRESH_WAYBILL event before closing.
     */
    public int actionSource;

    /**
     * Assigned in createContentView; every other method reaches the views through it.
     */
    public ActivityProofBinding binding;
    
    // 装货地点与卸货地点图片上传后返回的标识
    public String loadPortImageUrl;
    /**
     * Both stay null until a port photo upload succeeds. A non-empty value on its own makes
     * hasUnsavedChanges return true.
     */
    public String unloadPortImageUrl;

    @Override
    public View createContentView() {
        // Inflated without a parent. Each view below is looked up by id, and a null result breaks
        // out of the labeled block to the throw at its end.
        View contentView = getLayoutInflater().inflate(R.layout.activity_proof, null, false);
        // Always holds the id currently being looked up, so after a break the failure path can
        // name the view that was not found.
        int id;
        missingId:
        {
            id = R.id.action_view_5;
            QcBaseActionView actionView = (QcBaseActionView) ViewBindings.findChildViewById(contentView, id);
            if (actionView == null) {
                break missingId;
            }
            id = R.id.load_ton_view;
            RightEditWithDeleteIconTabView loadTonView = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(contentView, id);
            if (loadTonView == null) {
                break missingId;
            }
            id = R.id.unload_ton_view;
            RightEditWithDeleteIconTabView unloadTonView = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(contentView, id);
            if (unloadTonView == null) {
                break missingId;
            }
            id = R.id.load_proof_list;
            PictureRecyclerView loadProofList = (PictureRecyclerView) ViewBindings.findChildViewById(contentView, id);
            if (loadProofList == null) {
                break missingId;
            }
            id = R.id.unload_proof_list;
            PictureRecyclerView unloadProofList = (PictureRecyclerView) ViewBindings.findChildViewById(contentView, id);
            if (unloadProofList == null) {
                break missingId;
            }
            id = R.id.load_proof_layout;
            LinearLayout loadProofLayout = (LinearLayout) ViewBindings.findChildViewById(contentView, id);
            if (loadProofLayout == null) {
                break missingId;
            }
            id = R.id.load_port_picture;
            TabPictureView loadPortPicture = (TabPictureView) ViewBindings.findChildViewById(contentView, id);
            if (loadPortPicture == null) {
                break missingId;
            }
            id = R.id.load_time_select_divider;
            TextView loadTimeSelectDivider = (TextView) ViewBindings.findChildViewById(contentView, id);
            if (loadTimeSelectDivider == null) {
                break missingId;
            }
            id = R.id.load_time_divider;
            TextView loadTimeDivider = (TextView) ViewBindings.findChildViewById(contentView, id);
            if (loadTimeDivider == null) {
                break missingId;
            }
            id = R.id.load_time_select;
            RightDateSelectView loadTimeSelect = (RightDateSelectView) ViewBindings.findChildViewById(contentView, id);
            if (loadTimeSelect == null) {
                break missingId;
            }
            id = R.id.load_time_view_2;
            RightEditWithDeleteIconTabView loadTimeView = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(contentView, id);
            if (loadTimeView == null) {
                break missingId;
            }
            id = R.id.receipt_time_view;
            RightEditWithDeleteIconTabView receiptTimeView = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(contentView, id);
            if (receiptTimeView == null) {
                break missingId;
            }
            id = R.id.unload_time_select;
            RightDateSelectView unloadTimeSelect = (RightDateSelectView) ViewBindings.findChildViewById(contentView, id);
            if (unloadTimeSelect == null) {
                break missingId;
            }
            id = R.id.receipt_time_divider;
            TextView receiptTimeDivider = (TextView) ViewBindings.findChildViewById(contentView, id);
            if (receiptTimeDivider == null) {
                break missingId;
            }
            id = R.id.load_proof_title;
            TextView loadProofTitle = (TextView) ViewBindings.findChildViewById(contentView, id);
            if (loadProofTitle == null) {
                break missingId;
            }
            id = R.id.unload_proof_title;
            TextView unloadProofTitle = (TextView) ViewBindings.findChildViewById(contentView, id);
            if (unloadProofTitle == null) {
                break missingId;
            }
            id = R.id.unload_proof_layout;
            LinearLayout unloadProofLayout = (LinearLayout) ViewBindings.findChildViewById(contentView, id);
            if (unloadProofLayout == null) {
                break missingId;
            }
            id = R.id.unload_port_picture;
            TabPictureView unloadPortPicture = (TabPictureView) ViewBindings.findChildViewById(contentView, id);
            if (unloadPortPicture == null) {
                break missingId;
            }
            id = R.id.unload_time_select_divider;
            TextView unloadTimeSelectDivider = (TextView) ViewBindings.findChildViewById(contentView, id);
            if (unloadTimeSelectDivider == null) {
                break missingId;
            }
            // Reached only when all nineteen lookups returned a view; the binding keeps the root
            // as a RelativeLayout together with every found child.
            binding = new ActivityProofBinding((RelativeLayout) contentView, actionView, loadTonView,
                    unloadTonView, loadProofList, unloadProofList, loadProofLayout, loadPortPicture,
                    loadTimeSelectDivider, loadTimeDivider, loadTimeSelect, loadTimeView, receiptTimeView,
                    unloadTimeSelect, receiptTimeDivider, loadProofTitle, unloadProofTitle, unloadProofLayout,
                    unloadPortPicture, unloadTimeSelectDivider);
            // Request code 20 sends results from the load list's add tile into the load branch of
            // onActivityResult. Below SDK 33 the storage permission call must return true before
            // pickImages runs; on SDK 33 and above, or when that call returns false,
            // showProgressDialog receives the same three arguments.
            loadProofList.setOnPictureClickListener(new PictureRecyclerView.OnPictureClickListener() {
                @Override
                public void onAddClick() {
                    if (Build.VERSION.SDK_INT < 33 && PermissionUtils.requestPermissionsDefault(ProofActivity.this, PermissionUtils.storagePermissions())) {
                        pickImages(20, 20, true);
                    } else {
                        showProgressDialog(20, 20, true);
                    }
                }

                @Override
                public void onPhotoSelected(QcPhoto qcPhoto) {
                    // Removes the given item from the load list's data.
                    binding.loadProofList.removeData(qcPhoto);
                }

                @Override
                public void onPhotoItemClick(View view, QcPhoto qcPhoto) {
                    // The preview receives the whole data list, trailing add item included,
                    // together with the tapped photo.
                    IntentNavigator.getInstance().startPhotoPreview(ProofActivity.this, binding.loadProofList.getDataList(), qcPhoto);
                }
            });
            // Same wiring as the load list but with request code 21, so picked photos land in the
            // unload list branch of onActivityResult.
            binding.unloadProofList.setOnPictureClickListener(new PictureRecyclerView.OnPictureClickListener() {
                @Override
                public void onAddClick() {
                    if (Build.VERSION.SDK_INT < 33 && PermissionUtils.requestPermissionsDefault(ProofActivity.this, PermissionUtils.storagePermissions())) {
                        pickImages(21, 20, true);
                    } else {
                        showProgressDialog(21, 20, true);
                    }
                }

                @Override
                public void onPhotoSelected(QcPhoto qcPhoto) {
                    binding.unloadProofList.removeData(qcPhoto);
                }

                @Override
                public void onPhotoItemClick(View view, QcPhoto qcPhoto) {
                    IntentNavigator.getInstance().startPhotoPreview(ProofActivity.this, binding.unloadProofList.getDataList(), qcPhoto);
                }
            });
            // Both port pictures use the same placeholder image while loading and on failure.
            binding.loadPortPicture.setFailureImage(R.mipmap.img_photo_placeholder);
            binding.loadPortPicture.setPlaceHolderImg(R.mipmap.img_photo_placeholder);
            binding.unloadPortPicture.setFailureImage(R.mipmap.img_photo_placeholder);
            binding.unloadPortPicture.setPlaceHolderImg(R.mipmap.img_photo_placeholder);
            return binding.root;
        }
        // Only reached through a break, with id still set to the lookup that returned null.
        String resourceName = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftBack(AppUtils.getString2(R.string.cancel_2), 0, new ActionClickListener3(this, 0));
        Serializable data = getIntent().getSerializableExtra("data");
        // Without the waybill extra, setTitleText and all section binding are skipped, and only
        // the cancel action configured above is in place.
        if (data == null) {
            return;
        }
        waybill = (WaybillInfo) data;
        waybillType = getIntent().getIntExtra("type", 0);
        actionSource = getIntent().getIntExtra("actionSource", 0);
        String centerText = null;
        String titleText = null;
        View.OnClickListener loadListener = null;

        // Picks the button text, the title and the handler by waybillType; a type outside 3 to 8
        // leaves all three null.
        switch (waybillType) {
            case 3:
            case 4:
            case 5: {
                centerText = AppUtils.getString2(R.string.commit);
                titleText = AppUtils.getString2(R.string.edit_proof);
                loadListener = new ViewClickHandler(this, 0);
                break;
            }
            case 6: {
                centerText = AppUtils.getString2(R.string.confirm_sign);
                loadListener = new MultiActionClickListener(this, 2);
                titleText = centerText;
                break;
            }
            case 7: {
                centerText = AppUtils.getString2(R.string.confirm_load);
                loadListener = new MultiClickListener(this, 2);
                titleText = centerText;
                break;
            }
            case 8: {
                centerText = AppUtils.getString2(R.string.confirm_unload);
                loadListener = new ViewActionClickListener(this, 2);
                titleText = centerText;
                break;
            }
        }
        // For a matched type, the confirm action and the whole action view share one listener, and
        // centerText is then replaced by titleText so the title bar shows it. Example: type 4
        // gives a commit button and an edit_proof title. For an unmatched type, setTitleText
        // receives null.
        if (!TextUtils.isEmpty(centerText)) {
            binding.actionView.setConfirmAction(centerText, R.drawable.bg_button_main_round, loadListener);
            binding.actionView.setOnClickListener(loadListener);
            binding.actionView.setBackgroundResource(R.drawable.bg_button_main_round);
            centerText = titleText;
        }
        setTitleText(centerText);
        // Type 7 binds only the load section, type 8 only the unload section, and every other
        // type, the edit types included, binds both.
        if (waybill != null) {
            if (waybillType == 7) {
                bindLoadSection(waybill);
            } else if (waybillType == 8) {
                bindUnloadSection(waybill);
                // In the unload-only case, the unload layout's top margin is set to dp_10 through
                // its MarginLayoutParams.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.unloadProofLayout.getLayoutParams();
                layoutParams.topMargin = AppUtils.getDimensionPx(R.dimen.dp_10);
                binding.unloadProofLayout.setLayoutParams(layoutParams);
            } else {
                bindLoadSection(waybill);
                bindUnloadSection(waybill);
            }
        }
    }

    /**
     * Fills the load tonnage field, the load proof title and list and the load port picture from
     * the saved waybill, and for type 7 also shows the receipt time and a load time picker.
     */
    public final void bindLoadSection(WaybillInfo waybill) {
        // 装货吨位
        binding.loadTonView.setEditInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.loadTonView.setEditInputFilters(new InputFilter[]{new DecimalInputFilter(3)});
        String loadTonLabel = WaybillStateUtil.getLoadUnitLabel(waybill.getLoadunits());
        String loadTonHint = WaybillStateUtil.getLoadUnitHint(waybill.getLoadunits());
        String loadTonValue = "";
        // Zero or negative tonnage leaves the value empty, so the field shows its hint. Above
        // 10,000,000, String.valueOf would print scientific notation, so the value goes through
        // BigDecimal, rounded half up to 3 places: 12345678.9 becomes "12345678.900" rather than
        // "1.23456789E7".
        if (waybill.getLoadton() > 0) {
            double loadTon = waybill.getLoadton();
            if (loadTon > 10000000) {
                BigDecimal bigDecimal = new BigDecimal(waybill.getLoadton()).setScale(3, BigDecimal.ROUND_HALF_UP);
                loadTonValue = loadTonValue + bigDecimal;
            } else {
                loadTonValue = String.valueOf(waybill.getLoadton());
            }
        }
        binding.loadTonView.setContent(8, loadTonLabel, loadTonValue, loadTonHint);
        binding.loadTonView.setEditPaddings(AppUtils.getDimensionPx(R.dimen.dp_14), AppUtils.getDimensionPx(R.dimen.dp_5), AppUtils.getDimensionPx(R.dimen.dp_14), 0);
        binding.loadTonView.editView.setModeWithIcons(2, 0, DrawableEditText.getDefaultClearIcon());
        binding.loadTonView.setVisibility(View.VISIBLE);

        // 装货凭证标签
        boolean isLoadportEmpty = AppUtils.isListEmpty(waybill.getLoadproofs());
        // The title text depends on whether the waybill already has load proofs.
        String portLabel = isLoadportEmpty ? AppUtils.getString2(R.string.label_upload_load_proof) : AppUtils.getString2(R.string.load_proof);
        binding.loadProofTitle.setText(portLabel);

        // 装货凭证图片列表，图片地址附带用户凭据
        ArrayList<QcPhoto> photoList = new ArrayList<>();
        if (!isLoadportEmpty) {
            for (int i = 0; i < waybill.getLoadproofs().size(); i++) {
                // The display URI gets the token query appended, but the id keeps the saved string
                // unchanged. collectPhotoIds therefore returns the same strings as getLoadproofs,
                // and photosChanged sees no change until the user edits the list.
                Photo photo = new Photo("", Uri.parse(waybill.getLoadproofs().get(i) + "?upk=" + CargoApi.getInstance().getToken()), "", 0, 0, 0, 0, 0, "");
                QcPhoto qcPhoto = new QcPhoto(photo);
                qcPhoto.setId(waybill.getLoadproofs().get(i));
                qcPhoto.setShowDelIcon(true);
                photoList.add(qcPhoto);
            }
        }
        // 末尾的添加按钮占位项
        QcPhoto addPhoto = new QcPhoto();
        // viewType 1 marks the add tile. It must stay the last item, because
        // getSelectablePhotoCount subtracts one for it and collectPhotoIds skips it while it has
        // no id.
        addPhoto.viewType = 1;
        addPhoto.setIconId(R.mipmap.ic_add_photo_load);
        photoList.add(addPhoto);
        binding.loadProofList.setDataList(photoList);

        // 装货地点照片
        String loadportUrl = "";
        // With no saved port photo the URL stays empty, and setupPicture is also given the
        // placeholder id.
        if (!TextUtils.isEmpty(waybill.getLoadport())) {
            loadportUrl = waybill.getLoadport() + "?upk=" + CargoApi.getInstance().getToken();
        }
        // The load port picture uses ProofPhotoSourceListener, while the unload side uses
        // ProofCameraListener.
        binding.loadPortPicture.setupPicture(AppUtils.getString2(R.string.label_port_photo), AppUtils.getColor2(R.color.color_text_key_gray), 0, R.mipmap.img_photo_placeholder, loadportUrl, new ProofPhotoSourceListener(this), true, 0);
        binding.loadProofList.setVisibility(View.VISIBLE);
        binding.loadProofLayout.setVisibility(View.VISIBLE);

        // 时间选择
        if (waybillType == 7) {
            binding.receiptTimeView.setContent(8, AppUtils.getString2(R.string.receipt_time), this.waybill.getReceipttime(), null);
            binding.receiptTimeView.setEditPaddings(AppUtils.getDimensionPx(R.dimen.dp_14), AppUtils.getDimensionPx(R.dimen.dp_15), AppUtils.getDimensionPx(R.dimen.dp_14), AppUtils.getDimensionPx(R.dimen.dp_15));
            binding.receiptTimeView.editView.setModeWithIcons(1, 0, 0);
            binding.receiptTimeView.setVisibility(View.VISIBLE);
            binding.receiptTimeDivider.setVisibility(View.VISIBLE);
            binding.loadTimeSelect.setupView(0, AppUtils.getString2(R.string.load_time), DateParseUtils.format(new Date(), "yyyy-MM-dd HH:mm"), AppUtils.getString2(R.string.hint_select_load_time), 0, "yyyy-MM-dd HH:mm", new boolean[]{true, true, true, true, true, false}, dateRangeDays, new ReceiptTimeListener(this));
            binding.loadTimeSelect.setContentPadding(AppUtils.getDimensionPx(R.dimen.dp_7), AppUtils.getDimensionPx(R.dimen.dp_15), AppUtils.getDimensionPx(R.dimen.dp_14), AppUtils.getDimensionPx(R.dimen.dp_15));
            binding.loadTimeSelect.setVisibility(View.VISIBLE);
            binding.loadTimeSelectDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors bindLoadSection for the unload side. The tonnage field is filled and shown only when
     * WaybillStateUtil.isTonUnit accepts the waybill, and is hidden otherwise.
     */
    public final void bindUnloadSection(WaybillInfo waybill) {
        // 卸货吨位
        if (WaybillStateUtil.isTonUnit(waybill)) {
            binding.unloadTonView.setEditInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            binding.unloadTonView.setEditInputFilters(new InputFilter[]{new DecimalInputFilter(3)});
            String unloadTonLabel = WaybillStateUtil.getUnloadLabel(waybill.getLoadunits());
            String unloadTonHint = WaybillStateUtil.getUnloadHint(waybill.getLoadunits());
            String unloadTonValue = "";
            // Same formatting rule as load tonnage: empty for zero or less, BigDecimal rounded to
            // three decimals above 10,000,000, and String.valueOf in between.
            if (waybill.getUnloadton() > 0) {
                double unloadTon = waybill.getUnloadton();
                if (unloadTon > 10000000) {
                    BigDecimal bigDecimal = new BigDecimal(waybill.getUnloadton()).setScale(3, BigDecimal.ROUND_HALF_UP);
                    unloadTonValue = unloadTonValue + bigDecimal;
                } else {
                    unloadTonValue = String.valueOf(waybill.getUnloadton());
                }
            }
            binding.unloadTonView.setContent(8, unloadTonLabel, unloadTonValue, unloadTonHint);
            binding.unloadTonView.setEditPaddings(AppUtils.getDimensionPx(R.dimen.dp_14), AppUtils.getDimensionPx(R.dimen.dp_5), AppUtils.getDimensionPx(R.dimen.dp_14), 0);
            binding.unloadTonView.editView.setModeWithIcons(2, 0, DrawableEditText.getDefaultClearIcon());
            binding.unloadTonView.setVisibility(View.VISIBLE);
        } else {
            binding.unloadTonView.setVisibility(View.GONE);
        }

        // 卸货相片标签
        boolean isUnloadportEmpty = AppUtils.isListEmpty(waybill.getUnloadproofs());
        String portLabel = isUnloadportEmpty ? AppUtils.getString2(R.string.label_upload_unload_proof) : AppUtils.getString2(R.string.label_unload_proof);
        binding.unloadProofTitle.setText(portLabel);

        // 卸货相片列表，图片地址附带用户凭据
        ArrayList<QcPhoto> photoList = new ArrayList<>();
        if (!isUnloadportEmpty) {
            for (int i = 0; i < waybill.getUnloadproofs().size(); i++) {
                // The token-appended URI is used for display and the bare saved string for the id,
                // as in the load list, so photosChanged can compare ids against getUnloadproofs.
                Photo photo = new Photo("", Uri.parse(waybill.getUnloadproofs().get(i) + "?upk=" + CargoApi.getInstance().getToken()), "", 0, 0, 0, 0, 0, "");
                QcPhoto qcPhoto = new QcPhoto(photo);
                qcPhoto.setId(waybill.getUnloadproofs().get(i));
                qcPhoto.setShowDelIcon(true);
                photoList.add(qcPhoto);
            }
        }
        // 末尾的添加按钮占位项
        QcPhoto addPhoto = new QcPhoto();
        // The add tile goes last, as in the load list, so the count and skip rules hold for both
        // lists.
        addPhoto.viewType = 1;
        addPhoto.setIconId(R.mipmap.ic_add_photo_unload);
        photoList.add(addPhoto);
        binding.unloadProofList.setDataList(photoList);

        // 卸货地点照片
        String unloadportUrl = "";
        if (!TextUtils.isEmpty(waybill.getUnloadport())) {
            unloadportUrl = waybill.getUnloadport() + "?upk=" + CargoApi.getInstance().getToken();
        }
        binding.unloadPortPicture.setupPicture(AppUtils.getString2(R.string.label_port_photo), AppUtils.getColor2(R.color.color_text_key_gray), 0, R.mipmap.img_photo_placeholder, unloadportUrl, new ProofCameraListener(this), true, 0);
        binding.unloadProofLayout.setVisibility(View.VISIBLE);

        // 卸货时间选择
        if (waybillType == 8) {
            binding.loadTimeView.setContent(8, AppUtils.getString2(R.string.load_time), this.waybill.getLoadtime(), null);
            binding.loadTimeView.setEditPaddings(AppUtils.getDimensionPx(R.dimen.dp_14), AppUtils.getDimensionPx(R.dimen.dp_15), AppUtils.getDimensionPx(R.dimen.dp_14), AppUtils.getDimensionPx(R.dimen.dp_15));
            binding.loadTimeView.editView.setModeWithIcons(1, 0, 0);
            binding.loadTimeView.setVisibility(View.VISIBLE);
            binding.loadTimeDivider.setVisibility(View.VISIBLE);
            binding.unloadTimeSelect.setupView(0, AppUtils.getString2(R.string.label_unload_time), DateParseUtils.format(new Date(), "yyyy-MM-dd HH:mm"), AppUtils.getString2(R.string.hint_select_unload_time), 0, "yyyy-MM-dd HH:mm", new boolean[]{true, true, true, true, true, false}, dateRangeDays, new LoadTimeListener(this));
            binding.unloadTimeSelect.setContentPadding(AppUtils.getDimensionPx(R.dimen.dp_7), AppUtils.getDimensionPx(R.dimen.dp_15), AppUtils.getDimensionPx(R.dimen.dp_14), AppUtils.getDimensionPx(R.dimen.dp_15));
            binding.unloadTimeSelect.setVisibility(View.VISIBLE);
            binding.unloadTimeSelectDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts the real photos as size minus one for the trailing add tile; a null or empty list
     * gives 0. Example: two photos plus the add tile give 2, which onActivityResult passes to
     * insertData, the add tile's current index.
     */
    public synchronized int getSelectablePhotoCount(int requestCode) {
        List<QcPhoto> photoList = getPhotoList(requestCode);
        return !AppUtils.isListEmpty(photoList) ? photoList.size() - 1 : 0;
    }

    /**
     * Code 20 picks the load list; every other code, 21 and 1006 to 1013 included, picks the
     * unload list.
     */
    public final synchronized List<QcPhoto> getPhotoList(int requestCode) {
        return 20 == requestCode ? binding.loadProofList.getDataList() : binding.unloadProofList.getDataList();
    }

    /**
     * For these codes uploadPhoto stores the id on the item and refreshes the load list, and
     * onThumbnailReady ignores them.
     */
    public final boolean isLoadPhotoRequest(int requestCode) {
        return 1006 == requestCode || 1007 == requestCode || 20 == requestCode;
    }

    /**
     * The unload counterparts: uploadPhoto refreshes the unload list for them, and
     * onThumbnailReady ignores them as well.
     */
    public final boolean isUnloadPhotoRequest(int requestCode) {
        return 1008 == requestCode || 1009 == requestCode || 21 == requestCode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results without an intent go to the base class unchanged.
        if (resultCode != RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode == RESULT_OK) {
            // EasyPhotos returns its selection under this key.
            ArrayList<Photo> arrayList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Android 13 起由系统图片选择器返回 Uri，需要先复制为本地文件
            if ((arrayList == null || arrayList.isEmpty()) && Build.VERSION.SDK_INT >= 33) {
                arrayList = new ArrayList<>();
                String pickerDir = CacheManager.getCargoCacheDirPath();
                // A multi-selection arrives in ClipData and a single pick in getData. Each URI is
                // copied into the cargo cache directory, and any item whose copy returns null is
                // dropped, so the list can end up empty.
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    int itemCount = clipData.getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        Uri uri = clipData.getItemAt(i).getUri();
                        String str = CacheManager.saveUriToFile(this, uri, pickerDir);
                        if (str != null) {
                            arrayList.add(new Photo("", uri, str, 0, 0, 0, 0, 0, ""));
                        }
                    }
                } else {
                    Uri uri = data.getData();
                    if (uri != null) {
                        String str = CacheManager.saveUriToFile(this, uri, pickerDir);
                        if (str != null) {
                            arrayList.add(new Photo("", uri, str, 0, 0, 0, 0, 0, ""));
                        }
                    }
                }
            }
            // If neither path produced a photo, the base class handles the result.
            if (arrayList == null || arrayList.isEmpty()) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // Only the first entry is checked for null; the single-photo branches below use only
            // this entry.
            Photo photo = arrayList.get(0);
            if (photo == null) {
                return;
            }
            // Codes 20 and 21 take every selected photo; the other handled codes take only the
            // first.
            switch (requestCode) {
                case 20:
                case 21:
                    // Locks the activity, the same monitor used by getSelectablePhotoCount,
                    // getPhotoList, uploadPhoto and removePhoto. Java monitors are reentrant, so
                    // calling those methods inside the block does not block.
                    synchronized (this) {
                        ArrayList<QcPhoto> qcPhotoList = new ArrayList<>();
                        for (int i = 0; i < arrayList.size(); i++) {
                            Photo photo1 = arrayList.get(i);
                            qcPhotoList.add(new QcPhoto(photo1));
                        }
                        // The insert position is the count of real photos, which is the add tile's
                        // current index.
                        if (requestCode == 20) {
                            binding.loadProofList.insertData(getSelectablePhotoCount(requestCode), qcPhotoList);
                        } else {
                            binding.unloadProofList.insertData(getSelectablePhotoCount(requestCode), qcPhotoList);
                        }
                        // Each inserted item is compressed into the image cache directory. The
                        // callback carries the source path, the request code and the item, so the
                        // result can be tied back to that row.
                        for (int i = 0; i < qcPhotoList.size(); ++i) {
                            QcPhoto qcPhoto = qcPhotoList.get(i);
                            if (qcPhoto == null || qcPhoto.getPhoto() == null) {
                                continue;
                            }
                            String pathOrFile = qcPhoto.getPhoto().path;
                            ImageCompressor.compressImage(this, pathOrFile, CacheManager.getImgCacheDirPath(), new PhotoCompressCallback(this, pathOrFile, requestCode, qcPhoto));
                        }
                    }
                    break;
                // These codes pass imageType 1, so deleteTempFiles later clears the original file
                // as well as the compressed one.
                case 1006:
                case 1008:
                case 1010:
                case 1012:
                    compressAndShowThumbnail(photo.path, maxWidth, maxHeight, requestCode, 1);
                    break;
                // imageType 2 leaves the original file in place after the upload.
                case 1007:
                case 1009:
                case 1011:
                case 1013:
                    compressAndShowThumbnail(photo.path, maxWidth, maxHeight, requestCode, 2);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Proof list codes return at once. Codes 1010 and 1011 set the unload port picture, 1012 and
     * 1013 set the load port picture, and any other code changes nothing.
     */
    @Override
    public void onThumbnailReady(Bitmap bitmap, int requestCode) {
        if (isLoadPhotoRequest(requestCode) || isUnloadPhotoRequest(requestCode)) {
            return;
        }
        boolean isUnloadPortRequest = 1010 == requestCode || 1011 == requestCode;
        boolean isLoadPortRequest = 1012 == requestCode || 1013 == requestCode;
        if (isUnloadPortRequest) {
            binding.unloadPortPicture.setPicture(bitmap);
            return;
        }
        if (isLoadPortRequest) {
            binding.loadPortPicture.setPicture(bitmap);
        }
    }

    /**
     * No QcPhoto is passed, so uploadPhoto shows a loading dialog and reports a failure by toast
     * instead of marking a row.
     */
    @Override
    public void onImageCompressed(File file, String pathOrFile, int requestCode, int imageType) {
        uploadPhoto(file, pathOrFile, requestCode, imageType, null);
    }

    /**
     * Only the message is shown; no list row changes state and no temp file is cleared here.
     */
    @Override
    public void onImageCompressError(String originPath, int requestCode, int imageType, String errMsg) {
        showToast(errMsg);
    }

    /**
     * Uploads one compressed file for the current waybill and routes the returned file id by
     * request code. A null qcPhoto means a single-photo upload: a loading dialog is shown first
     * and errors become a toast. With a qcPhoto, the item gets the id and state 3 on success, or
     * state 2 through markPhotoUploadFailed on error. Both callbacks dismiss the dialog and clear
     * the temp files.
     */
    public synchronized void uploadPhoto(File file, String pathOrFile, int requestCode, int imageType, QcPhoto qcPhoto) {
        if (waybill == null) {
            return;
        }
        if (qcPhoto == null) {
            showLoadingDialog(false, false);
        }
        CargoApi.getInstance().uploadFile(file, 2, "", 3, waybill.getId(), new OnDataFetchListener() {
            @Override
            public void onDataFetchSuccess(Object resultObj) {
                String fileId = (String) resultObj;
                // Checked in this order: load proof (1006, 1007, 20), load port (1012, 1013),
                // unload proof (1008, 1009, 21), then unload port (1010, 1011). A code in none of
                // these sets stores nothing.
                if (isLoadPhotoRequest(requestCode)) {
                    if (qcPhoto != null) {
                        qcPhoto.setId(fileId);
                        qcPhoto.setShowDelIcon(true);
                        qcPhoto.setState(3);
                    }
                    // removePhoto only refreshes the item's row, passing the item as payload, and
                    // does nothing when qcPhoto is null.
                    removePhoto(20, qcPhoto);
                } else {
                    boolean isLoadPortRequest = 1012 == requestCode || 1013 == requestCode;
                    boolean isUnloadPortRequest = 1010 == requestCode || 1011 == requestCode;
                    if (isLoadPortRequest) {
                        // Read back through getLoadPortImageUrl and counted by hasUnsavedChanges.
                        loadPortImageUrl = fileId;
                    } else if (isUnloadPhotoRequest(requestCode)) {
                        if (qcPhoto != null) {
                            qcPhoto.setId(fileId);
                            qcPhoto.setShowDelIcon(true);
                            qcPhoto.setState(3);
                        }
                        removePhoto(21, qcPhoto);
                    } else if (isUnloadPortRequest) {
                        unloadPortImageUrl = fileId;
                    }
                }
                dismissLoadingDialog();
                deleteTempFiles(ProofActivity.this, file, pathOrFile, imageType);
            }

            @Override
            public void onDataFetchError(ApiResponse response, int statusCode, String errorMessage) {
                // An upload tied to a row is marked failed in its list; a single-photo upload
                // shows the server message instead.
                dismissLoadingDialog();
                if (qcPhoto != null) {
                    markPhotoUploadFailed(requestCode, qcPhoto);
                } else {
                    showToast(errorMessage);
                }
                deleteTempFiles(ProofActivity.this, file, pathOrFile, imageType);
            }
        });
    }

    /**
     * Clears the id and sets state 2 while keeping the delete icon, then refreshes the row through
     * removePhoto. The list is chosen by getPhotoList, so any code other than 20 resolves to the
     * unload list.
     */
    public void markPhotoUploadFailed(int requestCode, QcPhoto qcPhoto) {
        if (qcPhoto != null) {
            qcPhoto.setId(null);
            qcPhoto.setShowDelIcon(true);
            qcPhoto.setState(2);
        }
        removePhoto(requestCode, qcPhoto);
    }

    /**
     * The compressed output is handed to CacheManager.clearDirectory on both the success and the
     * failure path.
     */
    public static void deleteTempFiles(ProofActivity activity, File compressedFile, String originalFile, int imageType) {
        r_delete:
        {
            CacheManager.clearDirectory(compressedFile);
        }
        // 类型 1 时同时删除原图
        if (1 == imageType &&
                !TextUtils.isEmpty(originalFile)) {
            CacheManager.clearDirectory(new File(originalFile));
        }
    }

    /**
     * Finds the item with indexOf, which relies on QcPhoto equality, and tells the adapter that
     * this one row changed, passing the item as payload; the list itself is not modified. A null
     * item, an empty list, an item not in the list or a missing adapter all return without action,
     * and any exception is printed and swallowed.
     */
    public synchronized void removePhoto(int requestCode, QcPhoto qcPhoto) {
        if (qcPhoto == null) {
            return;
        }
        try {
            List<QcPhoto> photoList = getPhotoList(requestCode);
            if (AppUtils.isListEmpty(photoList)) {
                return;
            }
            int index = photoList.indexOf(qcPhoto);
            if (index < 0) {
                return;
            }
            if (requestCode == 20) {
                RecyclerView.Adapter adapter = binding.loadProofList.getAdapter();
                if (adapter != null) {
                    adapter.notifyItemRangeChanged(index, 1, qcPhoto);
                }
            } else {
                RecyclerView.Adapter adapter = binding.unloadProofList.getAdapter();
                if (adapter != null) {
                    adapter.notifyItemRangeChanged(index, 1, qcPhoto);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getLoadTonText() {
        return binding.loadTonView.getEditText();
    }

    public final String getUnloadTonText() {
        return binding.unloadTonView.getEditText();
    }

    /**
     * Null and empty both come back as an empty string, so callers never receive null.
     */
    public final String getLoadPortImageUrl() {
        return TextUtils.isEmpty(loadPortImageUrl) ? "" : loadPortImageUrl;
    }

    public final String getUnloadPortImageUrl() {
        return TextUtils.isEmpty(unloadPortImageUrl) ? "" : unloadPortImageUrl;
    }

    /**
     * Returns null rather than an empty list when the input is null or empty, and photosChanged
     * treats null as no change. Null entries, and the add tile while it has no id, are skipped;
     * every other item adds its id as is, even an empty one. Example: [a, b, add tile] gives [a,
     * b].
     */
    public final List<String> collectPhotoIds(List<QcPhoto> photoList) {
        if (AppUtils.isListEmpty(photoList)) {
            return null;
        }
        ArrayList<String> fileIds = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            QcPhoto photo = photoList.get(i);
            if (photo == null) {
                continue;
            }
            // 跳过没有标识的添加按钮占位项
            if (photo.viewType == 1 && TextUtils.isEmpty(photo.getId())) {
                continue;
            }
            fileIds.add(photo.getId());
        }
        return fileIds;
    }

    /**
     * Sends the waybill id, the four id strings and the two times to signWaybill, so waybill must
     * be set. Only a true Boolean result finishes the screen; false or null shows the sign-failed
     * toast and keeps the screen open. Both callbacks dismiss the loading dialog, which this
     * method does not show.
     */
    public final void submitProof(String loadPortPicIds, String loadPicIds, String unloadPortPicIds, String unloadPicIds, String loadtime, String unloadtime) {
        CargoApi.getInstance().signWaybill(
            waybill.getId(),
            loadPortPicIds,
            loadPicIds,
            unloadPortPicIds,
            unloadPicIds,
            loadtime,
            unloadtime,
            new OnDataFetchListener() {
                @Override
                public void onDataFetchSuccess(Object resultObj) {
                    Boolean result = (Boolean) resultObj;
                    dismissLoadingDialog();
                    if (result != null && result) {
                        showToast(AppUtils.getString2(R.string.sign_success));
                        finishWithResult(ProofActivity.this);
                    } else {
                        showToast(AppUtils.getString2(R.string.sign_failed));
                    }
                }

                @Override
                public void onDataFetchError(ApiResponse response, int statusCode, String errorMessage) {
                    dismissLoadingDialog();
                    // Falls back to the generic sign-failed text when the server sends no message.
                    showToast(TextUtils.isEmpty(errorMessage) ? AppUtils.getString2(R.string.sign_failed) : errorMessage);
                }
            }
        );
    }

    /**
     * The refresh event is posted only for a positive actionSource. Result code 200 is always set
     * before finish, so the launching screen receives it as the activity result.
     */
    public static void finishWithResult(ProofActivity activity) {
        if (activity.actionSource > 0) {
            LiveDataBus.get().with("REFRESH_WAYBILL", Boolean.class).postValue(true);
        }
        activity.setResult(200);
        activity.finish();
    }

    /**
     * Any photo list that differs from the saved ids, or any uploaded port photo, counts as a
     * change before tonnage is checked. Tonnage compares the parsed text with the saved double:
     * saved 12.5 and text "12.50" parse equal, so there is no change. Empty text counts as a
     * change only if the saved value is above zero, and text that fails to parse leaves that flag
     * false.
     */
    public final boolean hasUnsavedChanges(WaybillInfo waybill) {
        if (waybill == null) {
            return false;
        }
        if (photosChanged(20, waybill.getLoadproofs()) || photosChanged(21, waybill.getUnloadproofs()) || !TextUtils.isEmpty(loadPortImageUrl) || !TextUtils.isEmpty(unloadPortImageUrl)) {
            return true;
        }
        boolean loadTonChanged = false;
        try {
            if (TextUtils.isEmpty(getLoadTonText())) {
                loadTonChanged = waybill.getLoadton() > 0;
            } else {
                loadTonChanged = Double.parseDouble(getLoadTonText()) != waybill.getLoadton();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadTonChanged) return true;
        boolean unloadTonChanged = false;
        try {
            // Unload tonnage is compared only for ton-unit waybills, matching bindUnloadSection,
            // which hides the field otherwise.
            if (WaybillStateUtil.isTonUnit(waybill)) {
                if (TextUtils.isEmpty(getUnloadTonText())) {
                    unloadTonChanged = waybill.getUnloadton() > 0;
                } else {
                    unloadTonChanged = Double.parseDouble(getUnloadTonText()) != waybill.getUnloadton();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unloadTonChanged;
    }

    /**
     * List.equals makes the comparison order-sensitive: saved [a, b] against on-screen [b, a]
     * counts as changed. A null or empty saved list compares as empty, so a screen holding only
     * the add tile yields [] and reports no change.
     */
    private boolean photosChanged(int requestCode, List<String> savedProofs) {
        List<String> ids = collectPhotoIds(getPhotoList(requestCode));
        if (ids == null) {
            return false;
        }
        return !ids.equals(AppUtils.isListEmpty(savedProofs) ? new ArrayList<String>() : savedProofs);
    }

    /**
     * Each cache directory is cleared on its own FileDeleteThread, started after the base
     * teardown, so the deletions run off the calling thread.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        File cacheDir = CacheManager.getImgCacheDir();
        new FileDeleteThread(cacheDir).start();
        File tempDir = CacheManager.getCargoCacheDir();
        new FileDeleteThread(tempDir).start();
    }
}
