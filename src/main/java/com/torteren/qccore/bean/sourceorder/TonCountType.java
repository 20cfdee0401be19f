/*
 * A Values option for ton count types that shows its inherited name as display text.
 */
package com.torteren.qccore.bean.sourceorder;

import com.torteren.qcui.bean.Values;

import app.widget.ShowTextItem;

public class TonCountType extends Values implements ShowTextItem {

    @Override
    public String getShowText() {
        return name;
    }
}
