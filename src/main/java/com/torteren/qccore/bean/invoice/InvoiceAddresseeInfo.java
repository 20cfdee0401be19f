/*
 * Recipient and display settings for an invoice: four strings for recipient name, phone, address
 * and email, and four int type codes. InvoiceInfo extends this class, so every invoice record
 * carries these fields as well. Accessors only read and write fields, with no validation or
 * formatting.
 */
package com.torteren.qccore.bean.invoice;

import com.torteren.qcui.bean.QCBaseBean;

/**
 * A field never set is null for the strings and 0 for the ints.
 */
public class InvoiceAddresseeInfo extends QCBaseBean {

    // 地址类型
    private int addresstype;
    // 收货地址
    private String consigneeaddress;
    // 收货邮箱
    private String consigneeemail;
    // 收货人
    private String consigneename;
    // 收货人电话
    private String consigneephone;
    // 是否显示收货人地址电话类型
    private int showaddressteltype;
    // 是否显示收货人开户行信息类型
    private int showbankaccounttype;
    // 卸货地址
    private int unloadaddresstype;

    public int getAddresstype() {
        return addresstype;
    }

    public String getConsigneeaddress() {
        return consigneeaddress;
    }

    public String getConsigneeemail() {
        return consigneeemail;
    }

    public String getConsigneename() {
        return consigneename;
    }

    public String getConsigneephone() {
        return consigneephone;
    }

    public int getShowaddressteltype() {
        return showaddressteltype;
    }

    public int getShowbankaccounttype() {
        return showbankaccounttype;
    }

    public int getUnloadaddresstype() {
        return unloadaddresstype;
    }

    /**
     * Int codes are stored with no range check; an unset one reads as 0, the same as an explicit
     * 0.
     */
    public void setAddresstype(int addresstype) {
        this.addresstype = addresstype;
    }

    /**
     * Stores the string as given, including null or empty.
     */
    public void setConsigneeaddress(String consigneeaddress) {
        this.consigneeaddress = consigneeaddress;
    }

    public void setConsigneeemail(String consigneeemail) {
        this.consigneeemail = consigneeemail;
    }

    public void setConsigneename(String consigneename) {
        this.consigneename = consigneename;
    }

    public void setConsigneephone(String consigneephone) {
        this.consigneephone = consigneephone;
    }

    public void setShowaddressteltype(int showaddressteltype) {
        this.showaddressteltype = showaddressteltype;
    }

    public void setShowbankaccounttype(int showbankaccounttype) {
        this.showbankaccounttype = showbankaccounttype;
    }

    public void setUnloadaddresstype(int unloadaddresstype) {
        this.unloadaddresstype = unloadaddresstype;
    }
}
