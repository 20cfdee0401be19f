/*
 * Holds the data for a source order form: the company name, two 0/1 flags, the order itself and
 * the option lists for goods names, ton count types, weight units, load units and docks. Most
 * members are getter and setter pairs with no checks. The static helpers canMorereceipt and
 * canreceipt turn a flag value into a boolean, and only 1 counts as true. The nested GoodsBean is
 * an id and name pair that list widgets show through its name.
 */
package com.torteren.qccore.bean.sourceorder;

import com.torteren.qccore.bean.DockList;
import com.torteren.qcui.bean.QCBaseBean;
import com.torteren.qcui.bean.Values;

import java.util.List;

import app.widget.ShowTextItem;

public class SourceOrderParams extends QCBaseBean {
    private String companyname;
    private int morereceipt;//(''是否可追加运单: 0-否; 1-是') '
    /**
     * Uses the same 0/1 convention that canreceipt(int) reads, where only 1 means yes. The int
     * default of 0 therefore reads as no until the field is set.
     */
    private int canreceipt;
    private SourceOrder ordervo;
    private List<GoodsName> sourcenames;
    private List<TonCountType> toncounttypes;//(''吨数类型 数据源') '
    private List<Values> units;//(''重量单位') '
    private List<Values> loadunits;
    private List<DockList> docks;

    public int getCanreceipt() {
        return canreceipt;
    }

    public String getCompanyname() {
        return companyname;
    }

    public List<DockList> getDocks() {
        return docks;
    }

    public List<Values> getLoadunits() {
        return loadunits;
    }

    public int getMorereceipt() {
        return morereceipt;
    }

    public SourceOrder getOrdervo() {
        return ordervo;
    }

    public List<GoodsName> getSourcenames() {
        return sourcenames;
    }

    public List<TonCountType> getToncounttypes() {
        return toncounttypes;
    }

    public List<Values> getUnits() {
        return units;
    }

    public void setCanreceipt(int canreceipt) {
        this.canreceipt = canreceipt;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setDocks(List<DockList> docks) {
        this.docks = docks;
    }

    public void setLoadunits(List<Values> loadunits) {
        this.loadunits = loadunits;
    }

    public void setMorereceipt(int morereceipt) {
        this.morereceipt = morereceipt;
    }

    public void setOrdervo(SourceOrder ordervo) {
        this.ordervo = ordervo;
    }

    public void setSourcenames(List<GoodsName> sourcenames) {
        this.sourcenames = sourcenames;
    }

    public void setToncounttypes(List<TonCountType> toncounttypes) {
        this.toncounttypes = toncounttypes;
    }

    public void setUnits(List<Values> units) {
        this.units = units;
    }

    /**
     * Only 1 gives true. A 0, any other number or a flag left at its int default gives false, so
     * an unexpected value such as 2 is treated as not allowed.
     */
    public static boolean canMorereceipt(int x){
        return x==1;
    }

    /**
     * A selectable id and name pair. getShowText returns the name as it is, so an item whose name
     * was never set shows null.
     */
    public static class GoodsBean implements ShowTextItem {
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getShowText() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same check as canMorereceipt: only 1 gives true, and 0 or any other value gives false.
     */
    public static boolean canreceipt(int x){
        return x==1;
    }
}
