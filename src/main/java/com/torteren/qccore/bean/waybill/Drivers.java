/*
 * Holds a driver record as a mutable bean whose plain getters and setters read and write its five
 * string fields, with no checks.
 */
package com.torteren.qccore.bean.waybill;

import com.torteren.qcui.bean.IValue;

public class Drivers extends IValue {
    private String carnum;
    private String phone;
    private String driverid;
    private String cooperId;
    private String driverphone;

    public String getCarnum() {
        return this.carnum;
    }

    public String getCooperId() {
        return this.cooperId;
    }

    public String getDriverid() {
        return this.driverid;
    }

    public String getDriverphone() {
        return this.driverphone;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public void setCooperId(String cooperId) {
        this.cooperId = cooperId;
    }

    public void setDriverid(String driverid) {
        this.driverid = driverid;
    }

    public void setDriverphone(String driverphone) {
        this.driverphone = driverphone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Stores the one phone argument in both phone and driverphone, so the two getters agree until
     * either setter changes one of them; driverid and cooperId stay null.
     */
    public Drivers(String carnum, String phone) {
        this.carnum = carnum;
        this.phone = phone;
        this.driverphone = phone;
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public Drivers() {
    }
}
