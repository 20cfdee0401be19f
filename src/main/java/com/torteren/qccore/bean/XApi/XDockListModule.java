/*
 * Extends ApiResponse with a list of DockList entries, stored and returned by reference through
 * setData and getData.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.DockList;

import http.ApiResponse;

import java.util.List;

public class XDockListModule extends ApiResponse{

    private List<DockList> data;

    public List<DockList> getData() {
        return data;
    }

    public void setData(List<DockList> data) {
        this.data = data;
    }
}
