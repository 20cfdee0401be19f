/*
 * Extends ApiResponse with a list of EvaluationInfo entries; the list is stored by reference, so
 * edits made through getData show in this response.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.user.EvaluationInfo;

import http.ApiResponse;

import java.util.List;

public class EvaluationModule extends ApiResponse {

    private List<EvaluationInfo> data;

    public List<EvaluationInfo> getData() {
        return data;
    }

    public void setData(List<EvaluationInfo> data) {
        this.data = data;
    }
}
