/*
 * Tree node for goods names: each node has an id, a parid, a code, a name, a state and further
 * fields, and cargoes holds child nodes of the same type, so the data can nest to any depth. Only
 * getters and setters exist; nothing here checks that parid matches a parent's id.
 */
package com.torteren.qccore.bean.sourceorder;

import com.torteren.qcui.bean.QCBaseBean;

import java.util.List;

/**
 * 货名
 */
public class GoodsName extends QCBaseBean {

    /**
     * Nothing here initializes this list, so it may be null; a tree walk should check before
     * descending.
     */
    private List<GoodsName> cargoes;
    private int id;
    private int parid;
    private String cargocode;
    private String name;
    private int childId;
    private String holeName;
    private int state;

    public List<GoodsName> getCargoes() {
        return cargoes;
    }

    public void setCargoes(List<GoodsName> cargoes) {
        this.cargoes = cargoes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParid() {
        return parid;
    }

    public void setParid(int parid) {
        this.parid = parid;
    }

    public String getCargocode() {
        return cargocode;
    }

    public void setCargocode(String cargocode) {
        this.cargocode = cargocode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public String getHoleName() {
        return holeName;
    }

    public void setHoleName(String holeName) {
        this.holeName = holeName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
