/*
 * A load-tonnage input built on EditRightSelectView, whose right-hand selector holds the unit.
 */
package com.torteren.cargo.view.sourceorder;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.widget.EditRightSelectView;

public class LoadTonLayout extends EditRightSelectView {
    public static final int DEFAULT_VALUE =0;
    public LoadTonLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Returns the selected unit's int value, or DEFAULT_VALUE (0) when no unit has been chosen.
     */
    public int getLoadToneUnit(){
         return getRightSelectValues()==null? DEFAULT_VALUE :getRightSelectValues().getValue();
   }


}
