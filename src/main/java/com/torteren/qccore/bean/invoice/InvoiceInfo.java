/*
 * Full invoice record that extends InvoiceAddresseeInfo with client bank and tax details, invoice
 * number, amounts, tonnage, car count, state and a list of waybill rows. Amounts and tonnage are
 * doubles, counts and codes are ints, and every accessor only gets or sets a field, so naming,
 * formatting and checks happen elsewhere. InvoiceModule wraps one such record and
 * InvoicePageListModule pages many.
 */
package com.torteren.qccore.bean.invoice;

import com.torteren.qcui.bean.QCBaseBean;

import java.util.List;

/**
 * One instance carries both the addressee fields inherited from InvoiceAddresseeInfo and the
 * invoice fields declared here.
 */
public class InvoiceInfo extends InvoiceAddresseeInfo {

    /**
     * 开户行基础信息
     */

    // 开户行
    private String bank;
    // 开户行账号
    private String bankno;
    // 客户地址及电话
    private String clientaddressphone;
    // 客户开户行及账号
    private String clientbankaccount;
    // 客户名称
    private String clientname;
    // 客户税号
    private String clienttaxcode;
    // 备注
    private String notes;


    // 表主键
    private String id;
    // 添加时间
    private String addtime;
    // 审核备注
    private String examineremarks;
    // 开票时间
    private String invoicetime;
    // 公司名称
    private String companyname;
    // 发票行业
    private int invoiceline;
    // 发票行业描述
    private String invoicelinestr;
    // 开票金额
    private double payamount;
    // 发票类型
    private int type;
    // 运单吨数
    private double ton;
    // 运单车数
    private int carnum;
    // 运单明细
    private List<InvoiceWaybill> orders;
    // 发票类型
    private String invoicetypecode;
    // 状态
    private int state;
    /**
     * Text for state, set separately; setState leaves it unchanged, so the two can disagree unless
     * both are set.
     */
    private String statestr;
    // 发票实收金额
    private double realamount;
    // 发票号码
    private String invoicenumber;
    /**
     * Int codes stored as given; a missing value reads as 0.
     */
    private int subject;
    private int taxsource;

    /**
     * Two int flags that nothing in this class reads, so their effect is decided by whoever reads
     * the getters.
     */
    private int showton;
    private int showlist;

    public String getAddtime() {
        return addtime;
    }

    public String getBank() {
        return bank;
    }

    public String getBankno() {
        return bankno;
    }

    /**
     * Vehicle count as an int, not to be confused with InvoiceWaybill.carnum, a plate string with
     * the same name.
     */
    public int getCarnum() {
        return carnum;
    }

    public String getClientaddressphone() {
        return clientaddressphone;
    }

    public String getClientbankaccount() {
        return clientbankaccount;
    }

    public String getClientname() {
        return clientname;
    }

    public String getClienttaxcode() {
        return clienttaxcode;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getExamineremarks() {
        return examineremarks;
    }

    /**
     * Null until set, for example on a record built by hand rather than filled from a response.
     */
    public String getId() {
        return id;
    }

    /**
     * Int code paired with invoicelinestr; setting one does not update the other.
     */
    public int getInvoiceline() {
        return invoiceline;
    }

    public String getInvoicelinestr() {
        return invoicelinestr;
    }

    public String getInvoicenumber() {
        return invoicenumber;
    }

    /**
     * Kept as a string, so no date parsing or format check happens here.
     */
    public String getInvoicetime() {
        return invoicetime;
    }

    public String getInvoicetypecode() {
        return invoicetypecode;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by the caller alter this record; null
     * if never set.
     */
    public List<InvoiceWaybill> getOrders() {
        return orders;
    }

    /**
     * Held as a double, so sums follow binary floating point, where 0.1 + 0.2 gives
     * 0.30000000000000004, while InvoiceIntentParams keeps its totals as BigDecimal.
     */
    public double getPayamount() {
        return payamount;
    }

    /**
     * Separate from payamount; no relation between the two is enforced here.
     */
    public double getRealamount() {
        return realamount;
    }

    public int getShowlist() {
        return showlist;
    }

    public int getShowton() {
        return showton;
    }

    /**
     * Raw state int; nothing here maps it to text, which comes only from statestr.
     */
    public int getState() {
        return state;
    }

    public String getStatestr() {
        return statestr;
    }

    public int getSubject() {
        return subject;
    }

    /**
     * Int code here, while InvoiceRecordFilter keeps a Crgovos.Taxsources object under the same
     * name.
     */
    public int getTaxsource() {
        return taxsource;
    }

    /**
     * Tonnage as a double, independent of carnum and of the size of orders.
     */
    public double getTon() {
        return ton;
    }

    /**
     * Int type; the string invoicetypecode is a separate field and neither is derived from the
     * other.
     */
    public int getType() {
        return type;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public void setCarnum(int carnum) {
        this.carnum = carnum;
    }

    public void setClientaddressphone(String clientaddressphone) {
        this.clientaddressphone = clientaddressphone;
    }

    public void setClientbankaccount(String clientbankaccount) {
        this.clientbankaccount = clientbankaccount;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }

    public void setClienttaxcode(String clienttaxcode) {
        this.clienttaxcode = clienttaxcode;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setExamineremarks(String examineremarks) {
        this.examineremarks = examineremarks;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceline(int invoiceline) {
        this.invoiceline = invoiceline;
    }

    public void setInvoicelinestr(String invoicelinestr) {
        this.invoicelinestr = invoicelinestr;
    }

    public void setInvoicenumber(String invoicenumber) {
        this.invoicenumber = invoicenumber;
    }

    public void setInvoicetime(String invoicetime) {
        this.invoicetime = invoicetime;
    }

    public void setInvoicetypecode(String invoicetypecode) {
        this.invoicetypecode = invoicetypecode;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Keeps the caller's list itself, so later edits to it show through getOrders.
     */
    public void setOrders(List<InvoiceWaybill> orders) {
        this.orders = orders;
    }

    public void setPayamount(double payamount) {
        this.payamount = payamount;
    }

    public void setRealamount(double realamount) {
        this.realamount = realamount;
    }

    public void setShowlist(int showlist) {
        this.showlist = showlist;
    }

    public void setShowton(int showton) {
        this.showton = showton;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatestr(String statestr) {
        this.statestr = statestr;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setTaxsource(int taxsource) {
        this.taxsource = taxsource;
    }

    public void setTon(double ton) {
        this.ton = ton;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One waybill row in orders, holding a plate number and a waybill code as strings.
     */
    public static class InvoiceWaybill extends QCBaseBean {
        // 车牌
        private String carnum;
        // 运单编码
        private String waybillorderid;

        public String getCarnum() {
            return carnum;
        }

        public String getWaybillorderid() {
            return waybillorderid;
        }

        public void setCarnum(String carnum) {
            this.carnum = carnum;
        }

        public void setWaybillorderid(String waybillorderid) {
            this.waybillorderid = waybillorderid;
        }
    }
}
