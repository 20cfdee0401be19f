/*
 * Extends ApiResponse with one SourceOrderParams payload; getData returns exactly what setData
 * last stored, and null before any call.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.sourceorder.SourceOrderParams;

import http.ApiResponse;

public class SourceOrderParamsModule extends ApiResponse {
    private SourceOrderParams data;

    public SourceOrderParams getData() {
        return data;
    }

    public void setData(SourceOrderParams data) {
        this.data = data;
    }
}
