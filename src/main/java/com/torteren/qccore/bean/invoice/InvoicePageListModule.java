/*
 * Page container of InvoiceInfo records, through BasePagesModule's type parameter.
 */
package com.torteren.qccore.bean.invoice;

import com.torteren.qccore.bean.BasePagesModule;

public class InvoicePageListModule extends BasePagesModule<InvoiceInfo> {
}
