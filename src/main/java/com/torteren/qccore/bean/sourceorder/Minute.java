/*
 * Bottom level of the nesting: one describe string, returned unchanged by both getDescribe and
 * getShowText.
 */
package com.torteren.qccore.bean.sourceorder;

import com.torteren.qcui.bean.QCBaseBean;

import app.widget.ShowTextItem;

public class Minute extends QCBaseBean implements ShowTextItem {
    private String describe;

    public String getDescribe() {
        return describe;
    }

    @Override
    public String getShowText() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
