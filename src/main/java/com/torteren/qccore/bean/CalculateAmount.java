/*
 * Holds the outcome of an amount calculation: a success code, a failure message and several
 * amounts kept as strings. They are reached through plain getters and setters, and isSuccess turns
 * the raw code into a boolean.
 */
package com.torteren.qccore.bean;

public class CalculateAmount {
    /**
     * 错误信息
     */
    private String failmsg;
    /**
     * 已支付手续费
     */
    private String paidcommission;
    /**
     * 已付运费
     */
    private String paidfreight;
    /**
     * 应付金额
     */
    private String payamount;
    /**
     * 是否成功：1=成功
     */
    private int success;
    /**
     * 本次要付金额
     */
    private String thispayamount;
    /**
     * 本次要付税金
     */
    private String thistaxamount;
    /**
     * 总金额
     */
    private String totalamount;

    /**
     * Each getter returns the stored value, or null for a string that was never set.
     */
    public String getFailmsg() {
        return failmsg;
    }

    public String getPaidcommission() {
        return paidcommission;
    }

    public String getPaidfreight() {
        return paidfreight;
    }

    public String getPayamount() {
        return payamount;
    }

    /**
     * Raw code as received; isSuccess performs the actual test.
     */
    public int getSuccess() {
        return success;
    }

    public String getThispayamount() {
        return thispayamount;
    }

    public String getThistaxamount() {
        return thistaxamount;
    }

    public String getTotalamount() {
        return totalamount;
    }

    /**
     * Only 1 counts as success; the unset default of 0 and any other value give false.
     */
    public boolean isSuccess() {
        return this.success == 1;
    }

    /**
     * Setters store values unchanged; the amount strings are neither parsed nor validated here.
     */
    public void setFailmsg(String failmsg) {
        this.failmsg = failmsg;
    }

    public void setPaidcommission(String paidcommission) {
        this.paidcommission = paidcommission;
    }

    public void setPaidfreight(String paidfreight) {
        this.paidfreight = paidfreight;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setThispayamount(String thispayamount) {
        this.thispayamount = thispayamount;
    }

    public void setThistaxamount(String thistaxamount) {
        this.thistaxamount = thistaxamount;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }
}
