/*
 * ApiResponse subclass that carries one AccountRoleList in data, which stays null until setData is
 * called.
 */
package com.torteren.qccore.bean.accountconfig;

import http.ApiResponse;

public class AccountRoleListModule extends ApiResponse {
    private AccountRoleList data;

    public AccountRoleList getData() {
        return data;
    }

    public void setData(AccountRoleList data) {
        this.data = data;
    }
}
