/*
 * Holds a suggested captain as a mutable bean of four string fields with plain getters and
 * setters.
 */
package com.torteren.qccore.bean.waybill;

import com.torteren.qcui.bean.QCBaseBean;

public class SuggestCaptain extends QCBaseBean {
    private String captainPhone;
    private String captainname;
    private String id;
    private String skipperid;

    public String getCaptainPhone() {
        return this.captainPhone;
    }

    public String getCaptainname() {
        return this.captainname;
    }

    public String getId() {
        return this.id;
    }

    public String getSkipperid() {
        return this.skipperid;
    }

    public void setCaptainPhone(String captainPhone) {
        this.captainPhone = captainPhone;
    }

    public void setCaptainname(String captainname) {
        this.captainname = captainname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSkipperid(String skipperid) {
        this.skipperid = skipperid;
    }

    /**
     * Fills id, skipperid and captainname but leaves captainPhone null, so callers using this
     * constructor must call setCaptainPhone if a phone is needed.
     */
    public SuggestCaptain(String id, String skipperid, String captainname) {
        this.id = id;
        this.skipperid = skipperid;
        this.captainname = captainname;
    }

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public SuggestCaptain() {
    }
}
