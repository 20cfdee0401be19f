/*
 * Loads a paged list of roles from the /cargo/employeeauth/roles endpoint and shows each role as a
 * RoleItemView. Unlike MenusListRecyclerView, the constructor calls refresh itself, so loading
 * begins as soon as the view is inflated. loadData sends the session's base parameters plus paging
 * values. The response is parsed as RoleListModule and passed through RoleListCallback to a
 * listener that sets the list.
 */
package com.torteren.cargo.shipperaccount;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;

import com.torteren.qccore.bean.accountconfig.QcRole;
import com.torteren.qccore.bean.accountconfig.RoleListModule;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;

import accountui.RoleItemView;

import app.account.UserSessionManager;
import app.account.ApiConfig;
import app.account.RoleListCallback;
import app.api.CargoApi;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.list.BaseListLayout;
import http.ApiResponse;

public class RoleListRecyclerView extends BaseListLayout<QcRole> {

    public RoleListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        refresh();
    }

    @Override
    public View createItemView(int i) {
        return new RoleItemView(getContext());
    }

    @Override
    public void loadData() {
        CargoApi.getInstance();
        OnDataFetchListener listener = new OnDataFetchListener() {
            @Override
            public void onDataFetchSuccess(Object result) {
                List<QcRole> list = (List<QcRole>) result;
                setDataList(list);
            }

            @Override
            public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {
                // Errors are not reported here; the list is simply given null.
                setDataList(null);
            }
        };
        UserSessionManager repository = UserSessionManager.getInstance();
        ArrayMap map = repository.createParams();
        // Page size and index come from BaseListLayout's current paging state.
        repository.addPageParams(map, pageSize, pageIndex);
        ApiClient.getInstance().request(
                ApiConfig.BASE_URL + "/cargo/employeeauth/roles",
                map,
                new ResponseHandler<>(new RoleListCallback(repository, listener), RoleListModule.class));
    }

}
