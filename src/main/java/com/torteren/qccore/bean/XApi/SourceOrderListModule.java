/*
 * Extends ApiResponse with one SourceOrderList payload, stored by setData and returned as the same
 * object by getData.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.sourceorder.SourceOrderList;

import http.ApiResponse;

public class SourceOrderListModule extends ApiResponse{
    private SourceOrderList data;

    public SourceOrderList getData() {
        return data;
    }

    public void setData(SourceOrderList data) {
        this.data = data;
    }
}
