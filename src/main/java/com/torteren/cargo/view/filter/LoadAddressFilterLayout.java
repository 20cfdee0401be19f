/*
 * Shows loading and unloading address pickers, stacked full width, and keeps the dock chosen for
 * each. Tapping either field or its right icon calls getUseableAddressData with that field's title
 * and an isLoad flag. On first use this fetches the dock list and shows a loading dialog; later
 * uses reuse the cached list. showAddressDialog then opens a bottom-anchored CityDockPicker. A
 * selection goes to setLoadAddressValue or setUnLoadAddressValue, which store the dock and display
 * its whole name.
 */
package com.torteren.cargo.view.filter;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import app.address.CityDockPicker;
import app.api.CargoApi;
import http.ApiResponse;
import app.util.AppUtils;
import app.util.DialogFactory;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.DockList;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.base.view.BaseTitleView;
import com.torteren.qcui.view.LoadingView;

import java.util.List;

public class LoadAddressFilterLayout extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    public LoadAddressFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews();
    }
    public BaseSelectFilterView loadView;
    public BaseSelectFilterView unLoadView;

    public DockList.Cityvos.Docks loadDock;
    public DockList.Cityvos.Docks unLoadDock;

    private void initViews() {
        loadView = new BaseSelectFilterView(getContext(), null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each picker spans the width and wraps
        // its height.
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        addView(loadView, layoutParams);
        loadView.configure(AppUtils.getString(R.string.dump_base_loading_address), AppUtils.getString(R.string.hint_select_load_address), 4, v -> getUseableAddressData(loadView.getTitle(), true));
        loadView.setOnDrawableRightListener(editText -> getUseableAddressData(loadView.getTitle(), true));
        loadView.resetLayoutPadding();

        unLoadView = new BaseSelectFilterView(getContext(), null);
        LayoutParams layoutParams1 = new LayoutParams(-1, -2);
        addView(unLoadView, layoutParams1);
        unLoadView.configure(AppUtils.getString(R.string.dump_base_unloading_address), AppUtils.getString(R.string.hint_select_unload_address), 4, v -> getUseableAddressData(unLoadView.getTitle(), false));

        unLoadView.setOnDrawableRightListener(editText -> getUseableAddressData(unLoadView.getTitle(), false));
        unLoadView.resetLayoutPadding();
    }

    /**
     * Cache filled by the first non-empty fetch result; while it is null or empty, every request
     * triggers a new fetch.
     */
    public List<DockList> dockList;

    /**
     * The isLoad flag is carried through the fetch callback into the picker so the result reaches
     * the right field.
     */
    public final void getUseableAddressData(String title, boolean isLoad) {
        if (dockList == null || dockList.isEmpty()) {
            // The loading dialog is created lazily and reused; it is shown only while the view is
            // attached to a window.
            if (isAttachedToWindow()) {
                if (loadingDialog == null) {
                    LoadingView loadingView = new LoadingView(getContext(), null);
                    loadingView.setTipVisible(false);
                    loadingDialog = DialogFactory.createCenterDialog(getContext(), loadingView, R.style.Theme_TransparentCenterDialog);
                }
                try {
                    if (!loadingDialog.isShowing() && isAttachedToWindow()) {
                        loadingDialog.show();
                    }
                    // Cancelable lets the user close the spinner without waiting for the request.
                    loadingDialog.setCancelable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            CargoApi.getInstance().getAllDockList(new OnDataFetchListener<List<DockList>>() {
                @Override
                public void onDataFetchSuccess(List<DockList> list) {
                    cancelLoadingDialog();
                    if (list != null) {
                        // An empty result never replaces an earlier list, and no picker opens when
                        // no docks are available.
                        if (!list.isEmpty()) {
                            dockList = list;
                        }
                        if (dockList != null && !dockList.isEmpty()) {
                            showAddressDialog(title, isLoad);
                        }
                    }
                }

                @Override
                public void onDataFetchError(ApiResponse apiResponse, int errCode, String errMeg) {
                    cancelLoadingDialog();
                    // On failure the cache stays as it was, so the next tap fetches again.
                    AppUtils.showToast(getContext(), errMeg);
                }
            });
        } else {
            showAddressDialog(title, isLoad);
        }
    }

    public Dialog loadingDialog;

    @Override
    public void onDetachedFromWindow() {
        // Closes the loading dialog when the view leaves the window, so a pending fetch does not
        // leave it showing.
        cancelLoadingDialog();
        super.onDetachedFromWindow();
    }

    private void cancelLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CityDockPicker addressDialog;

    public final void showAddressDialog(String title, boolean isLoad) {
        // A fetch that returns after the view has detached opens no picker.
        if (isAttachedToWindow()) {
            // A new picker is built only when none is showing, so repeated taps do not stack
            // dialogs; each new picker reads isLoad at the time it is created.
            if (addressDialog == null || !addressDialog.isShowing()) {
                addressDialog = new CityDockPicker(getContext(), 0) {
                    @Override
                    public void onSelectionChanged(DockList dockList, DockList.Cityvos cityvos, DockList.Cityvos.Docks docks) {
                        if (isLoad) {
                            setLoadAddressValue(docks);
                        } else {
                            setUnLoadAddressValue(docks);
                        }

                    }

                    @Override
                    public void onViewClicked(View view) {
                    }

                };
                addressDialog.show();
                Window dialogWindow = addressDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setGravity(Gravity.BOTTOM);
                }

                BaseTitleView titleView = addressDialog.titleView;
                titleView.titleText.setText(title);
                // 0 is View.VISIBLE, which forces the title bar to show with the given title.
                titleView.setVisibilityForce(titleView.titleLayout, 0);
                if (dockList != null && !dockList.isEmpty()) {
                    addressDialog.setProvinceList(dockList);
                }
            }
        }
    }

    /**
     * A null dock clears both the stored dock and the shown text; the unload setter below works
     * the same way.
     */
    public void setLoadAddressValue(DockList.Cityvos.Docks dock) {
        this.loadDock = dock;
        loadView.setValue(dock != null ? dock.getDockWholeName() : null);
    }

    public void setUnLoadAddressValue(DockList.Cityvos.Docks dock) {
        this.unLoadDock = dock;
        unLoadView.setValue(dock != null ? dock.getDockWholeName() : null);
    }

    public DockList.Cityvos.Docks getLoadDock() {
        return loadDock;
    }

    public DockList.Cityvos.Docks getUnLoadDock() {
        return unLoadDock;
    }
}
