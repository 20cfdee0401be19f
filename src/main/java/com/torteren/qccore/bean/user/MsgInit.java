/*
 * A plain holder for three strings: a device number, the current time and a unique key. It has
 * only getter and setter pairs, with no parent class and no logic.
 */
package com.torteren.qccore.bean.user;

public class MsgInit {
    private String deviceNo;
    private String currenttime;
    private String uniquekey;

    public String getCurrenttime() {
        return currenttime;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getUniquekey() {
        return uniquekey;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setUniquekey(String uniquekey) {
        this.uniquekey = uniquekey;
    }
}
