/*
 * Extends ApiResponse with one QrCode payload in data, passed through the accessor pair without
 * copying.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.waybill.QrCode;

import http.ApiResponse;

public class XQrCodeModule extends ApiResponse {

    private QrCode data;

    public QrCode getData() {
        return data;
    }

    public void setData(QrCode data) {
        this.data = data;
    }
}
