/*
 * Holds one account fund flow entry as a flat record: ids, type codes, balance and money amounts,
 * times, the parties and contacts at loading and unloading, the driver, and free remarks. It
 * extends QCBaseBean and only stores and returns values, with no parsing, checks or derived
 * fields, so every value is exactly what was set.
 */
package com.torteren.qccore.bean.accountbalance;

import com.torteren.qcui.bean.QCBaseBean;

/**
 * 描述：账户流水
 */
public class AccountFlow extends QCBaseBean {

    /**
     * String id, stored as is; nothing here checks that it is present or unique.
     */
    private String id;
    /**
     * Raw int codes with no check against any list of values; both default to 0 when never set.
     */
    private int businesstype;
    private int transactiontype;
    /**
     * Balance, amount and the other money fields below are strings, so no rounding or arithmetic
     * happens here; a value such as "12.50" stays text until a caller parses it.
     */
    private String balance;
    private String amount;
    private String addtime;//日期
    private String price;//运费
    private String paytime;//支付日期
    private String payamount;//预付金额
    private String commission;//管理费
    /**
     * The time fields signtime, addtime and paytime are plain strings; this class imposes no
     * format on them and no order between them.
     */
    private String signtime;
    /**
     * shippername, shipname and dispatchname are separate strings, each null when not set.
     */
    private String shippername;
    private String shipname;
    private String drivername;//司机
    private String driverphone;//司机电话
    private String startaddress;//起运地址
    private String unloadaddress;//卸货地址
    private String totalamount;//总量
    /**
     * units is an int code and toncounttypestr a separate string; setting one never updates the
     * other, so the two can disagree.
     */
    private int units;//单位类型
    private String toncounttypestr;
    private String dispatchname;
    private String receiptname;//收款人
    private String sourcename;
    /**
     * Two free remark strings, stored without any length or content rule.
     */
    private String remark1;
    private String remark2;
    /**
     * Contact names and phones for the start and unload ends, stored as given with no check on the
     * phone format.
     */
    private String startperson;
    private String startphone;
    private String unloadperson;
    private String unloadphone;
    /**
     * Kept as a string and not resolved to any waybill object here.
     */
    private String waybillorderid;//运单号
    /**
     * Set on its own, apart from the int businesstype, so callers that want both the text and the
     * code must set both.
     */
    private String businesstypestr;

    /**
     * Each accessor from here on returns its field unchanged; string getters return null for any
     * field never set, and int getters return 0.
     */
    public String getAddtime() {
        return addtime;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public int getBusinesstype() {
        return businesstype;
    }

    public String getBusinesstypestr() {
        return businesstypestr;
    }

    public String getCommission() {
        return commission;
    }

    public String getDispatchname() {
        return dispatchname;
    }

    public String getDrivername() {
        return drivername;
    }

    public String getDriverphone() {
        return driverphone;
    }

    public String getId() {
        return id;
    }

    public String getPayamount() {
        return payamount;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getPrice() {
        return price;
    }

    public String getReceiptname() {
        return receiptname;
    }

    public String getRemark1() {
        return remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public String getShipname() {
        return shipname;
    }

    public String getShippername() {
        return shippername;
    }

    public String getSigntime() {
        return signtime;
    }

    public String getSourcename() {
        return sourcename;
    }

    public String getStartaddress() {
        return startaddress;
    }

    public String getStartperson() {
        return startperson;
    }

    public String getStartphone() {
        return startphone;
    }

    public String getToncounttypestr() {
        return toncounttypestr;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public int getTransactiontype() {
        return transactiontype;
    }

    public int getUnits() {
        return units;
    }

    public String getUnloadaddress() {
        return unloadaddress;
    }

    public String getUnloadperson() {
        return unloadperson;
    }

    public String getUnloadphone() {
        return unloadphone;
    }

    public String getWaybillorderid() {
        return waybillorderid;
    }

    /**
     * Setters replace the field with no validation, so passing null clears a string field.
     */
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBusinesstype(int businesstype) {
        this.businesstype = businesstype;
    }

    public void setBusinesstypestr(String businesstypestr) {
        this.businesstypestr = businesstypestr;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setDispatchname(String dispatchname) {
        this.dispatchname = dispatchname;
    }

    public void setDrivername(String drivername) {
        this.drivername = drivername;
    }

    public void setDriverphone(String driverphone) {
        this.driverphone = driverphone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReceiptname(String receiptname) {
        this.receiptname = receiptname;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setShipname(String shipname) {
        this.shipname = shipname;
    }

    public void setShippername(String shippername) {
        this.shippername = shippername;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }

    public void setSourcename(String sourcename) {
        this.sourcename = sourcename;
    }

    public void setStartaddress(String startaddress) {
        this.startaddress = startaddress;
    }

    public void setStartperson(String startperson) {
        this.startperson = startperson;
    }

    public void setStartphone(String startphone) {
        this.startphone = startphone;
    }

    public void setToncounttypestr(String toncounttypestr) {
        this.toncounttypestr = toncounttypestr;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public void setTransactiontype(int transactiontype) {
        this.transactiontype = transactiontype;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public void setUnloadaddress(String unloadaddress) {
        this.unloadaddress = unloadaddress;
    }

    public void setUnloadperson(String unloadperson) {
        this.unloadperson = unloadperson;
    }

    public void setUnloadphone(String unloadphone) {
        this.unloadphone = unloadphone;
    }

    public void setWaybillorderid(String waybillorderid) {
        this.waybillorderid = waybillorderid;
    }
}
