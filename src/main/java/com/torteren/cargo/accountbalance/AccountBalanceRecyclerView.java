/*
 * Shows a paged list of account flow entries and opens a detail screen for entries that are linked
 * to a waybill order. loadData builds the request from the paging counters, the optional filter
 * and the current company's subject and id. It posts the request to the account flow endpoint and
 * hands the resulting list to setDataList, or null when the request fails. The company fields are
 * filled lazily on the first load that finds them unset, while the filter is replaced through
 * setFilter and read again on every load.
 */
package com.torteren.cargo.accountbalance;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.CargoApi;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.action.AccountFlowItemView;
import app.list.BaseListLayout;
import cargo.navigation.IntentNavigator;
import app.account.AccountFlowListCallback;
import app.account.ApiConfig;
import app.account.UserSessionManager;
import http.ApiResponse;
import app.util.AppUtils;
import app.util.DateParseUtils;

import com.torteren.qccore.bean.accountbalance.AccountBalanceFilter;
import com.torteren.qccore.bean.accountbalance.AccountFlow;
import com.torteren.qccore.bean.accountbalance.XAccountFlowListModule;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;

public class AccountBalanceRecyclerView extends BaseListLayout {
    /**
     * Optional; while it is null, no filter parameters are sent.
     */
    public AccountBalanceFilter filter;
    public String cargoId;
    public int subject;

    public AccountBalanceRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Draws a divider between rows of the vertical list in the shared item divider colour.
        this.addItemSpacing(RecyclerView.VERTICAL, AppUtils.getColor2(com.torteren.qcui.R.color.color_item_divider));
    }

    /**
     * Leaves both fields unchanged when there is no current company, so any earlier values
     * survive.
     */
    private void getCompanyInfo() {
        Crgovos crgovos = CargoApi.getInstance().getCurrentCompany();
        if (crgovos != null) {
            subject = crgovos.getCurSubject();
            cargoId = crgovos.getId();
        }
    }

    @Override
    public void loadData() {
        // The company is looked up again only while cargoId is empty or subject is not positive,
        // so once both are set, later loads reuse them.
        if (TextUtils.isEmpty(cargoId) || subject <= 0) {
            getCompanyInfo();
        }
        OnDataFetchListener listener = new OnDataFetchListener() {
            @Override
            public void onDataFetchSuccess(Object data) {
                // Unchecked cast; the callback is expected to deliver a list of AccountFlow.
                List<AccountFlow> accountFlowList = (List<AccountFlow>) data;
                setDataList(accountFlowList);
            }

            @Override
            public void onDataFetchError(ApiResponse response, int errorCode, String errorMsg) {
                // A failed request still clears the list, through setDataList(null).
                setDataList(null);
            }
        };
        UserSessionManager requestHelper = UserSessionManager.getInstance();
        ArrayMap params = requestHelper.createParams();
        requestHelper.addPageParams(params, this.pageSize, this.pageIndex);
        if (filter != null) {
            if (!TextUtils.isEmpty(filter.getStarttime())) {
                // Both dates are reformatted to yyyyMMdd before they are sent.
                params.put("starttime", DateParseUtils.formatDate(filter.getStarttime(), "yyyyMMdd"));
            }
            if (!TextUtils.isEmpty(filter.getEndtime())) {
                params.put("endtime", DateParseUtils.formatDate(filter.getEndtime(), "yyyyMMdd"));
            }
            // Only a positive type is sent, so zero or a negative value means no type filter.
            if (filter.getType() > 0) {
                params.put("type", filter.getType());
            }
            if (filter.getBusinesstype() != null) {
                params.put("businesstype", filter.getBusinesstype().getValue());
            }
            if (!TextUtils.isEmpty(filter.getOrderid())) {
                params.put("orderid", filter.getOrderid());
            }
        }
        // Unlike the lookup check above, zero passes here: with no company, subject stays 0 and
        // "subject"=0 is still sent, while cargocid is left out.
        if (subject >= 0) {
            params.put("subject", subject);
        }
        if (!TextUtils.isEmpty(cargoId)) {
            params.put("cargocid", cargoId);
        }
        // Sent as the string "true", not as a boolean.
        params.put("coutol", String.valueOf(true));
        ApiClient.getInstance().request(ApiConfig.BASE_URL + "/cargo/account/flow", params,
                new ResponseHandler<>(new AccountFlowListCallback(requestHelper, listener), XAccountFlowListModule.class));
    }

    @Override
    public View createItemView(int viewType) {
        return new AccountFlowItemView(getContext());
    }

    @Override
    public void onItemClick(View view, Object data) {
        final AccountFlow accountFlow = (AccountFlow) data;
        // Taps on entries without a waybill order id are ignored; the whole entry is passed to the
        // detail screen under the "data" extra.
        if (accountFlow != null && !TextUtils.isEmpty(accountFlow.getWaybillorderid())) {
            Intent intent = new Intent();
            intent.putExtra("data", accountFlow);
            IntentNavigator.getInstance().launchActivity(getContext(), AccountBalanceDetailsActivity.class, intent);
        }
    }

    public void setFilter(AccountBalanceFilter filter) {
        this.filter = filter;
    }
}
