/*
 * Selectable item with a selected flag, a page count and a selection mode.
 */
package com.torteren.qccore.bean;

import com.torteren.qcui.bean.QCBaseBean;

public class SelectBean extends QCBaseBean {
    /**
     * Mode codes: 0 none, 1 some, 2 all.
     */
    public interface SelectAction {
        int NONE = 0;
        int SOME = 1;
        int ALL = 2;
    }
    public boolean isSelect;
    public int pageCount;
    public int selectAction;
}
