/*
 * Extends ApiResponse with a list of ShipList entries; getData returns the stored list itself, or
 * null before setData.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.waybill.ShipList;

import http.ApiResponse;

import java.util.List;

public class XShipListModule extends ApiResponse{

    private List<ShipList> data;

    public List<ShipList> getData() {
        return data;
    }

    public void setData(List<ShipList> data) {
        this.data = data;
    }
}
