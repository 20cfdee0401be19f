/*
 * Holds an agent's identity and contact data together with the receipt deduction settings: a
 * reason id, a percentage rate and a fixed amount. The rate and the amount are kept as strings and
 * nothing here parses or checks them. Every member is a plain getter and setter pair with no
 * logic.
 */
package com.torteren.qccore.bean.user;

import com.torteren.qcui.bean.QCBaseBean;

public class AgentInfo extends QCBaseBean {
    private String skipperid;
    private String name;
    private String idcardno;
    private String phone;
    /**
     * A primitive int, so an agent read before this is set reports reason id 0.
     */
    private int receiptReasonId;
    private String receiptRate;//(''回单抽点比例（百分制）') '
    private String receiptPrice;//(''回单抽点固定金额') '

    public String getIdcardno() {
        return idcardno;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getReceiptPrice() {
        return receiptPrice;
    }

    public String getReceiptRate() {
        return receiptRate;
    }

    public int getReceiptReasonId() {
        return receiptReasonId;
    }

    public String getSkipperid() {
        return skipperid;
    }

    public void setIdcardno(final String idcardno) {
        this.idcardno = idcardno;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setReceiptPrice(final String receiptPrice) {
        this.receiptPrice = receiptPrice;
    }

    public void setReceiptRate(final String receiptRate) {
        this.receiptRate = receiptRate;
    }

    public void setReceiptReasonId(final int receiptReasonId) {
        this.receiptReasonId = receiptReasonId;
    }

    public void setSkipperid(final String skipperid) {
        this.skipperid = skipperid;
    }
}
