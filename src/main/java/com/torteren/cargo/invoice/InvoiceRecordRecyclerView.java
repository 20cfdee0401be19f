/*
 * Loads one page of invoice records for a given state and optional filter, and opens the detail
 * screen for a tapped record. loadData builds the request parameters and posts them to the invoice
 * list endpoint. It hands the parsed page back through a listener that replaces the list contents,
 * or passes null on error. The state field drives the query, each item view's rendering and the
 * type sent to the detail screen. setState and setFilter must therefore be called before a load
 * for them to take effect.
 */
package com.torteren.cargo.invoice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;

import app.account.ApiConfig;
import app.account.InvoiceListCallback;
import app.account.UserSessionManager;
import app.account.WaybillRepository;
import app.api.CargoApi;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.invoice.InvoiceInfoView;
import app.list.BaseListLayout;
import http.ApiResponse;
import cargo.navigation.IntentNavigator;

import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.qccore.bean.invoice.InvoiceRecordFilter;
import com.torteren.qccore.bean.invoice.XInvoiceListPageModule;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;
import java.util.Objects;

public class InvoiceRecordRecyclerView extends BaseListLayout {
    public int state;
    public InvoiceRecordFilter filter;

    public InvoiceRecordRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void loadData() {
        CargoApi cargoApi = CargoApi.getInstance();
        // Page index, size, state and filter are copied into locals before the request is built,
        // so the parameters reflect the values at the moment loadData runs.
        int pageIndex = this.pageIndex;
        int pageSize = this.pageSize;
        int state = this.state;
        InvoiceRecordFilter filter = this.filter;
        OnDataFetchListener listener = new OnDataFetchListener() {
            @Override
            public void onDataFetchError(ApiResponse apiResponse, int statusCode, String msg) {
                // The status code and message are ignored; the list only receives null.
                setDataList(null);
            }

            @Override
            public void onDataFetchSuccess(Object response) {
                List list = (List) response;
                setDataList(list);
            }
        };
        Objects.requireNonNull(cargoApi);
        WaybillRepository repository = WaybillRepository.getInstance();
        ArrayMap map = repository.createParams();
        repository.addPageParams(map, pageSize, pageIndex);
        map.put("state", state);
        // cargocid is sent only when the session holds a Crgovos. Without one, no subject is sent
        // either, unless the filter supplies a tax source.
        Crgovos crgovos = UserSessionManager.getInstance().getCrgovos();
        if (crgovos != null) {
            map.put("cargocid", crgovos.getId());
        }
        // 有筛选条件时按筛选条件查询，否则使用当前主体
        if (filter != null) {
            // Example: a filter with a tax source sends that source's subject and value. A filter
            // without one falls back to the session's current subject, the same as having no
            // filter at all.
            if (filter.getTaxsource() != null) {
                map.put("subject", filter.getTaxsource().getSubject());
                map.put("taxsource", filter.getTaxsource().getValue());
            } else if (crgovos != null) {
                map.put("subject", crgovos.getCurSubject());
            }
            // Blank dates and invoice numbers are omitted, so an empty filter field does not
            // narrow the query.
            if (!TextUtils.isEmpty(filter.getBegtime())) {
                map.put("begtime", filter.getBegtime());
            }
            if (!TextUtils.isEmpty(filter.getEndtime())) {
                map.put("endtime", filter.getEndtime());
            }
            if (!TextUtils.isEmpty(filter.getInvoicenumber())) {
                map.put("invoicenumber", filter.getInvoicenumber());
            }
        } else if (crgovos != null) {
            map.put("subject", crgovos.getCurSubject());
        }
        ApiClient.getInstance()
                .request(ApiConfig.baseUrl + "/cargo/invoice/list", map,
                new ResponseHandler<>(new InvoiceListCallback(repository, listener), XInvoiceListPageModule.class));
    }

    @Override
    public View createItemView(int viewType) {
        InvoiceInfoView invoiceInfoView = new InvoiceInfoView(getContext());
        invoiceInfoView.setState(state);
        return invoiceInfoView;
    }

    @Override
    public void onItemClick(View view, Object data) {
        InvoiceInfo invoiceInfo = (InvoiceInfo) data;
        Intent intent = new Intent();
        intent.putExtra("id", invoiceInfo.getId());
        // The list's state travels with the record id as the type extra.
        intent.putExtra("type", state);
        IntentNavigator.getInstance().launchActivity(getContext(), InvoiceRecordDetailsActivity.class, intent);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setFilter(InvoiceRecordFilter filter) {
        this.filter = filter;
    }
}
