/*
 * Extends ApiResponse with one WaybillStatistics payload; data is null until setData runs, and
 * getData returns the stored object.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.waybill.WaybillStatistics;

import http.ApiResponse;

public class WaybillStatisticsModule extends ApiResponse {
    private WaybillStatistics data;

    public WaybillStatistics getData() {
        return data;
    }

    public void setData(WaybillStatistics data) {
        this.data = data;
    }
}
