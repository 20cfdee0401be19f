/*
 * Fetch callback that, on success, passes the returned QcRoleMenu to applyMenuData, so the primary
 * list, the check-all icon and the first-level list are refreshed in one step.
 */
package com.torteren.cargo.shipperaccount;

import com.torteren.qccore.bean.accountconfig.QcRoleMenu;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

public class RoleMenusConfigListActivity$SecondMenusClickCallback implements OnDataFetchListener {

    public final RoleMenusConfigListActivity activity;

    public RoleMenusConfigListActivity$SecondMenusClickCallback(RoleMenusConfigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchSuccess(Object result) {
        QcRoleMenu roleMenu = (QcRoleMenu) result;
        RoleMenusConfigListActivity.applyMenuData(activity, roleMenu);

    }

    /**
     * Failures are dropped without changing the screen.
     */
    @Override
    public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {

    }
}
