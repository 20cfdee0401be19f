/*
 * Holds the reply to a dispatch submission: a message, the waybill id and an int save state, which
 * dispatchSuccess reduces to a boolean.
 */
package com.torteren.qccore.bean.sourceorder;

import com.torteren.qcui.bean.QCBaseBean;

public class DispatchShipResult extends QCBaseBean {


    /**
     * statemsg :
     * waybillorderid :
     * waybillsavestate : -22
     */

    private String statemsg;
    private String waybillorderid;
    private int waybillsavestate;

    public void setStatemsg(String statemsg) {
        this.statemsg = statemsg;
    }

    public void setWaybillorderid(String waybillorderid) {
        this.waybillorderid = waybillorderid;
    }

    public void setWaybillsavestate(int waybillsavestate) {
        this.waybillsavestate = waybillsavestate;
    }

    /**
     * Text returned alongside the state; dispatchSuccess does not look at it.
     */
    public String getStatemsg() {
        return statemsg;
    }

    public String getWaybillorderid() {
        return waybillorderid;
    }

    public int getWaybillsavestate() {
        return waybillsavestate;
    }

    /**
     * 是否派单提交成功
     */
    public boolean dispatchSuccess(){
        // True only for states 1 and 2; any other value, including the 0 an unset field holds,
        // gives false.
        if (waybillsavestate == 1 || waybillsavestate == 2) {
          return true;
        }
        return false;
    }
}
