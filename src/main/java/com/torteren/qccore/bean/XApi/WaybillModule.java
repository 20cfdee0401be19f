/*
 * Extends ApiResponse with one WaybillListInfo payload held in data and passed through the getter
 * and setter unchanged.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.waybill.WaybillListInfo;

import http.ApiResponse;

public class WaybillModule extends ApiResponse {

    private WaybillListInfo data;

    public WaybillListInfo getData() {
        return data;
    }

    public void setData(WaybillListInfo data) {
        this.data = data;
    }
}
