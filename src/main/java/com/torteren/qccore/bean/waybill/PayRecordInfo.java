/*
 * Holds one payment record as a mutable bean: string ids, times and amount, double receipt
 * figures, and three int codes, each beside a string label. Getters return the stored value
 * unchanged and setters assign it without checks, so nothing keeps a code and its label in step.
 * Until set, string fields are null and numeric fields are 0.
 */
package com.torteren.qccore.bean.waybill;

import com.torteren.qcui.bean.QCBaseBean;

public class PayRecordInfo extends QCBaseBean {
    /**
     * Times are kept as strings here and are never parsed or compared, so their format is whatever
     * the caller stores.
     */
    private String addtime;
    /**
     * Amount is a String while receiptamount is a double; the two are stored separately, and
     * nothing here converts or checks one against the other.
     */
    private String amount;
    private String id;
    private String paytime;
    /**
     * Receipt amount, price and rate are kept as independent doubles; no line computes one from
     * the others, so a caller that changes one must update the rest itself.
     */
    private double receiptamount;
    private String receiptid;
    private String receiptidcardno;
    private String receiptname;
    private String receiptphone;
    private double receiptprice;
    private double receiptrate;
    /**
     * Numeric receipt type whose text form lives in receipttypestr; the setters update each field
     * alone.
     */
    private int receipttype;
    private String receipttypestr;
    private String sourceid;
    /**
     * Int state code with its label in statestr; both default to 0 and null.
     */
    private int state;
    private String statestr;
    /**
     * Int type code with its label in typestr; nothing here ties its value to the PayType
     * constants.
     */
    private int type;
    private String typestr;
    private String waybillid;

    public String getAddtime() {
        return this.addtime;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getId() {
        return this.id;
    }

    public String getPaytime() {
        return this.paytime;
    }

    public double getReceiptamount() {
        return this.receiptamount;
    }

    public String getReceiptid() {
        return this.receiptid;
    }

    public String getReceiptidcardno() {
        return this.receiptidcardno;
    }

    public String getReceiptname() {
        return this.receiptname;
    }

    public String getReceiptphone() {
        return this.receiptphone;
    }

    public double getReceiptprice() {
        return this.receiptprice;
    }

    public double getReceiptrate() {
        return this.receiptrate;
    }

    public int getReceipttype() {
        return this.receipttype;
    }

    public String getReceipttypestr() {
        return this.receipttypestr;
    }

    public String getSourceid() {
        return this.sourceid;
    }

    public int getState() {
        return this.state;
    }

    public String getStatestr() {
        return this.statestr;
    }

    public int getType() {
        return this.type;
    }

    public String getTypestr() {
        return this.typestr;
    }

    public String getWaybillid() {
        return this.waybillid;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setReceiptamount(double receiptamount) {
        this.receiptamount = receiptamount;
    }

    public void setReceiptid(String receiptid) {
        this.receiptid = receiptid;
    }

    public void setReceiptidcardno(String receiptidcardno) {
        this.receiptidcardno = receiptidcardno;
    }

    public void setReceiptname(String receiptname) {
        this.receiptname = receiptname;
    }

    public void setReceiptphone(String receiptphone) {
        this.receiptphone = receiptphone;
    }

    public void setReceiptprice(double receiptprice) {
        this.receiptprice = receiptprice;
    }

    public void setReceiptrate(double receiptrate) {
        this.receiptrate = receiptrate;
    }

    public void setReceipttype(int receipttype) {
        this.receipttype = receipttype;
    }

    public void setReceipttypestr(String receipttypestr) {
        this.receipttypestr = receipttypestr;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatestr(String statestr) {
        this.statestr = statestr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypestr(String typestr) {
        this.typestr = typestr;
    }

    public void setWaybillid(String waybillid) {
        this.waybillid = waybillid;
    }
}
