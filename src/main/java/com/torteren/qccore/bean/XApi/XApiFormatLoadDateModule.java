/*
 * Extends ApiResponse with one ApiFormatLoadDate payload; the getter hands back the stored
 * reference, which is null before it is set.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.sourceorder.ApiFormatLoadDate;

import http.ApiResponse;

public class XApiFormatLoadDateModule extends ApiResponse {
    private ApiFormatLoadDate data;

    public ApiFormatLoadDate getData() {
        return data;
    }

    public void setData(ApiFormatLoadDate data) {
        this.data = data;
    }
}
