/*
 * Waybill list for one tab that loads rows from the server, or from local data when the repository
 * is in local mode, and offers details, proof and sign actions for each row. loadData runs for
 * each page. On page 1 it also requests the statistics endpoint and hands the result to the
 * listener set through setOnWaybillStaticChangeListener. tabId and filter shape every request, so
 * they must be set before loading. A shared loading dialog appears while a row's sign request
 * runs, and dismissLoading hides it, including on detach.
 */
package com.torteren.cargo.view.waybill;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;

import app.account.ApiConfig;
import app.account.WaybillListCallback;
import app.account.WaybillRepository;
import app.account.WaybillStatsModuleCallback;
import app.api.CargoApi;
import http.ApiResponse;
import app.list.BaseListLayout;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.sourceorder.StatisticsEventRouter;
import app.util.AppUtils;
import app.util.DialogFactory;
import app.waybill2.WaybillDataFetchListener;
import app.waybill2.WaybillItemView;

import cargo.navigation.IntentNavigator;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.waybill.WaybillDetailsActivity;
import com.torteren.qccore.bean.XApi.WaybillModule;
import com.torteren.qccore.bean.XApi.WaybillStatisticsModule;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qccore.bean.waybill.WaybillListFilter;
import com.torteren.qccore.bean.waybill.WaybillStatistics;
import com.torteren.qccore.listener.OnDataFetchCallback;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.qcui.view.LoadingView;

import java.util.List;

public class WaybillRecyclerView extends BaseListLayout {
    /**
     * Sent with each request's filter params, set on every item view, and passed as "type" to the
     * details screen.
     */
    public int tabId;
    /**
     * Created on the first sign tap and reused after that.
     */
    public Dialog loadingDialog;
    public WaybillListFilter filter;
    /**
     * The interface has no methods. loadData casts this listener to StatisticsEventRouter, so only
     * instances of that class can be set here.
     */
    public OnWaybillStaticChangeListener onStaticChangeListener;

    public WaybillRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void loadData() {
        // page index at request time, checked again when the response arrives
        final int page = pageIndex;
        // Statistics are requested only with page 1, so a refresh updates the header but loading
        // later pages does not.
        if (page == 1) {
            CargoApi.getInstance();
            OnDataFetchListener statisticsListener = new OnDataFetchListener() {
                @Override
                public void onDataFetchSuccess(Object datas) {
                    WaybillStatistics node = (WaybillStatistics) datas;
                    if (onStaticChangeListener != null) {
                        ((StatisticsEventRouter) onStaticChangeListener).updateStatistics(tabId, node);
                    }
                }

                @Override
                public void onDataFetchError(ApiResponse apiResponse, int code, String message) {
                    // On error the header is still updated for this tab, with null statistics.
                    if (onStaticChangeListener != null) {
                        ((StatisticsEventRouter) onStaticChangeListener).updateStatistics(tabId, null);
                    }
                }
            };
            WaybillRepository repository = WaybillRepository.getInstance();
            // The statistics request reuses the common and filter params but carries no paging
            // params.
            ArrayMap params = repository.buildCommonParams();
            repository.putFilterParams(tabId, filter, params);
            ApiClient.getInstance().request(
                    ApiConfig.baseUrl + "/cargo/waybillorder/statistics",
                    params, new ResponseHandler<>(new WaybillStatsModuleCallback(repository, statisticsListener), WaybillStatisticsModule.class));
        }
        CargoApi.getInstance();
        OnDataFetchCallback listCallback = new OnDataFetchCallback() {
            @Override
            public void onDataFetchSuccess(Object datas) {
                List<WaybillInfo> list = (List<WaybillInfo>) datas;
                setDataList(list);
                // Only a first-page load posts "on_waybill_list_data_loaded" and shows the filter
                // panel's "more" holder. Later pages stay silent.
                if (page == 1){
                    LiveDataBus.get().with("on_waybill_list_data_loaded", Integer.class).postValue(0);
                    LiveDataBus.get().with("SHOW_WAYBILL_LIST_MORE_FILTER", Integer.class).postValue(VISIBLE);
                }
            }

            @Override
            public void onDataFetchError(ApiResponse apiResponse, int code, String message) {
                setDataList(null);
                // For page 1 a failure shows a toast and still posts the loaded event. For later
                // pages only setDataList(null) runs.
                if (page == 1){
                    AppUtils.showToast(getContext(),message);
                    LiveDataBus.get().with("on_waybill_list_data_loaded", Integer.class).postValue(0);
                }
            }
        };
        WaybillRepository repository = WaybillRepository.getInstance();
        // In local mode no params are built at all, and loadLocal receives null as its first
        // argument.
        if (repository.isLocalMode()) {
            repository.loadLocal(null, listCallback);
        } else {
            ArrayMap params = repository.buildCommonParams();
            // Paging params go in before the tab's filter params, into the same map.
            repository.putPageParams(params, pageSize, pageIndex);
            repository.putFilterParams(tabId, filter, params);
            ApiClient.getInstance().request(ApiConfig.getWaybillListUrl(), params,
                    new ResponseHandler<>(new WaybillListCallback(repository, listCallback), WaybillModule.class));
        }
    }

    @Override
    public View createItemView(int viewType) {
        WaybillItemView itemView = new WaybillItemView(getContext()) {
            @Override
            public void onItemAction(WaybillInfo node, int index) {
                // Opens the proof screen with the waybill, its position and the constant 1.
                IntentNavigator.getInstance().startProof(getContext(), node, index, 1);
            }

            @Override
            public void onItemSelect(WaybillInfo node) {
                // Built once and kept in the field, so repeated sign taps reuse the same dialog.
                if (WaybillRecyclerView.this.loadingDialog == null) {
                    WaybillRecyclerView.this.loadingDialog = DialogFactory.createCenterDialog(WaybillRecyclerView.this.getContext(),
                            new LoadingView(WaybillRecyclerView.this.getContext(), null), R.style.core_qc_wait_progress_dialog_style);
                    WaybillRecyclerView.this.loadingDialog.setCancelable(true);
                }
                try {
                    // The dialog is shown only if it is not already visible and this view is
                    // attached to a window. Any exception from show is caught and logged, so the
                    // sign request below is still sent.
                    if (!WaybillRecyclerView.this.loadingDialog.isShowing() && WaybillRecyclerView.this.isAttachedToWindow()) {
                        WaybillRecyclerView.this.loadingDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sends only the waybill id, with every other field null. The result goes to a
                // WaybillDataFetchListener that holds this view.
                CargoApi.getInstance().signWaybill(node.getId(), null, null, null, null, null, null, new WaybillDataFetchListener(WaybillRecyclerView.this));
            }
        };
        itemView.setListTabId(tabId);
        return itemView;
    }

    @Override
    public void onItemClick(View itemView, Object node) {
        WaybillInfo item = (WaybillInfo) node;
        Intent intent = new Intent();
        // The details screen gets the waybill id as "id" and the current tab as "type".
        intent.putExtra("id", item.getId());
        intent.putExtra("type", tabId);
        IntentNavigator.getInstance().launchActivity(getContext(), WaybillDetailsActivity.class, intent);
    }

    public WaybillListFilter getFilter() {
        return filter;
    }

    public int getTabId() {
        return tabId;
    }

    /**
     * Does nothing if the dialog was never created or is already hidden. Exceptions from dismiss
     * are logged, not rethrown.
     */
    public void dismissLoading() {
        try {
            if (WaybillRecyclerView.this.loadingDialog != null && WaybillRecyclerView.this.loadingDialog.isShowing()) {
                WaybillRecyclerView.this.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hides the dialog when this view leaves the window, so it does not stay on screen after
        // the list is gone.
        dismissLoading();
    }

    public void setFilter(WaybillListFilter filter) {
        this.filter = filter;
    }

    public void setOnWaybillStaticChangeListener(OnWaybillStaticChangeListener onStaticChangeListener) {
        this.onStaticChangeListener = onStaticChangeListener;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public interface OnWaybillStaticChangeListener {
    }
}
