/*
 * Extends ApiResponse with an EnumsValues payload kept in one field, stored by setData and read
 * back by getData.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.EnumsValues;

import http.ApiResponse;

public class EnumsValuesModule extends ApiResponse {

    private EnumsValues data;

    public EnumsValues getData() {
        return data;
    }

    public void setData(EnumsValues data) {
        this.data = data;
    }
}
