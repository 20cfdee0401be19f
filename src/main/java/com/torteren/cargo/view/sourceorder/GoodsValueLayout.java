/*
 * A goods-value input that behaves exactly like EditRightSelectView, an edit field paired with a
 * right-hand selector, adding only a DEFAULT_VALUE constant of 0.
 */
package com.torteren.cargo.view.sourceorder;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.widget.EditRightSelectView;

public class GoodsValueLayout extends EditRightSelectView {
    public static final int DEFAULT_VALUE =0;

    public GoodsValueLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
