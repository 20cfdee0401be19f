/*
 * Holds a save reply: an int savestate and a savemsg text, each with a getter and setter and no
 * interpretation in this class.
 */
package com.torteren.qccore.bean.sourceorder;

import com.torteren.qcui.bean.QCBaseBean;

public class PublishSource extends QCBaseBean {

    /**
     * savestate : 0
     * savemsg :
     */

    private int savestate;
    private String savemsg;

    public int getSavestate() {
        return savestate;
    }

    public void setSavestate(int savestate) {
        this.savestate = savestate;
    }

    public String getSavemsg() {
        return savemsg;
    }

    public void setSavemsg(String savemsg) {
        this.savemsg = savemsg;
    }
}
