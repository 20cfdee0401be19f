/*
 * Filter values for an invoice record search: start and end time strings, an invoice number and a
 * Crgovos.Taxsources choice. Unlike the other beans here it extends no base class.
 */
package com.torteren.qccore.bean.invoice;

import com.torteren.qccore.bean.user.Crgovos;

public class InvoiceRecordFilter {
    /**
     * Times are plain strings, and nothing checks that begtime comes before endtime.
     */
    private String begtime;
    private String endtime;
    private String invoicenumber;

    /**
     * Holds a Taxsources object rather than the int code kept by InvoiceInfo; null until set.
     */
    private Crgovos.Taxsources taxsource;

    public String getBegtime() {
        return begtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getInvoicenumber() {
        return invoicenumber;
    }

    public Crgovos.Taxsources getTaxsource() {
        return taxsource;
    }

    public void setBegtime(String begtime) {
        this.begtime = begtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setInvoicenumber(String invoicenumber) {
        this.invoicenumber = invoicenumber;
    }

    public void setTaxsource(Crgovos.Taxsources taxsource) {
        this.taxsource = taxsource;
    }
}
