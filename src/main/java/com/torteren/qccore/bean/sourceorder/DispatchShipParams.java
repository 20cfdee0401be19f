/*
 * Parameter bean for dispatching one ship on a waybill: ship and skipper ids and names, a tax
 * flag, price and units, and two matching receipt groups, each with a skipper id, a rate, a price
 * and an int type. Fields are set and read only through the plain setters and getters below, with
 * no checks or links between them. The constructor makes the four receipt rate and price strings
 * empty instead of null; every other String starts null and every int starts at zero.
 */
package com.torteren.qccore.bean.sourceorder;

import com.torteren.qcui.bean.QCBaseBean;

/**
 * 发货
 */
public class DispatchShipParams extends QCBaseBean {

    /**
     * Value 0, so a new instance's startreceipttype and endreceipttype already equal PERCENT until
     * their setters are called.
     */
    public static final int PERCENT = 0;
    public static final int AMOUNT = 1;
    /**
     * Plain int 100, separate from the two type codes above.
     */
    public static final int HUNDRED_PERCENT = 100;

    private String shipid;
    private String captainskipperid;
    /**
     * An int rather than a boolean, so whatever value the caller stores is kept as given.
     */
    private int containtax;
    private String shipname;
    private String skippername;
    private String endreceiptprice;
    /**
     * Rates and prices are Strings, so no numeric parsing or rounding happens in this class.
     */
    private String endreceiptrate;
    private String endreceiptskipperid;
    private int endreceipttype;
    private String price;
    private String startreceiptprice;
    private String startreceiptrate;
    /**
     * Each receipt group pairs its skipper id with its own rate, price and type; the start and end
     * groups are set independently.
     */
    private String startreceiptskipperid;
    private int startreceipttype;
    private String units;
    /**
     * Not set by the constructor, so it stays null until setWaybillorderid is called.
     */
    private String waybillorderid;

    /**
     * Starting these four at "" means that reading a receipt rate or price before any setter
     * returns "" rather than null; a later setter call can still store null.
     */
    public DispatchShipParams() {
        this.startreceiptrate = "";
        this.startreceiptprice = "";
        this.endreceiptrate = "";
        this.endreceiptprice = "";
    }

    public void setShipid(String shipid) {
        this.shipid = shipid;
    }

    public void setCaptainskipperid(String captainskipperid) {
        this.captainskipperid = captainskipperid;
    }

    public void setContaintax(int containtax) {
        this.containtax = containtax;
    }

    public void setShipname(String shipname) {
        this.shipname = shipname;
    }

    public void setSkippername(String skippername) {
        this.skippername = skippername;
    }

    public void setEndreceiptprice(String endreceiptprice) {
        this.endreceiptprice = endreceiptprice;
    }

    public void setEndreceiptrate(String endreceiptrate) {
        this.endreceiptrate = endreceiptrate;
    }

    public void setEndreceiptskipperid(String endreceiptskipperid) {
        this.endreceiptskipperid = endreceiptskipperid;
    }

    public void setEndreceipttype(int endreceipttype) {
        this.endreceipttype = endreceipttype;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStartreceiptprice(String startreceiptprice) {
        this.startreceiptprice = startreceiptprice;
    }

    public void setStartreceiptrate(String startreceiptrate) {
        this.startreceiptrate = startreceiptrate;
    }

    public void setStartreceiptskipperid(String startreceiptskipperid) {
        this.startreceiptskipperid = startreceiptskipperid;
    }

    public void setStartreceipttype(int startreceipttype) {
        this.startreceipttype = startreceipttype;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setWaybillorderid(String waybillorderid) {
        this.waybillorderid = waybillorderid;
    }

    public String getShipid() {
        return shipid;
    }

    public String getCaptainskipperid() {
        return captainskipperid;
    }

    public int getContaintax() {
        return containtax;
    }

    public String getShipname() {
        return shipname;
    }

    public String getSkippername() {
        return skippername;
    }

    public String getEndreceiptprice() {
        return endreceiptprice;
    }

    public String getEndreceiptrate() {
        return endreceiptrate;
    }

    public String getEndreceiptskipperid() {
        return endreceiptskipperid;
    }

    public int getEndreceipttype() {
        return endreceipttype;
    }

    public String getPrice() {
        return price;
    }

    public String getStartreceiptprice() {
        return startreceiptprice;
    }

    public String getStartreceiptrate() {
        return startreceiptrate;
    }

    public String getStartreceiptskipperid() {
        return startreceiptskipperid;
    }

    public int getStartreceipttype() {
        return startreceipttype;
    }

    public String getUnits() {
        return units;
    }

    public String getWaybillorderid() {
        return waybillorderid;
    }

    /**
     * Fields are listed in a fixed order, with Strings single-quoted and the two receipt type ints
     * bare; containtax and waybillorderid do not appear in the output.
     */
    @Override
    public String toString() {
      return "{" +
              "shipid='" + shipid + '\'' +
              ", shipname='" + shipname + '\'' +
              ", captainskipperid='" + captainskipperid + '\'' +
              ", skippername='" + skippername + '\'' +
              ", price='" + price + '\'' +
              ", units='" + units + '\'' +
              ", startreceiptskipperid='" + startreceiptskipperid + '\'' +
              ", startreceiptrate='" + startreceiptrate + '\'' +
              ", startreceiptprice='" + startreceiptprice + '\'' +
              ", startreceipttype=" + startreceipttype +
              ", endreceiptskipperid='" + endreceiptskipperid + '\'' +
              ", endreceiptrate='" + endreceiptrate + '\'' +
              ", endreceiptprice='" + endreceiptprice + '\'' +
              ", endreceipttype=" + endreceipttype +
              '}';
    }
}
