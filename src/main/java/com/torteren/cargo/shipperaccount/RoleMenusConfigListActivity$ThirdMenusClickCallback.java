/*
 * Passes a fetched QcRoleMenu to applyMenuData for the role menu screen. A null result still gets
 * there and resets the check-all icon to state 0.
 */
package com.torteren.cargo.shipperaccount;

import com.torteren.qccore.bean.accountconfig.QcRoleMenu;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

public class RoleMenusConfigListActivity$ThirdMenusClickCallback implements OnDataFetchListener {

    public final RoleMenusConfigListActivity activity;

    public RoleMenusConfigListActivity$ThirdMenusClickCallback(RoleMenusConfigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchSuccess(Object result) {
        QcRoleMenu roleMenu = (QcRoleMenu) result;
        RoleMenusConfigListActivity.applyMenuData(activity, roleMenu);

    }

    /**
     * Errors are swallowed.
     */
    @Override
    public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {

    }
}
