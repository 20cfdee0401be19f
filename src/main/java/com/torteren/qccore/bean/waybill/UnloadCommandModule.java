package com.torteren.qccore.bean.waybill;

import java.util.Map;

import http.ApiResponse;

/**
 * Envelope whose data is a JSON object, handed on as a map.
 */
public class UnloadCommandModule extends ApiResponse {
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
