/*
 * Collects the criteria for filtering a waybill list: text identifiers, pairs of start and end
 * time strings, and selected objects such as a tax source, goods name, docks and value choices.
 * Each field is only stored by its setter and returned by its getter, with no check that a start
 * precedes its end and no clearing of related fields. Implementing Serializable lets an instance
 * go through Java serialization, which succeeds only if every non-null referenced object, such as
 * Crgovos.Taxsources, GoodsName, DockList.Cityvos.Docks and Values, is serializable too.
 */
package com.torteren.qccore.bean.waybill;

import com.torteren.qccore.bean.DockList;
import com.torteren.qccore.bean.sourceorder.GoodsName;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qcui.bean.Values;

import java.io.Serializable;

/**
 * 运单列表筛选Filter
 */
public class WaybillListFilter implements Serializable{

    /**
     * The text criteria are plain Strings, stored as given with no trimming or validation, and are
     * null when unset.
     */
    private String waybillId;
    private String sourceId;
    private String startReceiptPhone;
    private String endReceiptPhone;
    private String shipNo;
    private String shipName;
    /**
     * Each time bound is a String with no format enforced here. A start and its end are set
     * separately, so either one may be null while the other is filled.
     */
    private String signStartTime;
    private String signEndTime;
    private String invoiceStartTime;
    private String invoiceEndTime;
    private String payStartTime;
    private String payEndTime;
    private String remark;
    /**
     * Holds the whole selected Crgovos.Taxsources object rather than an id, so a caller reads from
     * it whatever value the query needs.
     */
    private Crgovos.Taxsources taxsources;
    /**
     * invoicestate and unloadCommandState both use Values, and nothing here limits them to a fixed
     * set of choices.
     */
    private Values invoicestate;

    //提交校验时间
    private String signVerifyStartTime;
    /**
     * signVerifyStartTime and signVerifyEndTime form a pair that no method here checks against
     * each other.
     */
    private String signVerifyEndTime;
    //装车时间
    private String loadStartTime;
    /**
     * The load and unload time pairs follow the same rule: they are independent Strings that may
     * be left null.
     */
    private String loadEndTime;
    //卸车时间
    private String unloadStartTime;
    private String unloadEndTime;
    //相关货品
    private GoodsName goodsName;
    //装货码头
    private DockList.Cityvos.Docks loadDock;
    //卸货码头
    private DockList.Cityvos.Docks unLoadDock;

    private Values unloadCommandState;

    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getStartReceiptPhone() {
        return startReceiptPhone;
    }

    public void setStartReceiptPhone(String startReceiptPhone) {
        this.startReceiptPhone = startReceiptPhone;
    }

    public String getEndReceiptPhone() {
        return endReceiptPhone;
    }

    public void setEndReceiptPhone(String endReceiptPhone) {
        this.endReceiptPhone = endReceiptPhone;
    }

    public String getShipNo() {
        return shipNo;
    }

    public void setShipNo(String shipNo) {
        this.shipNo = shipNo;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getSignStartTime() {
        return signStartTime;
    }

    /**
     * Stores the value unchanged. Parsing or comparing it against signEndTime happens outside this
     * class.
     */
    public void setSignStartTime(String signStartTime) {
        this.signStartTime = signStartTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public String getInvoiceStartTime() {
        return invoiceStartTime;
    }

    public void setInvoiceStartTime(String invoiceStartTime) {
        this.invoiceStartTime = invoiceStartTime;
    }

    public String getInvoiceEndTime() {
        return invoiceEndTime;
    }

    public void setInvoiceEndTime(String invoiceEndTime) {
        this.invoiceEndTime = invoiceEndTime;
    }

    public String getPayStartTime() {
        return payStartTime;
    }

    public void setPayStartTime(String payStartTime) {
        this.payStartTime = payStartTime;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Crgovos.Taxsources getTaxsources() {
        return taxsources;
    }

    public void setTaxsources(Crgovos.Taxsources taxsources) {
        this.taxsources = taxsources;
    }

    public Values getInvoicestate() {
        return invoicestate;
    }

    public void setInvoicestate(Values invoicestate) {
        this.invoicestate = invoicestate;
    }

    public String getSignVerifyStartTime() {
        return signVerifyStartTime;
    }

    public void setSignVerifyStartTime(String signVerifyStartTime) {
        this.signVerifyStartTime = signVerifyStartTime;
    }

    public String getSignVerifyEndTime() {
        return signVerifyEndTime;
    }

    public void setSignVerifyEndTime(String signVerifyEndTime) {
        this.signVerifyEndTime = signVerifyEndTime;
    }

    public String getLoadStartTime() {
        return loadStartTime;
    }

    public void setLoadStartTime(String loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public String getLoadEndTime() {
        return loadEndTime;
    }

    public void setLoadEndTime(String loadEndTime) {
        this.loadEndTime = loadEndTime;
    }

    public String getUnloadStartTime() {
        return unloadStartTime;
    }

    public void setUnloadStartTime(String unloadStartTime) {
        this.unloadStartTime = unloadStartTime;
    }

    public String getUnloadEndTime() {
        return unloadEndTime;
    }

    public void setUnloadEndTime(String unloadEndTime) {
        this.unloadEndTime = unloadEndTime;
    }

    public GoodsName getGoodsName() {
        return goodsName;
    }

    /**
     * Keeps the GoodsName reference, so changes to that object after setting are seen through
     * getGoodsName.
     */
    public void setGoodsName(GoodsName goodsName) {
        this.goodsName = goodsName;
    }

    public DockList.Cityvos.Docks getLoadDock() {
        return loadDock;
    }

    /**
     * loadDock and unLoadDock have separate setters and may hold the same Docks object, since no
     * check here compares them.
     */
    public void setLoadDock(DockList.Cityvos.Docks loadDock) {
        this.loadDock = loadDock;
    }

    public DockList.Cityvos.Docks getUnLoadDock() {
        return unLoadDock;
    }

    public void setUnLoadDock(DockList.Cityvos.Docks unLoadDock) {
        this.unLoadDock = unLoadDock;
    }

    public Values getUnloadCommandState() {
        return unloadCommandState;
    }

    /**
     * Accepts null, which leaves the unload-command criterion unset.
     */
    public void setUnloadCommandState(Values unloadCommandState) {
        this.unloadCommandState = unloadCommandState;
    }
}
