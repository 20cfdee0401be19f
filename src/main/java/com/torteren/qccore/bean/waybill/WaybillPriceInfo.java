/*
 * Holds the money figures of one waybill for a selectable list row: four BigDecimal amounts,
 * several double rates and costs, and two int type codes. The setters store values as given. The
 * primitive getters return their fields unchanged. Each BigDecimal getter instead passes its field
 * through formatDecimal with the pattern "0.####" and then through toDecimalOrZero, so callers get
 * a value rebuilt from that formatting.
 */
package com.torteren.qccore.bean.waybill;

import com.torteren.qccore.bean.SelectBean;

import java.math.BigDecimal;

import app.support2.AppUtils;

public class WaybillPriceInfo extends SelectBean {

    private BigDecimal payamount;
    private BigDecimal initpayamount;
    private BigDecimal paidcommission;
    private BigDecimal paidfreight;
    /**
     * The rates and costs below are plain doubles with no formatting or null handling; they start
     * at 0 and are returned exactly as set.
     */
    private double commissionrate;
    private double oilrate;
    private int commissiontype ;
    private double commission ;
    private double fuelcosts ;
    private double containtaxprice ;
    private int commissionretaintype ;

    public double getCommission() {
        return commission;
    }

    public double getCommissionrate() {
        return commissionrate;
    }

    public int getCommissionretaintype() {
        return commissionretaintype;
    }

    public int getCommissiontype() {
        return commissiontype;
    }

    public double getContaintaxprice() {
        return containtaxprice;
    }

    public double getFuelcosts() {
        return fuelcosts;
    }

    /**
     * Unlike the other three BigDecimal getters, this one has no null branch. A null initpayamount
     * goes straight to formatDecimal, so what comes back depends on that helper and on
     * toDecimalOrZero.
     */
    public BigDecimal getInitpayamount() {
        return AppUtils.toDecimalOrZero(app.util.AppUtils.formatDecimal(initpayamount, "0.####"));
    }

    public double getOilrate() {
        return oilrate;
    }

    /**
     * A null field short-circuits to toDecimal(0.0) without reaching the formatter. Any other
     * value is formatted with "0.####", which in DecimalFormat notation allows up to four fraction
     * digits and no trailing zeros.
     */
    public BigDecimal getPaidcommission() {
        return paidcommission == null ? AppUtils.toDecimal(0.0) : AppUtils.toDecimalOrZero(app.util.AppUtils.formatDecimal(paidcommission, "0.####"));
    }

    /**
     * Same null-to-zero rule and "0.####" formatting as getPaidcommission.
     */
    public BigDecimal getPaidfreight() {
        return paidfreight == null ? AppUtils.toDecimal(0.0) : AppUtils.toDecimalOrZero(app.util.AppUtils.formatDecimal(paidfreight, "0.####"));
    }

    /**
     * Same null-to-zero rule and "0.####" formatting as getPaidcommission, so an unset pay amount
     * reads as zero rather than null.
     */
    public BigDecimal getPayamount() {
        return payamount == null ? AppUtils.toDecimal(0.0) : AppUtils.toDecimalOrZero(app.util.AppUtils.formatDecimal(payamount, "0.####"));
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setCommissionrate(double commissionrate) {
        this.commissionrate = commissionrate;
    }

    public void setCommissionretaintype(int commissionretaintype) {
        this.commissionretaintype = commissionretaintype;
    }

    public void setCommissiontype(int commissiontype) {
        this.commissiontype = commissiontype;
    }

    public void setContaintaxprice(double containtaxprice) {
        this.containtaxprice = containtaxprice;
    }

    public void setFuelcosts(double fuelcosts) {
        this.fuelcosts = fuelcosts;
    }

    public void setInitpayamount(BigDecimal initpayamount) {
        this.initpayamount = initpayamount;
    }

    public void setOilrate(double oilrate) {
        this.oilrate = oilrate;
    }

    public void setPaidcommission(BigDecimal paidcommission) {
        this.paidcommission = paidcommission;
    }

    public void setPaidfreight(BigDecimal paidfreight) {
        this.paidfreight = paidfreight;
    }

    public void setPayamount(BigDecimal payamount) {
        this.payamount = payamount;
    }
}
