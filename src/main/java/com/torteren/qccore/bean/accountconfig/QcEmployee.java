/*
 * Employee selection item built on SelectBean, holding the id and name of a bound employee, a
 * company id and three int flags, all read and written through plain accessors.
 */
package com.torteren.qccore.bean.accountconfig;

import com.torteren.qccore.bean.SelectBean;

public class QcEmployee extends SelectBean {
    /**
     * Bound id and name are independent strings, so setting one leaves the other unchanged.
     */
    private String bindemployeeid;
    private String bindemployeename;
    private String companyid;
    /**
     * The three hav ints are stored as given with no range check, and one never set reads as 0.
     */
    private int havbind;
    private int havdel;
    private int havorder;

    public String getBindemployeeid() {
        return bindemployeeid;
    }

    public String getBindemployeename() {
        return bindemployeename;
    }

    public String getCompanyid() {
        return companyid;
    }

    public int getHavbind() {
        return havbind;
    }

    public int getHavdel() {
        return havdel;
    }

    public int getHavorder() {
        return havorder;
    }

    public void setBindemployeeid(String bindemployeeid) {
        this.bindemployeeid = bindemployeeid;
    }

    public void setBindemployeename(String bindemployeename) {
        this.bindemployeename = bindemployeename;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public void setHavbind(int havbind) {
        this.havbind = havbind;
    }

    public void setHavdel(int havdel) {
        this.havdel = havdel;
    }

    public void setHavorder(int havorder) {
        this.havorder = havorder;
    }
}
