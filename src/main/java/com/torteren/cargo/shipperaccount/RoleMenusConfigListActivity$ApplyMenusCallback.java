/*
 * Fetch callback that, on success, passes the returned QcRoleMenu to
 * RoleMenusConfigListActivity.applyMenuData, which updates the stored primary list, the check-all
 * icon and the shown first-level menus.
 */
package com.torteren.cargo.shipperaccount;

import com.torteren.qccore.bean.accountconfig.QcRoleMenu;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

public class RoleMenusConfigListActivity$ApplyMenusCallback implements OnDataFetchListener {

    public final RoleMenusConfigListActivity activity;

    public RoleMenusConfigListActivity$ApplyMenusCallback(RoleMenusConfigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchSuccess(Object result) {
        QcRoleMenu roleMenu = (QcRoleMenu) result;
        RoleMenusConfigListActivity.applyMenuData(activity, roleMenu);

    }

    /**
     * Errors are ignored, so the screen keeps its current state.
     */
    @Override
    public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {

    }
}
