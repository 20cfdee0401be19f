/*
 * Carries a summary of waybills: counts per stage as ints, and tonnage and money totals as
 * Strings. Every accessor is a plain get or set with no checks. Int counts therefore start at 0
 * and String totals at null until they are set.
 */
package com.torteren.qccore.bean.waybill;

import com.torteren.qcui.bean.QCBaseBean;

public class WaybillStatistics extends QCBaseBean {

    /**
     * Nothing here keeps the counts consistent with each other. For example, totalnum and allnum
     * are not derived from the per-stage counts, so each must be set by whoever fills the bean.
     */
    private int totalnum;
    private int allnum;
    private int nouploadnum;
    private int transportnum;
    private int waittransportnum;
    private int waitreceiptnum;
    private int waitsignnum;
    private int waitpaynum;
    private int completednum;
    /**
     * Tonnage and money totals are kept as text exactly as supplied. Callers read them back
     * without any numeric parsing or formatting, and an unset total is null rather than a zero
     * string.
     */
    private String loadton;
    private String unloadton;
    private String freightamount;
    private String commissionamount;
    /**
     * Read and written like the other String totals; it stays null until setSettleton is called.
     */
    private String settleton ;

    public int getAllnum() {
        return allnum;
    }

    public String getCommissionamount() {
        return commissionamount;
    }

    public int getCompletednum() {
        return completednum;
    }

    public String getFreightamount() {
        return freightamount;
    }

    public String getLoadton() {
        return loadton;
    }

    public int getNouploadnum() {
        return nouploadnum;
    }

    public String getSettleton() {
        return settleton;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public int getTransportnum() {
        return transportnum;
    }

    public String getUnloadton() {
        return unloadton;
    }

    public int getWaitpaynum() {
        return waitpaynum;
    }

    public int getWaitreceiptnum() {
        return waitreceiptnum;
    }

    public int getWaitsignnum() {
        return waitsignnum;
    }

    public int getWaittransportnum() {
        return waittransportnum;
    }

    public void setAllnum(int allnum) {
        this.allnum = allnum;
    }

    public void setCommissionamount(String commissionamount) {
        this.commissionamount = commissionamount;
    }

    public void setCompletednum(int completednum) {
        this.completednum = completednum;
    }

    public void setFreightamount(String freightamount) {
        this.freightamount = freightamount;
    }

    public void setLoadton(String loadton) {
        this.loadton = loadton;
    }

    public void setNouploadnum(int nouploadnum) {
        this.nouploadnum = nouploadnum;
    }

    public void setSettleton(String settleton) {
        this.settleton = settleton;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public void setTransportnum(int transportnum) {
        this.transportnum = transportnum;
    }

    public void setUnloadton(String unloadton) {
        this.unloadton = unloadton;
    }

    public void setWaitpaynum(int waitpaynum) {
        this.waitpaynum = waitpaynum;
    }

    public void setWaitreceiptnum(int waitreceiptnum) {
        this.waitreceiptnum = waitreceiptnum;
    }

    public void setWaitsignnum(int waitsignnum) {
        this.waitsignnum = waitsignnum;
    }

    public void setWaittransportnum(int waittransportnum) {
        this.waittransportnum = waittransportnum;
    }
}
