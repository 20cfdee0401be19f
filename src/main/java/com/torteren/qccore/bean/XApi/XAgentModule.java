/*
 * Extends ApiResponse with one AgentInfo payload, stored by setData and returned unchanged by
 * getData.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.user.AgentInfo;

import http.ApiResponse;

public class XAgentModule extends ApiResponse {
    private AgentInfo data;

    public AgentInfo getData() {
        return data;
    }

    public void setData(AgentInfo data) {
        this.data = data;
    }
}
