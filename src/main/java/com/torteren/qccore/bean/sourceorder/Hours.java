/*
 * Middle level of the nesting under Day: describe is its display text, and times holds the Minute
 * items below it.
 */
package com.torteren.qccore.bean.sourceorder;

import com.torteren.qcui.bean.QCBaseBean;

import java.util.List;

import app.widget.ShowTextItem;

public class Hours extends QCBaseBean implements ShowTextItem {

    private String describe;
    private List<Minute> times;

    public String getDescribe() {
        return describe;
    }

    @Override
    public String getShowText() {
        return describe;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<Minute> getTimes() {
        return times;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setTimes(List<Minute> times) {
        this.times = times;
    }
}
