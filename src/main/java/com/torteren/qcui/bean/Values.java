package com.torteren.qcui.bean;

/**
 * One entry of a server enumeration (/basic/enums/values and the param lists of the order screens):
 * an int value and the name shown for it. Gson fills the fields by name.
 */
public class Values extends QCBaseBean {
    public int value;
    public String name;

    public Values() {
    }

    public Values(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
