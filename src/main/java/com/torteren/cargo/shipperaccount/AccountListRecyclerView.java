/*
 * Loads pages of employee accounts and shows each one as an AccountItemView. loadData builds the
 * common and paging parameters from UserSessionManager and posts them to the employee account
 * endpoint. Through AccountListCallback, it hands the parsed list to a listener that replaces the
 * list contents, or sets them to null on error.
 */
package com.torteren.cargo.shipperaccount;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;

import accountui.AccountItemView;
import app.account.AccountListCallback;
import app.account.ApiConfig;
import app.account.UserSessionManager;
import app.api.CargoApi;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.list.BaseListLayout;
import http.ApiResponse;

import com.torteren.qccore.bean.accountconfig.AccountListResponse;
import com.torteren.qccore.bean.accountconfig.QcAccount;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;
import java.util.Objects;

public class AccountListRecyclerView extends BaseListLayout<QcAccount> {
    public AccountListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // refresh() runs from the constructor, so AccountListActivity does not call it to start
        // the first load.
        refresh();
    }

    @Override
    public void loadData() {
        CargoApi cargoApi = CargoApi.getInstance();
        // Unlike the invoice list, no state, subject or filter is sent; the request carries only
        // the session-derived common parameters plus the page size and index.
        int pageSize = this.pageSize;
        int pageIndex = this.pageIndex;
        OnDataFetchListener listener = new OnDataFetchListener() {
            @Override
            public void onDataFetchSuccess(Object response) {
                List list = (List) response;
               setDataList(list);
            }

            @Override
            public void onDataFetchError(ApiResponse apiResponse, int statusCode, String msg) {
                setDataList(null);
            }
        };
        Objects.requireNonNull(cargoApi);
        UserSessionManager sessionManager = UserSessionManager.getInstance();
        ArrayMap map = sessionManager.createParams();
        sessionManager.addPageParams(map, pageSize, pageIndex);
        ApiClient.getInstance()
                .request(ApiConfig.baseUrl + "/cargo/employeeauth/employeesn", map,
                new ResponseHandler<>(new AccountListCallback(sessionManager, listener), AccountListResponse.class));
    }

    @Override
    public View createItemView(int viewType) {
        AccountItemView accountItemView = new AccountItemView(getContext());
        return accountItemView;
    }
}
