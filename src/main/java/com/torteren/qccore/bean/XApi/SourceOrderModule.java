/*
 * Extends ApiResponse with one SourceOrder payload held in data; no copy is made on get or set.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.sourceorder.SourceOrder;

import http.ApiResponse;

public class SourceOrderModule extends ApiResponse {
    private SourceOrder data;

    public SourceOrder getData() {
        return data;
    }

    public void setData(SourceOrder data) {
        this.data = data;
    }
}
