/*
 * Adapts a Values entry to ShowTextItem by using its inherited name field as the display text.
 */
package com.torteren.qccore.bean.accountbalance;

import com.torteren.qcui.bean.Values;

import app.widget.ShowTextItem;

public class AccountBusinessType extends Values implements ShowTextItem {
    @Override
    public String getShowText() {
        return name;
    }
}
