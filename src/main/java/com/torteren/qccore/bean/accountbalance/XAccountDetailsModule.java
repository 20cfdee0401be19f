/*
 * Extends ApiResponse with one AccountDetails payload in data; getData returns null until setData
 * stores one.
 */
package com.torteren.qccore.bean.accountbalance;

import http.ApiResponse;

/**
 * 描述：账户详情
 */
public class XAccountDetailsModule extends ApiResponse {

    private AccountDetails data;

    public AccountDetails getData() {
        return data;
    }

    public void setData(AccountDetails data) {
        this.data = data;
    }
}
