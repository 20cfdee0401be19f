/*
 * Shows a paged list of source orders for one state. The list is narrowed by optional dock, name
 * and date filters and by the current session's subject. loadData builds request parameters from
 * the public filter fields and posts them to the view-list endpoint; its callback passes each page
 * to setDataList and, on failure, prepares the empty view through getEmptyView. Item views can
 * call the refresh endpoint, after which SourceOrderRefreshCallback sets pendingRefresh and
 * reloads, so the next successful load shows a success toast. loadFailed, set by every load,
 * decides whether the empty view shows a network error or the normal empty state.
 */
package ui.sourceorder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import app.account.ApiConfig;
import app.account.PublishCallback;
import app.account.WaybillRepository;
import app.account.SourceOrderListCallback;
import app.account.UserSessionManager;
import app.action.MenuClickListener;
import app.action.ViewActionClickListener;
import app.http.ApiClient;
import http.ApiResponse;
import app.http.ResponseHandler;
import app.list.BaseListLayout;
import app.ui.widget.EmptyView;
import app.util.AppUtils;
import cargo.navigation.IntentNavigator;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.qccore.bean.XApi.SourceOrderListModule;
import com.torteren.qccore.bean.XApi.XPublishModule;
import com.torteren.qccore.bean.sourceorder.SourceOrder;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.listener.OnDataFetchCallback;
import com.torteren.qcui.util.LiveDataBus;

import java.util.List;

public class SourceOrderListView extends BaseListLayout {

    public static final int DEFAULT_TYPE = 0;

    public String startDockId;

    public String unloadDockId;

    public String nameId;

    public String beginDate;

    public String endDate;

    /**
     * SourceOrderTabView sets this to 3 or 4. A value of 0 or less sends no states parameter.
     */
    public int states;

    /**
     * SourceOrderRefreshCallback sets this before reloading. The next successful load clears it
     * and shows the refresh-success toast.
     */
    public boolean pendingRefresh;

    /**
     * True only after a load fails with code -2 or -3. Every other success or error sets it false.
     */
    public boolean loadFailed;

    public EmptyView emptyLayout;
    public View emptyView2;

    public SourceOrderListView(Context context) {
        super(context, null, 0);
        int padding = AppUtils.getDimensionPx(R.dimen.defaultPadding);
        setPadding(padding, padding, padding, 0);
    }

    @Override
    public void loadData() {
        OnDataFetchCallback callback = new OnDataFetchCallback() {

            @Override
            public void onDataFetchSuccess(Object o) {
                List<SourceOrder> list = (List<SourceOrder>) o;
                SourceOrderListView.this.loadFailed = false;
                // Only the first page posts the loaded event, so later pages of the same list do
                // not post it again.
                if (pageIndex == 1) {
                    LiveDataBus.get().with("on_source_list_data_loaded").postValue(true);
                }
                setDataList(list);
                // Clearing the flag here makes the toast appear once per order refresh, not on
                // later page loads.
                if (pendingRefresh) {
                    pendingRefresh = false;
                    AppUtils.showToast(getContext(), AppUtils.getString2(R.string.waybill_refresh_success));
                }
            }

            @Override
            public void onDataFetchError(ApiResponse r, int code, String msg) {
                super.onDataFetchError(r, code, msg);
                // -2、-3 表示网络异常
                if (code == -2
                        || code == -3) {
                    loadFailed = true;
                } else {
                    loadFailed = false;
                }
                // A first-page error shows the server message and posts the same loaded event that
                // a success does.
                if (pageIndex == 1) {
                    AppUtils.showToast(getContext(), msg);
                    LiveDataBus.get().with("on_source_list_data_loaded").postValue(true);
                }
                // This is called before setDataList(null) so the cached empty view is reconfigured
                // for the new loadFailed value. The returned view is not used at this point.
                getEmptyView();
                setDataList(null);
            }
        };
        WaybillRepository helper = WaybillRepository.getInstance();
        ArrayMap params = helper.createParams();
        helper.addPageParams(params, pageSize, pageIndex);
        if (states > 0) {
            // State 3 is sent as the number 3, and any other positive state is sent as the string
            // "4,5,6". For example, the tab list with states 4 asks for 4, 5 and 6.
            params.put("states", states != 3 ? "4,5,6" : Integer.valueOf(states));
        }
        // Each filter is added only when non-empty, so null and "" both leave it out of the query.
        if (!TextUtils.isEmpty(startDockId)) {
            params.put("startdockid", startDockId);
        }
        if (!TextUtils.isEmpty(unloadDockId)) {
            params.put("unloaddockid", unloadDockId);
        }
        if (!TextUtils.isEmpty(nameId)) {
            params.put("nameid", nameId);
        }
        if (!TextUtils.isEmpty(beginDate)) {
            params.put("begdate", beginDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("enddate", endDate);
        }
        // Without a current cargo session object, the subject parameter is omitted.
        Crgovos crgovos = UserSessionManager.getInstance().getCurrentCargovo();
        if (crgovos != null) {
            params.put("subject", crgovos.getCurSubject());
        }
        ApiClient.getInstance().request(
                ApiConfig.baseUrl + "/cargo/sourceorder/viewlist",
                params,
                new ResponseHandler<>(new SourceOrderListCallback(helper, callback), SourceOrderListModule.class));
    }

    @Override
    public View createItemView(int viewType) {
        // Each item view is an anonymous subclass whose onRefreshOrder posts the order id to the
        // refresh endpoint. On success, SourceOrderRefreshCallback reloads this list.
        SourceOrderItemView itemView = new SourceOrderItemView(getContext()) {

            @Override
            public void onRefreshOrder(String orderId) {
                SourceOrderRefreshCallback refreshCallback = new SourceOrderRefreshCallback(SourceOrderListView.this);
                WaybillRepository helper = WaybillRepository.getInstance();
                ArrayMap params = helper.createParams();
                params.put("orderid", orderId);
                ApiClient.getInstance().request(
                        ApiConfig.baseUrl + "/cargo/sourceorder/refresh",
                        params,
                        new ResponseHandler<>(new PublishCallback(helper, refreshCallback), XPublishModule.class));
            }
        };
        return itemView;
    }

    @Override
    public void onItemClick(View view, Object bean) {
        SourceOrder o = (SourceOrder) bean;
        Intent intent = new Intent();
        intent.putExtra("id", o.getId());
        // The details screen receives this list's state as "type", e.g. 3 for the first tab's
        // list.
        intent.putExtra("type", states);
        IntentNavigator.getInstance().launchActivity(getContext(), SourceOrderDetailsActivity.class, intent);
    }


    @Override
    public View getEmptyView() {
        // The network-error state is checked before the filter check, so it wins even when filters
        // are set. Its button uses ViewActionClickListener with code 7.
        if (loadFailed) {
            // emptyLayout is created once and reused. setEmpty runs on every call because the same
            // object also serves the no-filter case with different text and a different button.
            if (emptyLayout == null) {
                emptyLayout = new EmptyView(getContext());
                emptyLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            emptyLayout.setEmpty(AppUtils.getString2(R.string.network_connect_error),
                    R.drawable.empty_cloud_down, AppUtils.getString2(R.string.btn_network_setting_text),
                    R.drawable.btn_white_border_shape, new ViewActionClickListener(this, 7));
            return emptyLayout;
        }
        // Any single non-empty filter field counts, but states does not. For example, with only
        // beginDate set, this returns the filter empty view without a publish button.
        boolean isWaybillFilterEnabled = !TextUtils.isEmpty(startDockId)
                || !TextUtils.isEmpty(unloadDockId)
                || !TextUtils.isEmpty(nameId)
                || !TextUtils.isEmpty(beginDate)
                || !TextUtils.isEmpty(endDate);
        if (isWaybillFilterEnabled) {
            // emptyView2 comes from the base class's default empty view and is cast to EmptyView,
            // so getDefaultEmptyView has to return one.
            if (emptyView2 == null) {
                emptyView2 = getDefaultEmptyView();
            }
            ((EmptyView) emptyView2).setEmpty(AppUtils.getString2(R.string.waybill_empty_label),
                    R.drawable.empty_filter, null, 0, null);
            return emptyView2;
        }
        if (emptyLayout == null) {
            emptyLayout = new EmptyView(getContext());
            emptyLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // With no failure and no filter, the empty view offers a publish button through
        // MenuClickListener with code 8.
        emptyLayout.setEmpty(AppUtils.getString2(R.string.waybill_empty_label),
                R.drawable.empty_filter,
                AppUtils.getString2(R.string.waybill_publish_button),
                R.drawable.btn_white_border_shape, new MenuClickListener(this, 8));
        return emptyLayout;
    }

    public void setBegdate(String begdate) {
        this.beginDate = begdate;
    }

    public void setEnddate(String enddate) {
        this.endDate = enddate;
    }

    public void setNameid(String nameid) {
        this.nameId = nameid;
    }

    public void setStartdockid(String startdockid) {
        this.startDockId = startdockid;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getStates() {
        return states;
    }

    public void setUnloaddockid(String unloaddockid) {
        this.unloadDockId = unloaddockid;
    }
}
