/*
 * Success sends the returned QcRoleMenu into applyMenuData, so the stored primary list, the
 * check-all icon and the visible menus are updated together.
 */
package com.torteren.cargo.shipperaccount;

import com.torteren.qccore.bean.accountconfig.QcRoleMenu;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

public class RoleMenusConfigListActivity$SelectActionCallback implements OnDataFetchListener {

    public final RoleMenusConfigListActivity activity;

    public RoleMenusConfigListActivity$SelectActionCallback(RoleMenusConfigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchSuccess(Object result) {
        QcRoleMenu roleMenu = (QcRoleMenu) result;
        RoleMenusConfigListActivity.applyMenuData(activity, roleMenu);
    }

    /**
     * On failure nothing is updated or shown.
     */
    @Override
    public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {

    }
}
