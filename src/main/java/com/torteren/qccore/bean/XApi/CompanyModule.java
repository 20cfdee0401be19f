/*
 * Extends ApiResponse with a list of Crgovos as its payload; getData returns the same list
 * reference that setData stored.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.user.Crgovos;

import http.ApiResponse;

import java.util.List;

public class CompanyModule extends ApiResponse {

    private List<Crgovos> data;

    public List<Crgovos> getData() {
        return data;
    }

    public void setData(List<Crgovos> data) {
        this.data = data;
    }
}
