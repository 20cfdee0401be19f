/*
 * Holds one waybill record as plain fields with getters and setters, on top of whatever
 * WaybillPriceInfo adds, plus a few methods that derive values from those fields. getGoodsName
 * joins parsourcename and chsourcename into one display name, and getLoadGoodsWholeAddress and
 * getUnloadWholeAddress join a province, city and address into one string. canAlterreceipt and
 * canMorereceipt turn int flags into booleans by testing for exactly 1, and two static methods
 * apply the same test to a raw int. Setting one field never updates another, so callers must keep
 * related values in step themselves, such as a code and its text.
 */
package com.torteren.qccore.bean.waybill;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Every field keeps the Java default until its setter runs: null for String, List and BigDecimal,
 * 0 for int and 0.0 for double. Getters on an unfilled instance therefore return those defaults
 * rather than throwing, and the derived methods below are written to cope with the null strings.
 */
public class WaybillInfo extends WaybillPriceInfo {

    private int alterorder;
    /**
     * unloadprovince is declared apart from the other unload fields, but getUnloadWholeAddress
     * reads it together with unloadcity and unloadaddress, always putting it first.
     */
    private String unloadprovince;
    private String verifytime;

    private String addtime;
    /**
     * alterreceipt works as a flag through canAlterreceipt, where only the value 1 counts as true,
     * so 0, 2 and -1 all read as false.
     */
    private int alterreceipt;
    private String applypaytime;
    private String captainid;
    private String captainname;
    private String captainphone;
    private String captainskipperid;
    private String chsourcename;
    private String contractno;
    private String endreceiptidcard;
    private String endreceiptname;
    private String endreceiptphone;
    /**
     * The receipt-side prices and rates are double, while the three pay amounts further down are
     * BigDecimal. Doubles can carry binary rounding error, such as 0.1 + 0.2 giving
     * 0.30000000000000004, while BigDecimal values keep their exact decimal digits, so arithmetic
     * mixing the two needs an explicit conversion.
     */
    private double endreceiptprice;
    private double endreceiptrate;
    private String endreceiptskipperid;
    /**
     * endreceipttype and endreceipttypestr have separate setters, and nothing in this class
     * derives one from the other, so the int and its text can disagree if only one is set.
     */
    private int endreceipttype;
    private String endreceipttypestr;
    private int gatherproof;
    private double goodsprice;
    private String id;
    private String invoiceid;
    private int invoicestate;
    private String invoicestatestr;
    private String invoicetime;
    private int limittype;
    private String loadbegtime;
    private String loadendtime;
    private String loadport;
    /**
     * loadproofs is stored and returned as the same List reference. A change a caller makes to the
     * list it got from getLoadproofs therefore shows up in this object, and the getter returns
     * null until setLoadproofs has run.
     */
    private List<String> loadproofs;
    private String loadtime;
    private String loadtimestr;
    private double loadton;
    private int loadunits;
    private String loadunitsstr;
    private double losspermill;
    private double lossweight;
    /**
     * morereceipt follows the same rule as alterreceipt: canMorereceipt and the static
     * canMorereceipt(int) report true only for exactly 1.
     */
    private int morereceipt;
    /**
     * parsourcename is the first part of the name built by getGoodsName, and chsourcename, when
     * present, goes in brackets after it.
     */
    private String parsourcename;
    /**
     * The three pay amounts stay null until set, unlike the double fields, which default to 0.0.
     * Arithmetic on getPayadvance, getPayend or getPaystart must therefore handle null before
     * calling BigDecimal methods on them.
     */
    private BigDecimal payadvance;
    private BigDecimal payend;
    private BigDecimal paystart;
    private String paytime;
    private double price;
    private String receipttime;
    private String rejectremarks;
    private double settleton;
    private String shipid;
    private String shipname;
    private String shipno;
    private String signtime;
    private String skipperid;
    private String skipperidcardno;
    private String skippername;
    private String skipperphone;
    private String sourceorderid;
    private String startaddress;
    private String startcity;
    private String startperson;
    private String startphone;
    private String startprovince;
    private String startreceiptidcard;
    private String startreceiptname;
    private String startreceiptphone;
    private double startreceiptprice;
    private double startreceiptrate;
    private String startreceiptskipperid;
    private int startreceipttype;
    private String startreceipttypestr;
    /**
     * state and statestr are independent fields with their own setters, so the int and its text
     * are kept in step only by whoever fills the object.
     */
    private int state;
    private String statestr;
    private int taxsource;
    private String taxsourcestr;
    private String toncounttypestr;
    private String units;
    private String unitsstr;
    private String unloadaddress;
    private String unloadcity;
    private int unloadcommandstate;
    private String unloadcommandstatestr;
    private String unloadperson;
    private String unloadphone;
    private String unloadport;
    /**
     * unloadproofs shares its List with the caller in the same way as loadproofs, with no copy
     * made on set or get.
     */
    private List<String> unloadproofs;
    private String unloadtime;
    private String unloadtimestr;
    private double unloadton;
    /**
     * payrecords holds PayRecordInfo entries by reference and stays null until setPayrecords is
     * called.
     */
    private List<PayRecordInfo> payrecords;


    /**
     * Tests for exactly 1 rather than for non-zero, so an unset field (0) and an unexpected value
     * such as 2 both give false.
     */
    public boolean canAlterreceipt() {
        return alterreceipt==1;
    }

    /**
     * Applies the same exactly-1 test as canAlterreceipt, and gives the same answer as
     * canMorereceipt(getMorereceipt()).
     */
    public boolean canMorereceipt() {
        return morereceipt==1;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getAlterorder() {
        return alterorder;
    }

    public int getAlterreceipt() {
        return alterreceipt;
    }

    public String getApplypaytime() {
        return applypaytime;
    }

    public String getCaptainid() {
        return captainid;
    }

    public String getCaptainname() {
        return captainname;
    }

    public String getCaptainphone() {
        return captainphone;
    }

    public String getCaptainskipperid() {
        return captainskipperid;
    }

    public String getChsourcename() {
        return chsourcename;
    }

    public String getContractno() {
        return contractno;
    }

    public String getEndreceiptidcard() {
        return endreceiptidcard;
    }

    public String getEndreceiptname() {
        return endreceiptname;
    }

    public String getEndreceiptphone() {
        return endreceiptphone;
    }

    public double getEndreceiptprice() {
        return endreceiptprice;
    }

    public double getEndreceiptrate() {
        return endreceiptrate;
    }

    public String getEndreceiptskipperid() {
        return endreceiptskipperid;
    }

    public int getEndreceipttype() {
        return endreceipttype;
    }

    public String getEndreceipttypestr() {
        return endreceipttypestr;
    }

    public int getGatherproof() {
        return gatherproof;
    }

    /**
     * 货品名称：父类名称(子类名称)
     */
    public String getGoodsName() {
        // Starts from the parent name. If chsourcename is null or empty, this value comes back
        // unchanged, which may itself be null or empty.
        String name = getParsourcename();
        if (!TextUtils.isEmpty(getChsourcename())) {
            if (!TextUtils.isEmpty(name)) {
                // Both names present: parsourcename "A" and chsourcename "B" give "A(B)", with no
                // space before the bracket.
                name += "(" + getChsourcename() + ")";
            } else {
                // The parent name is null or empty, so the child name alone is used without
                // brackets: a null parent and "B" give "B".
                name = getChsourcename();
            }
        }
        // Can return null, but only when both names are missing and parsourcename itself is null.
        return name;
    }

    public double getGoodsprice() {
        return goodsprice;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceid() {
        return invoiceid;
    }

    public int getInvoicestate() {
        return invoicestate;
    }

    public String getInvoicestatestr() {
        return invoicestatestr;
    }

    public String getInvoicetime() {
        return invoicetime;
    }

    public int getLimittype() {
        return limittype;
    }

    /**
     * Joins province, city and address with no separator: "P", "C", "A" gives "PCA". City and
     * address are skipped when null or empty, and so is the province. A null or empty
     * startprovince just starts the text at the city.
     */
    public String getLoadGoodsWholeAddress() {
        // new StringBuilder(String) throws NullPointerException on a null argument, so null is
        // swapped for "". An empty province adds nothing in any case, which is why a plain null
        // test is enough here.
        StringBuilder address = new StringBuilder(startprovince == null ? "" : startprovince);
        // City and address are appended with no space or separator. Province "P", a null city and
        // address "A" give "PA".
        if (!TextUtils.isEmpty(startcity)) {
            address.append(startcity);
        }
        if (!TextUtils.isEmpty(startaddress)) {
            address.append(startaddress);
        }
        // Always returns a String, never null. When all three parts are null or empty, the result
        // is the empty string.
        return address.toString();
    }

    public String getLoadbegtime() {
        return loadbegtime;
    }

    public String getLoadendtime() {
        return loadendtime;
    }

    public String getLoadport() {
        return loadport;
    }

    /**
     * Returns the stored list itself, which is null until setLoadproofs runs.
     */
    public List<String> getLoadproofs() {
        return loadproofs;
    }

    public String getLoadtime() {
        return loadtime;
    }

    public String getLoadtimestr() {
        return loadtimestr;
    }

    public double getLoadton() {
        return loadton;
    }

    public int getLoadunits() {
        return loadunits;
    }

    public String getLoadunitsstr() {
        return loadunitsstr;
    }

    public double getLosspermill() {
        return losspermill;
    }

    public double getLossweight() {
        return lossweight;
    }

    public int getMorereceipt() {
        return morereceipt;
    }

    public String getParsourcename() {
        return parsourcename;
    }

    public BigDecimal getPayadvance() {
        return payadvance;
    }

    public BigDecimal getPayend() {
        return payend;
    }

    public BigDecimal getPaystart() {
        return paystart;
    }

    public String getPaytime() {
        return paytime;
    }

    public double getPrice() {
        return price;
    }

    public String getReceipttime() {
        return receipttime;
    }

    public String getRejectremarks() {
        return rejectremarks;
    }

    public double getSettleton() {
        return settleton;
    }

    public String getShipid() {
        return shipid;
    }

    public String getShipname() {
        return shipname;
    }

    public String getShipno() {
        return shipno;
    }

    public String getSigntime() {
        return signtime;
    }

    public String getSkipperid() {
        return skipperid;
    }

    public String getSkipperidcardno() {
        return skipperidcardno;
    }

    public String getSkippername() {
        return skippername;
    }

    public String getSkipperphone() {
        return skipperphone;
    }

    public String getSourceorderid() {
        return sourceorderid;
    }

    public String getStartaddress() {
        return startaddress;
    }

    public String getStartcity() {
        return startcity;
    }

    public String getStartperson() {
        return startperson;
    }

    public String getStartphone() {
        return startphone;
    }

    public String getStartprovince() {
        return startprovince;
    }

    public String getStartreceiptidcard() {
        return startreceiptidcard;
    }

    public String getStartreceiptname() {
        return startreceiptname;
    }

    public String getStartreceiptphone() {
        return startreceiptphone;
    }

    public double getStartreceiptprice() {
        return startreceiptprice;
    }

    public double getStartreceiptrate() {
        return startreceiptrate;
    }

    public String getStartreceiptskipperid() {
        return startreceiptskipperid;
    }

    public int getStartreceipttype() {
        return startreceipttype;
    }

    public String getStartreceipttypestr() {
        return startreceipttypestr;
    }

    public int getState() {
        return state;
    }

    public String getStatestr() {
        return statestr;
    }

    public int getTaxsource() {
        return taxsource;
    }

    public String getTaxsourcestr() {
        return taxsourcestr;
    }

    public String getToncounttypestr() {
        return toncounttypestr;
    }

    public String getUnits() {
        return units;
    }

    public String getUnitsstr() {
        return unitsstr;
    }

    /**
     * Joins the unload fields the same way as the load address. A null unloadprovince is skipped,
     * and city and address drop out when they are null or empty.
     */
    public String getUnloadWholeAddress() {
        // Uses the same null guard as the load address, because StringBuilder rejects a null
        // String in its constructor.
        StringBuilder address = new StringBuilder(unloadprovince == null ? "" : unloadprovince);
        if (!TextUtils.isEmpty(unloadcity)) {
            address.append(unloadcity);
        }
        // Province "P", city "C" and an empty address give "PC", since the address step is
        // skipped.
        if (!TextUtils.isEmpty(unloadaddress)) {
            address.append(unloadaddress);
        }
        // Never null. When none of the three unload fields has text, the result is the empty
        // string.
        return address.toString();
    }

    public String getUnloadaddress() {
        return unloadaddress;
    }

    public String getUnloadcity() {
        return unloadcity;
    }

    public int getUnloadcommandstate() {
        return unloadcommandstate;
    }

    public String getUnloadcommandstatestr() {
        return unloadcommandstatestr;
    }

    public String getUnloadperson() {
        return unloadperson;
    }

    public String getUnloadphone() {
        return unloadphone;
    }

    public String getUnloadport() {
        return unloadport;
    }

    public List<String> getUnloadproofs() {
        return unloadproofs;
    }

    public String getUnloadprovince() {
        return unloadprovince;
    }

    public String getUnloadtime() {
        return unloadtime;
    }

    public String getUnloadtimestr() {
        return unloadtimestr;
    }

    public double getUnloadton() {
        return unloadton;
    }

    public String getVerifytime() {
        return verifytime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAlterorder(int alterorder) {
        this.alterorder = alterorder;
    }

    public void setAlterreceipt(int alterreceipt) {
        this.alterreceipt = alterreceipt;
    }

    public void setApplypaytime(String applypaytime) {
        this.applypaytime = applypaytime;
    }

    public void setCaptainid(String captainid) {
        this.captainid = captainid;
    }

    public void setCaptainname(String captainname) {
        this.captainname = captainname;
    }

    public void setCaptainphone(String captainphone) {
        this.captainphone = captainphone;
    }

    public void setCaptainskipperid(String captainskipperid) {
        this.captainskipperid = captainskipperid;
    }

    public void setChsourcename(String chsourcename) {
        this.chsourcename = chsourcename;
    }

    public void setContractno(String contractno) {
        this.contractno = contractno;
    }

    public void setEndreceiptidcard(String endreceiptidcard) {
        this.endreceiptidcard = endreceiptidcard;
    }

    public void setEndreceiptname(String endreceiptname) {
        this.endreceiptname = endreceiptname;
    }

    public void setEndreceiptphone(String endreceiptphone) {
        this.endreceiptphone = endreceiptphone;
    }

    public void setEndreceiptprice(double endreceiptprice) {
        this.endreceiptprice = endreceiptprice;
    }

    public void setEndreceiptrate(double endreceiptrate) {
        this.endreceiptrate = endreceiptrate;
    }

    public void setEndreceiptskipperid(String endreceiptskipperid) {
        this.endreceiptskipperid = endreceiptskipperid;
    }

    public void setEndreceipttype(int endreceipttype) {
        this.endreceipttype = endreceipttype;
    }

    public void setEndreceipttypestr(String endreceipttypestr) {
        this.endreceipttypestr = endreceipttypestr;
    }

    public void setGatherproof(int gatherproof) {
        this.gatherproof = gatherproof;
    }

    /**
     * The int overload widens its argument to double, so setGoodsprice(5) stores 5.0, the same as
     * setGoodsprice(5.0). An int argument picks this overload at compile time.
     */
    public void setGoodsprice(int goodsprice) {
        this.goodsprice = goodsprice;
    }

    public void setGoodsprice(double goodsprice) {
        this.goodsprice = goodsprice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceid(String invoiceid) {
        this.invoiceid = invoiceid;
    }

    public void setInvoicestate(int invoicestate) {
        this.invoicestate = invoicestate;
    }

    public void setInvoicestatestr(String invoicestatestr) {
        this.invoicestatestr = invoicestatestr;
    }

    public void setInvoicetime(String invoicetime) {
        this.invoicetime = invoicetime;
    }

    public void setLimittype(int limittype) {
        this.limittype = limittype;
    }

    public void setLoadbegtime(String loadbegtime) {
        this.loadbegtime = loadbegtime;
    }

    public void setLoadendtime(String loadendtime) {
        this.loadendtime = loadendtime;
    }

    public void setLoadport(String loadport) {
        this.loadport = loadport;
    }

    /**
     * Keeps the caller's list reference as is: null is accepted, and later edits to that list are
     * visible through getLoadproofs.
     */
    public void setLoadproofs(List<String> loadproofs) {
        this.loadproofs = loadproofs;
    }

    public void setLoadtime(String loadtime) {
        this.loadtime = loadtime;
    }

    public void setLoadtimestr(String loadtimestr) {
        this.loadtimestr = loadtimestr;
    }

    /**
     * Same int-to-double widening as setGoodsprice(int): setLoadton(3) stores 3.0.
     */
    public void setLoadton(int loadton) {
        this.loadton = loadton;
    }

    public void setLoadton(double loadton) {
        this.loadton = loadton;
    }

    public void setLoadunits(int loadunits) {
        this.loadunits = loadunits;
    }

    public void setLoadunitsstr(String loadunitsstr) {
        this.loadunitsstr = loadunitsstr;
    }

    /**
     * Widens to double like the other int overloads, so setLosspermill(2) makes getLosspermill
     * return 2.0.
     */
    public void setLosspermill(int losspermill) {
        this.losspermill = losspermill;
    }

    public void setLosspermill(double losspermill) {
        this.losspermill = losspermill;
    }

    /**
     * Widens the int to double, so setLossweight(7) stores 7.0, matching setLossweight(7.0).
     */
    public void setLossweight(int lossweight) {
        this.lossweight = lossweight;
    }

    public void setLossweight(double lossweight) {
        this.lossweight = lossweight;
    }

    public void setMorereceipt(int morereceipt) {
        this.morereceipt = morereceipt;
    }

    public void setParsourcename(String parsourcename) {
        this.parsourcename = parsourcename;
    }

    /**
     * Stores the given BigDecimal, null included, with no change of scale or rounding.
     */
    public void setPayadvance(BigDecimal payadvance) {
        this.payadvance = payadvance;
    }

    public void setPayend(BigDecimal payend) {
        this.payend = payend;
    }

    public void setPaystart(BigDecimal paystart) {
        this.paystart = paystart;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setReceipttime(String receipttime) {
        this.receipttime = receipttime;
    }

    public void setRejectremarks(String rejectremarks) {
        this.rejectremarks = rejectremarks;
    }

    public void setSettleton(double settleton) {
        this.settleton = settleton;
    }

    public void setShipid(String shipid) {
        this.shipid = shipid;
    }

    public void setShipname(String shipname) {
        this.shipname = shipname;
    }

    public void setShipno(String shipno) {
        this.shipno = shipno;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }

    public void setSkipperid(String skipperid) {
        this.skipperid = skipperid;
    }

    public void setSkipperidcardno(String skipperidcardno) {
        this.skipperidcardno = skipperidcardno;
    }

    public void setSkippername(String skippername) {
        this.skippername = skippername;
    }

    public void setSkipperphone(String skipperphone) {
        this.skipperphone = skipperphone;
    }

    public void setSourceorderid(String sourceorderid) {
        this.sourceorderid = sourceorderid;
    }

    public void setStartaddress(String startaddress) {
        this.startaddress = startaddress;
    }

    public void setStartcity(String startcity) {
        this.startcity = startcity;
    }

    public void setStartperson(String startperson) {
        this.startperson = startperson;
    }

    public void setStartphone(String startphone) {
        this.startphone = startphone;
    }

    public void setStartprovince(String startprovince) {
        this.startprovince = startprovince;
    }

    public void setStartreceiptidcard(String startreceiptidcard) {
        this.startreceiptidcard = startreceiptidcard;
    }

    public void setStartreceiptname(String startreceiptname) {
        this.startreceiptname = startreceiptname;
    }

    public void setStartreceiptphone(String startreceiptphone) {
        this.startreceiptphone = startreceiptphone;
    }

    public void setStartreceiptprice(double startreceiptprice) {
        this.startreceiptprice = startreceiptprice;
    }

    public void setStartreceiptrate(double startreceiptrate) {
        this.startreceiptrate = startreceiptrate;
    }

    public void setStartreceiptskipperid(String startreceiptskipperid) {
        this.startreceiptskipperid = startreceiptskipperid;
    }

    public void setStartreceipttype(int startreceipttype) {
        this.startreceipttype = startreceipttype;
    }

    public void setStartreceipttypestr(String startreceipttypestr) {
        this.startreceipttypestr = startreceipttypestr;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatestr(String statestr) {
        this.statestr = statestr;
    }

    public void setTaxsource(int taxsource) {
        this.taxsource = taxsource;
    }

    public void setTaxsourcestr(String taxsourcestr) {
        this.taxsourcestr = taxsourcestr;
    }

    public void setToncounttypestr(String toncounttypestr) {
        this.toncounttypestr = toncounttypestr;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUnitsstr(String unitsstr) {
        this.unitsstr = unitsstr;
    }

    public void setUnloadaddress(String unloadaddress) {
        this.unloadaddress = unloadaddress;
    }

    public void setUnloadcity(String unloadcity) {
        this.unloadcity = unloadcity;
    }

    public void setUnloadcommandstate(int unloadcommandstate) {
        this.unloadcommandstate = unloadcommandstate;
    }

    public void setUnloadcommandstatestr(String unloadcommandstatestr) {
        this.unloadcommandstatestr = unloadcommandstatestr;
    }

    public void setUnloadperson(String unloadperson) {
        this.unloadperson = unloadperson;
    }

    public void setUnloadphone(String unloadphone) {
        this.unloadphone = unloadphone;
    }

    public void setUnloadport(String unloadport) {
        this.unloadport = unloadport;
    }

    public void setUnloadproofs(List<String> unloadproofs) {
        this.unloadproofs = unloadproofs;
    }

    public void setUnloadprovince(String unloadprovince) {
        this.unloadprovince = unloadprovince;
    }

    public void setUnloadtime(String unloadtime) {
        this.unloadtime = unloadtime;
    }

    public void setUnloadtimestr(String unloadtimestr) {
        this.unloadtimestr = unloadtimestr;
    }

    /**
     * Widens the int to double the same way, so setUnloadton(4) and setUnloadton(4.0) store the
     * same value.
     */
    public void setUnloadton(int unloadton) {
        this.unloadton = unloadton;
    }

    public void setUnloadton(double unloadton) {
        this.unloadton = unloadton;
    }

    public void setVerifytime(String verifytime) {
        this.verifytime = verifytime;
    }

    /**
     * Static form of the morereceipt test for a raw int with no instance needed: 1 gives true, and
     * 0 or any other value gives false.
     */
    public static boolean canMorereceipt(int morereceipt) {
        return morereceipt == 1;
    }

    /**
     * Applies the exactly-1 test of canAlterreceipt to whatever int it is passed. It reads no
     * field, so the caller chooses which value to check.
     */
    public static boolean canreceipt(int alterreceipt) {
        return alterreceipt == 1;
    }

    /**
     * Returns the stored PayRecordInfo list itself, null until set, so edits through it change
     * this object.
     */
    public List<PayRecordInfo> getPayrecords() {
        return payrecords;
    }

    /**
     * Keeps the caller's reference, and null is accepted.
     */
    public void setPayrecords(List<PayRecordInfo> payrecords) {
        this.payrecords = payrecords;
    }
}
