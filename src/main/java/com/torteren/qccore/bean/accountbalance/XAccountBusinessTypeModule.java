/*
 * Extends ApiResponse with a list of AccountBusinessType entries, each showing its name as display
 * text, stored by reference in data.
 */
package com.torteren.qccore.bean.accountbalance;

import http.ApiResponse;

import java.util.List;

public class XAccountBusinessTypeModule extends ApiResponse {

    private List<AccountBusinessType> data;

    public List<AccountBusinessType> getData() {
        return data;
    }

    public void setData(List<AccountBusinessType> data) {
        this.data = data;
    }
}
