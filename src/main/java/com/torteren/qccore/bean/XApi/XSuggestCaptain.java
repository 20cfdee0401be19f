/*
 * Extends ApiResponse with a list of SuggestCaptain entries held in data; the list reference is
 * stored and returned without copying.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.waybill.SuggestCaptain;

import http.ApiResponse;

import java.util.List;

public class XSuggestCaptain extends ApiResponse {
    private List<SuggestCaptain> data;

    public List<SuggestCaptain> getData() {
        return data;
    }

    public void setData(List<SuggestCaptain> data) {
        this.data = data;
    }
}
