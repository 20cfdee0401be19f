/*
 * Wraps a payload of any type with an int state, an int source and a boolean extra flag. The
 * constructors set different subsets of the three flags, and the fields they skip stay 0 or false.
 * data is set only through setData and is null until then.
 */
package com.torteren.qcui.bean;

public class QcLiveData<T> extends QCBaseBean {

    private int state;
    private boolean extra;
    private int source;
    private T data;

    public QcLiveData() {
    }

    public T getData() {
        return data;
    }

    public int getSource() {
        return source;
    }

    public int getState() {
        return state;
    }

    public boolean isExtra() {
        return extra;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setExtra(boolean extra) {
        this.extra = extra;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setState(int state) {
        this.state = state;
    }

    public QcLiveData(int state, int source, boolean extra) {
        this.state = state;
        this.extra = extra;
        this.source = source;
    }

    /**
     * source stays 0 here.
     */
    public QcLiveData(int state, boolean extra) {
        this.state = state;
        this.extra = extra;
    }

    /**
     * state and source both stay 0 here.
     */
    public QcLiveData(boolean extra) {
        this.extra = extra;
    }
}
