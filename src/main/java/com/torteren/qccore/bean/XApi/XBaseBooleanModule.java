package com.torteren.qccore.bean.XApi;

import http.ApiResponse;

/**
 * Envelope whose data is a boolean (true = the operation was done).
 */
public class XBaseBooleanModule extends ApiResponse {
    private Boolean data;

    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }
}
