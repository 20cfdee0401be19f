/*
 * Carries one evaluation record tied to an order. It holds the ids of the order, the acceptance,
 * the appraiser and the employee, the start and unload districts, a numeric grade, a free-text
 * description, a type code and the time it was added. Every member is a getter and setter pair
 * with no checks, so grade and type take any number given and read 0 until they are set.
 */
package com.torteren.qccore.bean.user;

import com.torteren.qcui.bean.QCBaseBean;

public class EvaluationInfo extends QCBaseBean {
    private String orderid;
    private String acceptid;
    private String appraiserid;
    private String employeeid;
    private String startdistrict;
    private String unloaddistrict;
    /**
     * No range check is made: any int is accepted, and an unset grade reads as 0, just like a real
     * grade of 0.
     */
    private int grade;
    private String describe;
    private int type;
    /**
     * Kept as an unparsed string, and no date format is enforced here.
     */
    private String addtime;

    public String getAcceptid() {
        return acceptid;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getAppraiserid() {
        return appraiserid;
    }

    public String getDescribe() {
        return describe;
    }

    public String getEmployeeid() {
        return employeeid;
    }

    public int getGrade() {
        return grade;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getStartdistrict() {
        return startdistrict;
    }

    public int getType() {
        return type;
    }

    public String getUnloaddistrict() {
        return unloaddistrict;
    }

    public void setAcceptid(final String acceptid) {
        this.acceptid = acceptid;
    }

    public void setAddtime(final String addtime) {
        this.addtime = addtime;
    }

    public void setAppraiserid(final String appraiserid) {
        this.appraiserid = appraiserid;
    }

    public void setDescribe(final String describe) {
        this.describe = describe;
    }

    public void setEmployeeid(final String employeeid) {
        this.employeeid = employeeid;
    }

    public void setGrade(final int grade) {
        this.grade = grade;
    }

    public void setOrderid(final String orderid) {
        this.orderid = orderid;
    }

    public void setStartdistrict(final String startdistrict) {
        this.startdistrict = startdistrict;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setUnloaddistrict(final String unloaddistrict) {
        this.unloaddistrict = unloaddistrict;
    }
}
