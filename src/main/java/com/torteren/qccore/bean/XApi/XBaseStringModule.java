package com.torteren.qccore.bean.XApi;

import http.ApiResponse;

/**
 * Envelope whose data is a string.
 */
public class XBaseStringModule extends ApiResponse {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
