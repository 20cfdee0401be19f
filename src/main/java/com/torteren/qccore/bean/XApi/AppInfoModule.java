/*
 * Extends ApiResponse with one AppInitInfo payload held in data, stored by setData and returned
 * unchanged by getData.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qcui.bean.AppInitInfo;

import http.ApiResponse;

public class AppInfoModule extends ApiResponse {
    private AppInitInfo data;

    public AppInitInfo getData() {
        return data;
    }

    public void setData(AppInitInfo data) {
        this.data = data;
    }
}
