/*
 * A path-loss input built on EditRightSelectView, exposing the unit chosen in its right-hand
 * selector.
 */
package com.torteren.cargo.view.sourceorder;

import android.content.Context;
import android.util.AttributeSet;

import com.torteren.qcui.bean.Values;

import app.ui.widget.EditRightSelectView;

public class PathLossLayout  extends EditRightSelectView {
    public static final int DEFAULT_VALUE =0;
    public PathLossLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Returns the raw selected Values, which is null when nothing has been chosen.
     */
    public Values getSelectLoseUnit(){
        return getRightSelectValues();
    }
}
