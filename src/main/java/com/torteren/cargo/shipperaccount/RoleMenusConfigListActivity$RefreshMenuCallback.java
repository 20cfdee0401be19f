/*
 * Fetch callback that shows a returned QcRoleMenu through MenusListRecyclerView.refreshRoleMenu
 * only. Unlike applyMenuData, it leaves the primary list and the check-all icon unchanged.
 */
package com.torteren.cargo.shipperaccount;

import com.torteren.qccore.bean.accountconfig.QcRoleMenu;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

public class RoleMenusConfigListActivity$RefreshMenuCallback implements OnDataFetchListener {
    public final RoleMenusConfigListActivity activity;

    public RoleMenusConfigListActivity$RefreshMenuCallback(RoleMenusConfigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchSuccess(Object result) {
        QcRoleMenu roleMenu = (QcRoleMenu) result;
        activity.binding.menusList.refreshRoleMenu(roleMenu);
    }

    /**
     * Errors leave the current list as it is.
     */
    @Override
    public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {

    }
}
