/*
 * Generic paged result holding the items of type T, a Pages block and a total count, with plain
 * getters and setters.
 */
package com.torteren.qccore.bean;

import com.torteren.qcui.bean.QCBaseBean;

import java.util.List;

public class BasePagesModule<T> extends QCBaseBean {
    private Pages pageindex;
    private List<T> resultlist;
    /**
     * Zero until set; the list and the page block stay null until set.
     */
    private int totalcount;

    public Pages getPageindex() {
        return pageindex;
    }

    public List<T> getResultlist() {
        return resultlist;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setPageindex(Pages pageindex) {
        this.pageindex = pageindex;
    }

    public void setResultlist(List<T> resultlist) {
        this.resultlist = resultlist;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }
}
