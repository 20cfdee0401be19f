/*
 * Top of a three-level nested list: each Day holds Hours, each Hours holds Minute items, and all
 * three return their describe text as their ShowTextItem display text.
 */
package com.torteren.qccore.bean.sourceorder;

import com.torteren.qcui.bean.QCBaseBean;

import java.util.List;

import app.widget.ShowTextItem;

public class Day extends QCBaseBean implements ShowTextItem {

    /**
     * describe : today
     * times : [{"describe":"0"},{"describe":"1"}]
     */

    private String describe;
    /**
     * May be null, since nothing in this class sets it; check before iterating.
     */
    private List<Hours> times;

    public String getDescribe() {
        return describe;
    }

    @Override
    public String getShowText() {
        return describe;
    }

    public List<Hours> getTimes() {
        return times;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setTimes(List<Hours> times) {
        this.times = times;
    }
}
