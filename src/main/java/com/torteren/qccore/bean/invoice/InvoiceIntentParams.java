/*
 * Invoice parameters held as one bean: invoice id, an orders string, industry and state codes, and
 * four BigDecimal totals for amount, commission, settled tons and invoice price. Totals begin at
 * zero and change only through their setters; no method here sums, rounds or checks them.
 */
package com.torteren.qccore.bean.invoice;

import com.torteren.qcui.bean.QCBaseBean;

import java.math.BigDecimal;

import app.math.DecimalUtils;

public class InvoiceIntentParams extends QCBaseBean {
    private String invoiceid;
    /**
     * Orders kept as one string rather than a list, and this class never parses it.
     */
    private String ordersGsonStr;
    /**
     * 发票行业
     */
    private int invoiceline;
    /**
     * Int state code, 0 until set.
     */
    private int invoicestate;

    /**
     * Each total starts as the zero that DecimalUtils.toDecimalOrZero("0") returns rather than
     * null, so a getter called before any setter still returns a BigDecimal; a setter replaces it
     * with any value passed, null included.
     */
    private BigDecimal totalAmount = DecimalUtils.toDecimalOrZero("0");
    private BigDecimal totalCommission  = DecimalUtils.toDecimalOrZero("0");
    private BigDecimal totalSettleton  = DecimalUtils.toDecimalOrZero("0");
    private BigDecimal totalInvoicePrice  = DecimalUtils.toDecimalOrZero("0");

    public String getInvoiceid() {
        return invoiceid;
    }

    public int getInvoiceline() {
        return invoiceline;
    }

    public int getInvoicestate() {
        return invoicestate;
    }

    public String getOrdersGsonStr() {
        return ordersGsonStr;
    }

    /**
     * Returns the held instance; BigDecimal is immutable, so a caller cannot change the total
     * through it and has to call the setter.
     */
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getTotalCommission() {
        return totalCommission;
    }

    public BigDecimal getTotalInvoicePrice() {
        return totalInvoicePrice;
    }

    public BigDecimal getTotalSettleton() {
        return totalSettleton;
    }

    public void setInvoiceid(String invoiceid) {
        this.invoiceid = invoiceid;
    }

    public void setInvoiceline(int invoiceline) {
        this.invoiceline = invoiceline;
    }

    public void setInvoicestate(int invoicestate) {
        this.invoicestate = invoicestate;
    }

    public void setOrdersGsonStr(String ordersGsonStr) {
        this.ordersGsonStr = ordersGsonStr;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalCommission(BigDecimal totalCommission) {
        this.totalCommission = totalCommission;
    }

    public void setTotalInvoicePrice(BigDecimal totalInvoicePrice) {
        this.totalInvoicePrice = totalInvoicePrice;
    }

    public void setTotalSettleton(BigDecimal totalSettleton) {
        this.totalSettleton = totalSettleton;
    }
}
