/*
 * Holds named lists of option values, one list per category, each entry a Values. The lists are
 * null until set and are returned exactly as stored. ShipType and Sourceunitstype add no members
 * to Values, so their lists differ only in declared element type.
 */
package com.torteren.qccore.bean;

import com.torteren.qcui.bean.QCBaseBean;
import com.torteren.qcui.bean.Values;

import java.util.List;

public class EnumsValues extends QCBaseBean {

    private List<Values> invoicenoteshowtype;
    private List<Values> shipinvoiceaddresstype;
    private List<Values> shipreceipttype;
    /**
     * This list and sourceunitstype hold the nested subclasses declared below; the other four hold
     * plain Values.
     */
    private List<ShipType> shiptype;
    private List<Values> shipwaybillunloadcommandstate;
    private List<Sourceunitstype> sourceunitstype;


    public List<Values> getInvoicenoteshowtype() {
        return invoicenoteshowtype;
    }

    public List<Values> getShipinvoiceaddresstype() {
        return shipinvoiceaddresstype;
    }

    public List<Values> getShipreceipttype() {
        return shipreceipttype;
    }

    public List<ShipType> getShiptype() {
        return shiptype;
    }

    public List<Values> getShipwaybillunloadcommandstate() {
        return shipwaybillunloadcommandstate;
    }

    public List<Sourceunitstype> getSourceunitstype() {
        return sourceunitstype;
    }

    /**
     * Setters keep the passed list reference as it is, with no copy.
     */
    public void setInvoicenoteshowtype(List<Values> invoicenoteshowtype) {
        this.invoicenoteshowtype = invoicenoteshowtype;
    }

    public void setShipinvoiceaddresstype(List<Values> shipinvoiceaddresstype) {
        this.shipinvoiceaddresstype = shipinvoiceaddresstype;
    }

    public void setShipreceipttype(List<Values> shipreceipttype) {
        this.shipreceipttype = shipreceipttype;
    }

    public void setShiptype(List<ShipType> shiptype) {
        this.shiptype = shiptype;
    }

    public void setShipwaybillunloadcommandstate(List<Values> shipwaybillunloadcommandstate) {
        this.shipwaybillunloadcommandstate = shipwaybillunloadcommandstate;
    }

    public void setSourceunitstype(List<Sourceunitstype> sourceunitstype) {
        this.sourceunitstype = sourceunitstype;
    }


    /**
     * Empty subclass: same fields and behaviour as Values, only a distinct type.
     */
    public static class ShipType extends Values {
    }

    /**
     * Empty subclass as well, giving sourceunitstype its own element type.
     */
    public static class Sourceunitstype extends Values {

    }
}
