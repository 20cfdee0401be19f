/*
 * Holds one ship entry with its skipper and captain data as a mutable bean of plain getters and
 * setters. No constructor is declared, so the implicit one leaves strings null and both flags
 * false.
 */
package com.torteren.qccore.bean.waybill;

import com.torteren.qcui.bean.QCBaseBean;

public class ShipList extends QCBaseBean {
    /**
     * Captain and iscaptain are two separate flags: isCaptain reads only captain and isIscaptain
     * reads only iscaptain, and neither setter touches the other, so code that relies on one flag
     * sees no change made through the other.
     */
    private boolean captain;
    /**
     * Captainid, id and skipperid are separate identifiers, and nothing here keeps them related.
     */
    private String captainid;
    private String id;
    private boolean iscaptain;
    private String name;
    private String shipname;
    private String shipno;
    private String skipperid;
    private String skippername;
    private String skipperphone;

    public String getCaptainid() {
        return this.captainid;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getShipname() {
        return this.shipname;
    }

    public String getShipno() {
        return this.shipno;
    }

    public String getSkipperid() {
        return this.skipperid;
    }

    public String getSkippername() {
        return this.skippername;
    }

    public String getSkipperphone() {
        return this.skipperphone;
    }

    public boolean isCaptain() {
        return this.captain;
    }

    public boolean isIscaptain() {
        return this.iscaptain;
    }

    public void setCaptain(boolean captain) {
        this.captain = captain;
    }

    public void setCaptainid(String captainid) {
        this.captainid = captainid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIscaptain(boolean iscaptain) {
        this.iscaptain = iscaptain;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShipname(String shipname) {
        this.shipname = shipname;
    }

    public void setShipno(String shipno) {
        this.shipno = shipno;
    }

    public void setSkipperid(String skipperid) {
        this.skipperid = skipperid;
    }

    public void setSkippername(String skippername) {
        this.skippername = skippername;
    }

    public void setSkipperphone(String skipperphone) {
        this.skipperphone = skipperphone;
    }
}
