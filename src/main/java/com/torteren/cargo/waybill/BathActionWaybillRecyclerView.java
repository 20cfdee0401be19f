/*
 * Unpaged waybill list used by the batch screens. Its request depends on action, which must be set
 * before loading. Action 1 fetches up to 200 rows of the current tab with havproof 1. Action 8
 * fetches up to 500 rows using the filter params for tab 8 and invoicestate 0. Any other action
 * sends no request. Each result replaces the data and reports the row count to dataChangeListener,
 * or 0 on error, and row clicks go to mOnItemClickListener.
 */
package com.torteren.cargo.waybill;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;

import app.account.ApiConfig;
import app.account.WaybillFilterCallback;
import app.account.WaybillPagingCallback;
import app.account.WaybillRepository;
import app.api.CargoApi;
import http.ApiResponse;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.waybill3.WaybillStatusItemView;
import app.waybill3.WaybillListView;

import com.torteren.qccore.bean.XApi.WaybillModule;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qccore.bean.waybill.WaybillPriceInfo;
import com.torteren.qccore.listener.OnDataFetchCallback;

import java.util.List;

public class BathActionWaybillRecyclerView extends WaybillListView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Selects the request in loadData and is passed to every item view this list creates.
     */
    public int action;
    public List<WaybillPriceInfo> actionErrorList;

    public BathActionWaybillRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void loadData() {
        OnDataFetchCallback fetchListener;
        if (action == 1) {
            // One request of 200 rows. With paging off, this is the whole list.
            int requestCount = 200;
            CargoApi.getInstance();
            fetchListener = new OnDataFetchCallback() {
                @Override
                public void onDataFetchError(ApiResponse apiResponse, int code, String message) {
                    super.onDataFetchError(apiResponse, code, message);
                    // An error clears the rows and reports 0 loaded.
                    BathActionWaybillRecyclerView.this.setDataList(null);
                    if (BathActionWaybillRecyclerView.this.dataChangeListener != null) {
                        BathActionWaybillRecyclerView.this.dataChangeListener.onPageLoaded(0);
                    }
                }

                @Override
                public void onDataFetchSuccess(Object datas) {
                    List<WaybillInfo> list = (List<WaybillInfo>) datas;
                    setDataList(list);
                    if (dataChangeListener != null) {
                        // On success the callback must deliver a non-null list, because its size
                        // is read here.
                        dataChangeListener.onPageLoaded(list.size());
                    }
                }
            };
            WaybillRepository repository = WaybillRepository.getInstance();
            ArrayMap params = repository.buildCommonParams();
            repository.putPageParams(params, requestCount, pageIndex);
            repository.putFilterParams(waybillTabId, mFilters, params);
            // havproof is put after the filter params, so it replaces any value they set for that
            // key.
            params.put("havproof", 1);
            ApiClient.getInstance().request(ApiConfig.getWaybillListUrl(), params,
                    new ResponseHandler<>(new WaybillPagingCallback(repository, fetchListener), WaybillModule.class));
        } else if(action==8){
            // A single request of 500 rows.
            int requestCount = 500;
            CargoApi.getInstance();
            fetchListener = new OnDataFetchCallback() {
                @Override
                public void onDataFetchError(ApiResponse apiResponse, int code, String message) {
                    super.onDataFetchError(apiResponse, code, message);
                    BathActionWaybillRecyclerView.this.setDataList(null);
                    if (BathActionWaybillRecyclerView.this.dataChangeListener != null) {
                        BathActionWaybillRecyclerView.this.dataChangeListener.onPageLoaded(0);
                    }
                }

                @Override
                public void onDataFetchSuccess(Object datas) {
                    List<WaybillInfo> list = (List<WaybillInfo>) datas;
                    setDataList(list);
                    if (dataChangeListener != null) {
                        dataChangeListener.onPageLoaded(list.size());
                    }
                }
            };
            WaybillRepository repository = WaybillRepository.getInstance();
            ArrayMap params = repository.buildCommonParams();
            repository.putPageParams(params, requestCount, pageIndex);
            // Filter params are built for tab 8 here, not for waybillTabId.
            repository.putFilterParams(8, mFilters, params);
            // Put after the filter params, so it replaces any invoicestate value they set.
            params.put("invoicestate", 0);
            ApiClient.getInstance().request(ApiConfig.getWaybillListUrl(), params,
                    new ResponseHandler<>(new WaybillFilterCallback(repository, fetchListener), WaybillModule.class));
        }
    }

    @Override
    public View createItemView(int viewType) {
        WaybillStatusItemView actionItemView = new WaybillStatusItemView(getContext());
        // Each row gets the action value that is current when the row is created.
        actionItemView.setAction(action);
        return actionItemView;
    }

    public List<WaybillPriceInfo> getActionErrorList() {
        return actionErrorList;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setActionErrorList(List<WaybillPriceInfo> actionErrorList) {
        this.actionErrorList = actionErrorList;
    }

    @Override
    public void onItemClick(View itemView, WaybillInfo node) {
        WaybillInfo item = node;
        // Clicks are dropped when there is no node or no listener.
        if (item != null && this.mOnItemClickListener != null) {
            this.mOnItemClickListener.onItemClick(item);
        }
    }

    @Override
    public boolean isPagingEnabled() {
        // Paging is off for this list, so each load is one request whose size depends on action.
        return false;
    }
}
