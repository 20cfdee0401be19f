/*
 * ApiResponse carrying one InvoiceInfo in data, which is null until setData is called.
 */
package com.torteren.qccore.bean.invoice;

import http.ApiResponse;

public class InvoiceModule extends ApiResponse {
    private InvoiceInfo data;

    public InvoiceInfo getData() {
        return data;
    }

    public void setData(InvoiceInfo data) {
        this.data = data;
    }
}
