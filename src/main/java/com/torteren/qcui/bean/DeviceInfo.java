/*
 * Holds a phone's model, maker and OS version as public strings. They start empty rather than
 * null, but a setter given null will store it.
 */
package com.torteren.qcui.bean;

public class DeviceInfo extends QCBaseBean {

    public String model = "";// 手机型号
    public String brand = "";// 手机厂商
    public String edition = "";// os 版本

    public String getBrand() {
        return brand;
    }

    public String getEdition() {
        return edition;
    }

    public String getModel() {
        return model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
