/*
 * Holds the criteria for filtering account fund flows: a start time, an end time and an order id
 * as strings, an int type, and a selected business type as a Values entry. Only getters and
 * setters exist, and none of them checks its input.
 */
package com.torteren.qccore.bean.accountbalance;

import com.torteren.qcui.bean.Values;

/**
 * 资金流水筛选条件
 */
public class AccountBalanceFilter {
    private String starttime;
    private String endtime;
    private String orderid;
    /**
     * Defaults to 0 when never set; nothing here limits its range.
     */
    private int type;
    private Values businesstype;

    public Values getBusinesstype() {
        return businesstype;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getStarttime() {
        return starttime;
    }

    public int getType() {
        return type;
    }

    public void setBusinesstype(Values businesstype) {
        this.businesstype = businesstype;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
