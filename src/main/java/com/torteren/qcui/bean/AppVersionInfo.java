/*
 * Carries app update details: force and tip flags, an app address, a text content and four
 * vendor-named ints. It extends QCBaseBean, so it is serializable and carries a view type and
 * selection flag. Accessors read and write fields directly, without checks.
 */
package com.torteren.qcui.bean;

public class AppVersionInfo extends QCBaseBean {

    private boolean force;
    private boolean tip;
    private String appurl;
    private String content;
    /**
     * These four ints have no unit or range set here, and each stays 0 until its setter runs.
     */
    private int xiaomips;
    private int huaweips;
    private int oppops;
    private int vivops;

    public String getAppurl() {
        return appurl;
    }

    public String getContent() {
        return content;
    }

    public int getHuaweips() {
        return huaweips;
    }

    public int getOppops() {
        return oppops;
    }

    public int getVivops() {
        return vivops;
    }

    public int getXiaomips() {
        return xiaomips;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isTip() {
        return tip;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setHuaweips(int huaweips) {
        this.huaweips = huaweips;
    }

    public void setOppops(int oppops) {
        this.oppops = oppops;
    }

    public void setTip(boolean tip) {
        this.tip = tip;
    }

    public void setVivops(int vivops) {
        this.vivops = vivops;
    }

    public void setXiaomips(int xiaomips) {
        this.xiaomips = xiaomips;
    }
}
