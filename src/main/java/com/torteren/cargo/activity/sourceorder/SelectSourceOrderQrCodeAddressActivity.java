/*
 * Lets the user choose a load dock address and an unload dock address and returns both to the
 * caller. onCreate fills the two rows from addresses passed in the intent. Tapping a row's label
 * fetches the dock list once, caches it in dockList and opens a CityDockPicker. The picked dock
 * becomes a DocksInfo that the row's own callback stores and shows through formatAddress. Confirm
 * puts the current pair into the result intent, while the reset button only finishes.
 */
package com.torteren.cargo.activity.sourceorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.api.CargoApi;

import app.login2.OnItemLongClickListener;

import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qccore.bean.DockList;
import com.torteren.qccore.bean.DocksInfo;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.base.view.BaseTitleView;
import com.torteren.qcui.view.QcBaseActionView;

import java.util.List;

import layout.ActivityBinding;

import androidx.viewbinding.ViewBindings;

import http.ApiResponse;

import app.address.CityDockPicker;

import ui.binding.LinearRowBinding;

import app.skin.SkinManager;

import app.util.AppUtils;
import com.torteren.cargo.R;

public class SelectSourceOrderQrCodeAddressActivity extends ShipperBaseActivity {
    public static final int DEFAULT_CODE = 0;

    /**
     * Assigned only in createContentView; onCreate reads it right after super.onCreate, so it must
     * be set by then.
     */
    public ActivityBinding binding;

    /**
     * Current picks, either of which may be null. They are written to the result exactly as held,
     * with no check that both were chosen.
     */
    public DocksInfo loadAddress;
    public DocksInfo unloadAddress;
    public CityDockPicker addressDialog;
    /**
     * Cached dock tree shared by both rows. It is replaced only by a non-empty response, so it is
     * fetched at most once after a successful load.
     */
    public List<DockList> dockList;

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_select_source_order_qr_code_address, null, false);
        // missingId is moved forward before each lookup, so the exception below names the first
        // required child that was absent: action_view_9, then load_view, then unload_view.
        int missingId = R.id.action_view_9;
        QcBaseActionView actionView = (QcBaseActionView) ViewBindings.findChildViewById(view, R.id.action_view_9);
        if (actionView != null) {
            missingId = R.id.load_view;
            View loadView = ViewBindings.findChildViewById(view, R.id.load_view);
            if (loadView != null) {
                LinearRowBinding loadRow = LinearRowBinding.bind(loadView);
                View unloadView = ViewBindings.findChildViewById(view, R.id.unload_view);
                if (unloadView != null) {
                    LinearRowBinding unloadRow = LinearRowBinding.bind(unloadView);
                    binding = new ActivityBinding((RelativeLayout) view, actionView, loadRow, unloadRow);

                    loadRow.rootLayout.setBackgroundResource(R.drawable.bg_row_item_white);
                    binding.loadRow.valueView.setText(AppUtils.getString(R.string.load_address));
                    SkinManager skinManager = SkinManager.SingletonHolder.INSTANCE;
                    skinManager.applyResourceAttr(binding.loadRow.iconView, "src", R.mipmap.ic_address_load);
                    // The empty title leaves the picker's title text blank. The callback casts the
                    // item to DocksInfo, which matches what showAddressDialog passes.
                    binding.loadRow.labelView.setOnClickListener(v -> loadDocksAndShow("", new OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(View obj, Object item) {
                            loadAddress = (DocksInfo) item;
                            binding.loadRow.labelView.setText(formatAddress(loadAddress));
                            return true;
                        }
                    }));

                    binding.unloadRow.rootLayout.setBackgroundResource(R.drawable.bg_row_item_white);
                    binding.unloadRow.valueView.setText(AppUtils.getString(R.string.label_unload_address));
                    skinManager.applyResourceAttr(binding.unloadRow.iconView, "src", R.mipmap.ic_address_unload);
                    // Same flow as the load row, but it writes to unloadAddress and the unload
                    // label, so the two picks stay independent.
                    binding.unloadRow.labelView.setOnClickListener(v -> loadDocksAndShow("", new OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(View obj, Object item) {
                            unloadAddress = (DocksInfo) item;
                            binding.unloadRow.labelView.setText(formatAddress(unloadAddress));
                            return true;
                        }
                    }));

                    binding.actionView.setWeights(1.0F, 1.0F);
                    binding.actionView.setConfirmAction(AppUtils.getString(R.string.confirm_2), R.drawable.bg_button_confirm_blue, v -> {
                        Intent intent = new Intent();
                        intent.putExtra("INTENT_LOAD_ADDRESS", loadAddress);
                        intent.putExtra("INTENT_UNLOAD_ADDRESS", unloadAddress);
                        // 200 is the code SourceOrderQrCodeActivity reads the addresses under. Either
                        // address may be null if none was passed in and none was picked.
                        setResult(200, intent);
                        finish();
                    });

                    // Closes without calling setResult, so neither address is sent back from this
                    // button.
                    binding.actionView.setCancelAction(AppUtils.getString(R.string.reset_2), R.drawable.bg_button_cancel_gray, v -> finish());

                    return binding.root;
                }
                missingId = R.id.unload_view;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Stops the screen from being built with a partial binding, which later code would
        // dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        setTitleText(AppUtils.getString(R.string.source_order_qr_code));

        // getSerializableExtra yields null when the extra is absent; formatAddress then returns
        // null, and the label shows empty text.
        loadAddress = (DocksInfo) getIntent().getSerializableExtra("INTENT_LOAD_ADDRESS");
        binding.loadRow.labelView.setText(formatAddress(loadAddress));

        unloadAddress = (DocksInfo) getIntent().getSerializableExtra("INTENT_UNLOAD_ADDRESS");
        binding.unloadRow.labelView.setText(formatAddress(unloadAddress));
    }

    /**
     * Joins province, city and dock address with single spaces, skipping empty parts. For example,
     * "P", "C", "D" gives "P C D". If the city equals the all_area string, only "P" is returned.
     * An empty province with city "C" gives " C", with a leading space.
     */
    public final String formatAddress(DocksInfo address) {
        if (address == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(address.getProvince())) {
            builder.append(address.getProvince());
        }
        // Returning here also drops the dock address, because the city covers the whole area.
        if (AppUtils.getString(R.string.all_area).equals(address.getCity())) {
            return builder.toString();
        }
        if (!TextUtils.isEmpty(address.getCity())) {
            builder.append(" ");
            builder.append(address.getCity());
        }

        // A dock address equal to all_area is left out, and the province and city are kept.
        if (AppUtils.getString(R.string.all_area).equals(address.getAddress())) {
            return builder.toString();
        }
        if (!TextUtils.isEmpty(address.getAddress())) {
            builder.append(" ");
            builder.append(address.getAddress());
        }

        return builder.toString();
    }

    public final void loadDocksAndShow(final String title, final OnItemLongClickListener listener) {
        // A cache hit opens the picker at once, with no network call or loading dialog.
        if (dockList != null && !dockList.isEmpty()) {
            showAddressDialog(title, listener);
            return;
        }

        showLoadingDialog(true, false);
        CargoApi.getInstance().getAllDockList(new OnDataFetchListener() {
            @Override
            public void onDataFetchSuccess(Object data) {
                // 加载成功
                List list = (List) data;
                dismissLoadingDialog();
                // With a null or empty response and nothing cached, no picker opens and no message
                // is shown; the loading dialog is simply closed.
                if (list != null) {
                    if (!list.isEmpty()) {
                        dockList = list;
                    }

                    if (dockList != null && !dockList.isEmpty()) {
                        showAddressDialog(title, listener);
                    }
                }
            }

            @Override
            public void onDataFetchError(ApiResponse response, int errno, String errmsg) {
                // 加载失败
                dismissLoadingDialog();
            }
        });
    }

    public final void showAddressDialog(String title, final OnItemLongClickListener listener) {
        try {
            // A second tap while a picker is open is ignored, so the two rows cannot open pickers
            // on top of each other.
            if (this.addressDialog != null && this.addressDialog.isShowing()) {
                return;
            }

            this.addressDialog = new CityDockPicker(this) {
                @Override
                public void onSelectionChanged(DockList province,
                                               DockList.Cityvos city, DockList.Cityvos.Docks dock) {
                    // Only a choice that reaches a dock is reported. Picking just a province or a
                    // city does not change the stored address.
                    if (listener != null && city != null && dock != null) {
                        DocksInfo address = new DocksInfo();
                        address.setProvince(province.getProvince());
                        address.setProvincecode(province.getProvincecode());
                        address.setCity(city.getCity());
                        address.setCitycode(city.getCitycode());
                        address.setAddress(dock.getAddress());
                        address.setId(dock.getId());
                        address.setLat(dock.getLat());
                        address.setLng(dock.getLng());
                        // The view argument is null; both row callbacks use only the item.
                        listener.onItemLongClick(null, address);
                    }
                }
            };

            // The picker is built before this check but is only shown if the activity is still
            // alive.
            if (!isActivityAlive()) {
                return;
            }

            this.addressDialog.show();
            BaseTitleView titleView = this.addressDialog.titleView;
            titleView.titleText.setText(title);
            // 0 is View.VISIBLE, so the title bar is shown even though its text is blank.
            titleView.setVisibilityForce(titleView.titleContainer, 0);
            this.addressDialog.cityMode = true;
            // The province data is set after show(); both paths that reach here have a non-empty
            // dockList.
            if (dockList != null && !dockList.isEmpty()) {
                this.addressDialog.setProvinceData(this.dockList);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Closes any picker still held so it does not stay open after the activity is gone; an
            // error while dismissing is printed and ignored.
            if (addressDialog != null) {
                addressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
