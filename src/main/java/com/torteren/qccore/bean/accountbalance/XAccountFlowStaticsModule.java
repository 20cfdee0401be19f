/*
 * Extends ApiResponse with one AccountFlowStatics payload, stored by setData and returned
 * unchanged by getData.
 */
package com.torteren.qccore.bean.accountbalance;

import http.ApiResponse;

/**
 * 描述：账户流水统计数据
 */
public class XAccountFlowStaticsModule extends ApiResponse {

    private AccountFlowStatics data;

    public AccountFlowStatics getData() {
        return data;
    }

    public void setData(AccountFlowStatics data) {
        this.data = data;
    }
}
