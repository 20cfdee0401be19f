/*
 * Serializable base for the beans, adding a public int view type and a private selection flag that
 * start at 0 and false.
 */
package com.torteren.qcui.bean;

import java.io.Serializable;

public class QCBaseBean implements Serializable{
    public int viewType;
    private boolean isViewSelect;

    public int getViewType() {
        return viewType;
    }

    public boolean isViewSelect() {
        return isViewSelect;
    }

    public void setViewSelect(boolean viewSelect) {
        isViewSelect = viewSelect;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
