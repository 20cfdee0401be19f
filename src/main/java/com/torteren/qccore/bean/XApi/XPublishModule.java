/*
 * Extends ApiResponse with one PublishSource payload, stored by setData and returned unchanged by
 * getData.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.sourceorder.PublishSource;

import http.ApiResponse;

public class XPublishModule extends ApiResponse {
    private PublishSource data;

    public PublishSource getData() {
        return data;
    }

    public void setData(PublishSource data) {
        this.data = data;
    }
}
