/*
 * Extends ApiResponse with a single DispatchShipResult payload; data stays null until setData is
 * called, and getData returns it as stored.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.sourceorder.DispatchShipResult;

import http.ApiResponse;

public class DispatchShipModule extends ApiResponse {

    private DispatchShipResult data;

    public DispatchShipResult getData() {
        return data;
    }

    public void setData(DispatchShipResult data) {
        this.data = data;
    }
}
