/*
 * Lets the user pick an unload command state from a list dialog whose options come from a server
 * enum list, and mirrors the chosen name into the select row. The constructor starts a silent
 * load. A tap opens the dialog when states are present; otherwise it loads them with showing
 * enabled, so the dialog opens once they arrive. The loading flag allows only one request at a
 * time, and failures show a toast only for loads the user started.
 */
package com.torteren.cargo.view.filter;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.api.CargoApi;
import app.ui.widget.TextItemView;
import http.ApiResponse;
import app.util.AppUtils;
import app.util.DialogFactory;
import app.widget.TextListView;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.EnumsValues;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.Values;

import java.util.ArrayList;
import java.util.List;

/**
 * 卸货指令状态选择
 */
public class FilterUnloadCommandStateView extends BaseSelectFilterView{
    public Dialog dialog;
    public boolean loading;
    public Values selectedState;
    /**
     * Starts empty, so a tap before the first load completes triggers a load instead of opening
     * the dialog.
     */
    public List<Values> states = new ArrayList<>();

    public FilterUnloadCommandStateView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        configure(
                AppUtils.getString(R.string.task_unload_command_state),
                AppUtils.getString(R.string.task_unload_command_state_select_hint),
                4,
                v -> {
                    if (states == null || states.isEmpty()) {
                        loadStates(true);
                    } else {
                        showStateDialog();
                    }
                });

        setOnDrawableRightListener(view -> setUnloadCommandState(null));
        loadStates(false);
    }

    /**
     * Declared final, so the call from the constructor always runs this implementation. If a
     * request is already in flight the call returns at once, so a tap during the silent startup
     * load opens nothing when that load finishes.
     */
    public final void loadStates(boolean isShowSelectView) {
        if (loading) {
            return;
        }
        loading = true;
        CargoApi.getInstance().getEnumValues("shipwaybillunloadcommandstate", new OnDataFetchListener() {
            @Override
            public void onDataFetchSuccess(Object data) {
                EnumsValues enumsValues = (EnumsValues) data;
                // loading is cleared before the result is checked, so a later tap can retry after
                // any outcome.
                loading = false;
                // A response without the enum list counts as a failure and leaves the previous
                // states in place.
                if (enumsValues != null && enumsValues.getShipwaybillunloadcommandstate() != null) {
                    FilterUnloadCommandStateView.this.states = enumsValues.getShipwaybillunloadcommandstate();
                    if (isShowSelectView) {
                        showStateDialog();
                    }
                } else {
                    showLoadError(FilterUnloadCommandStateView.this, isShowSelectView);
                }
            }

            @Override
            public void onDataFetchError(ApiResponse response, int errorCode, String errorMessage) {

                loading = false;
                showLoadError(FilterUnloadCommandStateView.this, isShowSelectView);
            }
        });
    }

    /**
     * The toast appears only for a load the user started and only while the view is attached, so
     * the silent constructor load never shows it.
     */
    public static void showLoadError(FilterUnloadCommandStateView view, boolean isShowSelectView) {
        if (isShowSelectView && view.isAttachedToWindow()) {
            AppUtils.showToast(view.getContext(), AppUtils.getString(R.string.task_unload_command_state_load_failures));
        }
    }

    public void showStateDialog() {
        if (states == null || states.isEmpty()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        TextListView<Values> listView = new TextListView(getContext()) {
            @Override
            public View createView(int viewType) {
                return new TextItemView(getContext()) {
                    @Override
                    public void setData(Object item) {
                        Values state = (Values) item;
                        if (state != null) {
                            setValue(state.getName());
                            // Rows are compared by value, so a state set from outside is
                            // highlighted when its value matches a loaded one.
                            setSelect(FilterUnloadCommandStateView.this.selectedState != null && state.getValue() == FilterUnloadCommandStateView.this.selectedState.getValue());
                        }
                    }
                };
            }

            @Override
            public void onItemClick(View view, Object item) {
                Values state = (Values) item;
                FilterUnloadCommandStateView.this.dialog.dismiss();
                if (state != null) {
                    FilterUnloadCommandStateView.this.selectedState = state;
                    FilterUnloadCommandStateView.this.setValue(state.getName());
                }
            }
        };
        listView.setDataList(states);
        this.dialog = DialogFactory.createDialog(getContext(), listView, R.style.Theme_MobileLogistics_ListDialog);
        // The view may have been detached by the time an asynchronous load finishes; the dialog is
        // then created but not shown.
        if (isAttachedToWindow()) {
            dialog.show();
        }
    }

    public Values getUnloadCommandState() {
        return selectedState;
    }

    public void setUnloadCommandState(Values state) {
        this.selectedState = state;
        setValue(state != null ? state.getName() : null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
