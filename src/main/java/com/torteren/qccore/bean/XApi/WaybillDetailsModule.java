package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.waybill.WaybillInfo;

import http.ApiResponse;

/**
 * Envelope of /cargo/waybillorder/detail; data is the full waybill.
 */
public class WaybillDetailsModule extends ApiResponse {
    private WaybillInfo data;

    public WaybillInfo getData() {
        return data;
    }

    public void setData(WaybillInfo data) {
        this.data = data;
    }
}
