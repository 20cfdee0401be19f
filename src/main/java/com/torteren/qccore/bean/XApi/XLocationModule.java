/*
 * Extends ApiResponse with one LocationInfo payload held in data; getData returns null until
 * setData stores one.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.waybill.LocationInfo;

import http.ApiResponse;

public class XLocationModule extends ApiResponse{
    private LocationInfo data;

    public LocationInfo getData() {
        return data;
    }

    public void setData(LocationInfo data) {
        this.data = data;
    }
}
