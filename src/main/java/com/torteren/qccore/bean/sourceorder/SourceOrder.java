/*
 * Holds one goods source, the element type of SourceOrderList's paged list: load and unload
 * locations, contacts, time strings, cargo, tonnage and pricing values, int flags and nested
 * waybill orders, with a getter and setter per field. On top of these it builds display strings:
 * getGoodsName joins the parent and child source names, and the two whole-address methods join
 * province, city and street text for the load and unload points. Two static helpers turn an int
 * flag into a boolean, counting only 1 as true. Several values come as both a code and a text
 * form, such as units with unitsstr and state with statestr.
 */
package com.torteren.qccore.bean.sourceorder;

import android.text.TextUtils;

import com.torteren.qcui.bean.QCBaseBean;

import java.util.List;

/**
 * 货源
 */
public class SourceOrder extends QCBaseBean {

    private String startcity;
    private String startaddress;
    private String startprovince;
    private String unloadcity;
    private String unloadaddress;
    private String unloadprovince;
    /**
     * Numeric code whose text form is loadunitsstr; units and unitsstr follow the same
     * code-plus-text pattern.
     */
    private int loadunits;
    private double shipton;
    /**
     * Preformatted text, kept apart from the raw loadbegtime and loadendtime strings.
     */
    private String loadtimestr;
    private String unloadtimestr;
    /**
     * Held as a double, so amounts are binary floating point and sums may show small rounding
     * errors when formatted.
     */
    private double containtaxprice;
    private String parsourcename;
    private String addtime;
    private String unloadphone;
    private String unloadperson;
    private String unloadbegtime;
    /**
     * A double here, while PublishOrderParams keeps goodsprice, lossweight and tonnage as Strings,
     * so copying between the two needs parsing or formatting.
     */
    private double goodsprice;
    private int surplusship;
    private String unitsstr;
    private double lossweight;
    private String chsourcename;
    /**
     * A String here but an int in PublishOrderParams, so a value moved between them must be
     * converted.
     */
    private String nameid;
    private String companybuyname;
    private String startphone;
    private int canscan;
    private String cargocreditcode;
    /**
     * A long, so this field cannot hold a fractional tonnage.
     */
    private long tonnage;
    /**
     * Text form of toncounttype, which stays the int code.
     */
    private String toncounttypestr;
    private String cargoid;
    private String loadbegtime;
    /**
     * A double here but a String in PublishOrderParams and DispatchShipParams.
     */
    private double price;
    private int units;
    private String cargoname;
    private int losspermill;
    private String id;
    /**
     * Text form of the int state field below.
     */
    private String statestr;
    private String loadunitsstr;
    private String startperson;
    private int startdockid;
    /**
     * An int here, a String in PublishOrderParams.
     */
    private int needship;
    private String loadendtime;
    private double commissionrate;
    private String cargophone;
    private int toncounttype;
    private int unloaddockid;
    private int state;
    /**
     * Read as a boolean through the static canreceipt(int) helper, which treats only 1 as true;
     * morereceipt works the same way with canMorereceipt.
     */
    private int canreceipt;
    private int morereceipt;
    /**
     * Uses DispatchShipParams as its element type, the same type PublishOrderParams.waybillorders
     * holds, so elements can move between the two lists without conversion.
     */
    private List<DispatchShipParams> waybillorders;

    public String getStartcity() {
        return startcity;
    }

    public void setStartcity(String startcity) {
        this.startcity = startcity;
    }

    public String getStartaddress() {
        return startaddress;
    }

    public void setStartaddress(String startaddress) {
        this.startaddress = startaddress;
    }

    public String getStartprovince() {
        return startprovince;
    }

    public void setStartprovince(String startprovince) {
        this.startprovince = startprovince;
    }

    public String getUnloadcity() {
        return unloadcity;
    }

    public void setUnloadcity(String unloadcity) {
        this.unloadcity = unloadcity;
    }

    public String getUnloadaddress() {
        return unloadaddress;
    }

    public void setUnloadaddress(String unloadaddress) {
        this.unloadaddress = unloadaddress;
    }

    public String getUnloadprovince() {
        return unloadprovince;
    }

    public void setUnloadprovince(String unloadprovince) {
        this.unloadprovince = unloadprovince;
    }

    public int getLoadunits() {
        return loadunits;
    }

    public void setLoadunits(int loadunits) {
        this.loadunits = loadunits;
    }

    public double getShipton() {
        return shipton;
    }

    public void setShipton(double shipton) {
        this.shipton = shipton;
    }

    public String getLoadtimestr() {
        return loadtimestr;
    }

    public void setLoadtimestr(String loadtimestr) {
        this.loadtimestr = loadtimestr;
    }

    public String getUnloadtimestr() {
        return unloadtimestr;
    }

    public void setUnloadtimestr(String unloadtimestr) {
        this.unloadtimestr = unloadtimestr;
    }

    public double getContaintaxprice() {
        return containtaxprice;
    }

    public void setContaintaxprice(double containtaxprice) {
        this.containtaxprice = containtaxprice;
    }

    public String getParsourcename() {
        return parsourcename;
    }

    public void setParsourcename(String parsourcename) {
        this.parsourcename = parsourcename;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getUnloadphone() {
        return unloadphone;
    }

    public void setUnloadphone(String unloadphone) {
        this.unloadphone = unloadphone;
    }

    public String getUnloadperson() {
        return unloadperson;
    }

    public void setUnloadperson(String unloadperson) {
        this.unloadperson = unloadperson;
    }

    public String getUnloadbegtime() {
        return unloadbegtime;
    }

    public void setUnloadbegtime(String unloadbegtime) {
        this.unloadbegtime = unloadbegtime;
    }

    public double getGoodsprice() {
        return goodsprice;
    }

    public void setGoodsprice(double goodsprice) {
        this.goodsprice = goodsprice;
    }

    public int getSurplusship() {
        return surplusship;
    }

    public void setSurplusship(int surplusship) {
        this.surplusship = surplusship;
    }

    public String getUnitsstr() {
        return unitsstr;
    }

    public void setUnitsstr(String unitsstr) {
        this.unitsstr = unitsstr;
    }

    public double getLossweight() {
        return lossweight;
    }

    public void setLossweight(double lossweight) {
        this.lossweight = lossweight;
    }

    public String getChsourcename() {
        return chsourcename;
    }

    public void setChsourcename(String chsourcename) {
        this.chsourcename = chsourcename;
    }

    public String getNameid() {
        return nameid;
    }

    public void setNameid(String nameid) {
        this.nameid = nameid;
    }

    public String getCompanybuyname() {
        return companybuyname;
    }

    public void setCompanybuyname(String companybuyname) {
        this.companybuyname = companybuyname;
    }

    public String getStartphone() {
        return startphone;
    }

    public void setStartphone(String startphone) {
        this.startphone = startphone;
    }

    public int getCanscan() {
        return canscan;
    }

    public void setCanscan(int canscan) {
        this.canscan = canscan;
    }

    public String getCargocreditcode() {
        return cargocreditcode;
    }

    public void setCargocreditcode(String cargocreditcode) {
        this.cargocreditcode = cargocreditcode;
    }

    public long getTonnage() {
        return tonnage;
    }

    public void setTonnage(long tonnage) {
        this.tonnage = tonnage;
    }

    public String getToncounttypestr() {
        return toncounttypestr;
    }

    public void setToncounttypestr(String toncounttypestr) {
        this.toncounttypestr = toncounttypestr;
    }

    public String getCargoid() {
        return cargoid;
    }

    public void setCargoid(String cargoid) {
        this.cargoid = cargoid;
    }

    public String getLoadbegtime() {
        return loadbegtime;
    }

    public void setLoadbegtime(String loadbegtime) {
        this.loadbegtime = loadbegtime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getUnits() {
        return units;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public String getCargoname() {
        return cargoname;
    }

    public void setCargoname(String cargoname) {
        this.cargoname = cargoname;
    }

    public int getLosspermill() {
        return losspermill;
    }

    public void setLosspermill(int losspermill) {
        this.losspermill = losspermill;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatestr() {
        return statestr;
    }

    public void setStatestr(String statestr) {
        this.statestr = statestr;
    }

    public String getLoadunitsstr() {
        return loadunitsstr;
    }

    public void setLoadunitsstr(String loadunitsstr) {
        this.loadunitsstr = loadunitsstr;
    }

    public String getStartperson() {
        return startperson;
    }

    public void setStartperson(String startperson) {
        this.startperson = startperson;
    }

    public int getStartdockid() {
        return startdockid;
    }

    public void setStartdockid(int startdockid) {
        this.startdockid = startdockid;
    }

    public int getNeedship() {
        return needship;
    }

    public void setNeedship(int needship) {
        this.needship = needship;
    }

    public String getLoadendtime() {
        return loadendtime;
    }

    public void setLoadendtime(String loadendtime) {
        this.loadendtime = loadendtime;
    }

    public double getCommissionrate() {
        return commissionrate;
    }

    public void setCommissionrate(double commissionrate) {
        this.commissionrate = commissionrate;
    }

    public String getCargophone() {
        return cargophone;
    }

    public void setCargophone(String cargophone) {
        this.cargophone = cargophone;
    }

    public int getToncounttype() {
        return toncounttype;
    }

    public void setToncounttype(int toncounttype) {
        this.toncounttype = toncounttype;
    }

    public int getUnloaddockid() {
        return unloaddockid;
    }

    public void setUnloaddockid(int unloaddockid) {
        this.unloaddockid = unloaddockid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCanreceipt() {
        return canreceipt;
    }

    public void setCanreceipt(int canreceipt) {
        this.canreceipt = canreceipt;
    }

    public int getMorereceipt() {
        return morereceipt;
    }

    public void setMorereceipt(int morereceipt) {
        this.morereceipt = morereceipt;
    }

    /**
     * Returns the stored list itself; it may be null when no waybill orders were set.
     */
    public List<DispatchShipParams> getWaybillorders() {
        return waybillorders;
    }

    public void setWaybillorders(List<DispatchShipParams> waybillorders) {
        this.waybillorders = waybillorders;
    }

    /**
     * Starts from parsourcename and adds chsourcename in parentheses when both are non-empty:
     * parent "Coal" and child "Lump" give "Coal(Lump)". If the child name is null or empty, the
     * parent value is returned as stored, which may itself be null or empty.
     */
    public String getGoodsName() {
        // 货名 + 货源名
        String goodsName = getParsourcename();
        String alisName = getChsourcename();
        // TextUtils.isEmpty is true for both null and "", so either form of a missing child name
        // skips the whole block.
        if (!TextUtils.isEmpty(alisName)) {
            if (!TextUtils.isEmpty(goodsName)) {
                goodsName += "(" + getChsourcename() + ")";
            } else {
                // Parent empty but child set: the child name alone is returned, without
                // parentheses.
                goodsName = getChsourcename();
            }
        }

        return goodsName;
    }

    /**
     * Joins startprovince, startcity and startaddress in that order with no separator: province
     * "A", city null and address "Road 5" give "ARoad 5".
     */
    public String getLoadGoodsWholeAddress(){
        StringBuilder wholeAddress = new StringBuilder();
        // Each part is checked first because StringBuilder.append of a null String would add the
        // text "null".
        if (!TextUtils.isEmpty(startprovince)) {
            wholeAddress.append(startprovince);
        }
        if (!TextUtils.isEmpty(startcity)) {
            wholeAddress.append(startcity);
        }
        if (!TextUtils.isEmpty(startaddress)) {
            wholeAddress.append(startaddress);
        }

        // StringBuilder.toString never returns null, so with all three parts empty the result is
        // "".
        return wholeAddress.toString();
    }

    /**
     * Same joining rule as getLoadGoodsWholeAddress, applied to unloadprovince, unloadcity and
     * unloadaddress; a change to the format, such as adding separators, has to be made in both.
     */
    public String getUnloadWholeAddress(){
        StringBuilder wholeAddress = new StringBuilder();
        if (!TextUtils.isEmpty(unloadprovince)) {
            wholeAddress.append(unloadprovince);
        }
        if (!TextUtils.isEmpty(unloadcity)) {
            wholeAddress.append(unloadcity);
        }
        if (!TextUtils.isEmpty(unloadaddress)) {
            wholeAddress.append(unloadaddress);
        }

        return wholeAddress.toString();
    }


    /**
     * Static, so it reads no field of this object; pass the value, e.g.
     * canreceipt(order.getCanreceipt()). Only 1 returns true; 0, 2 or -1 all return false.
     */
    public static boolean canreceipt(int canreceipt) {
        // 1是
       if (canreceipt == 1) {
           return true;
       }

       return false;
    }


    /**
     * Same rule for the morereceipt flag: exactly 1 is true, anything else false.
     */
    public static  boolean canMorereceipt(int morereceipt) {
        // 1是
        if (morereceipt == 1) {
            return true;
        }

        return false;
    }
}
