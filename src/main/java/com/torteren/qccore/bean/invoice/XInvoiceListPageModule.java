/*
 * BaseResponse whose payload is an InvoicePageListModule, a page of invoice records.
 */
package com.torteren.qccore.bean.invoice;

import response.BaseResponse;

public class XInvoiceListPageModule extends BaseResponse<InvoicePageListModule> {
}
