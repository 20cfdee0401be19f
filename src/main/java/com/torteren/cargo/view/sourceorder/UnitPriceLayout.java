/*
 * A unit-price input built on EditRightSelectView. It treats unit choices as equal when their
 * names match and reads the chosen unit as an id, a formatted label and a 0 or 1 flag.
 */
package com.torteren.cargo.view.sourceorder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torteren.cargo.R;
import com.torteren.qcui.bean.Values;

import app.format.UnitFormatter;
import app.ui.widget.EditRightSelectView;
import app.util.AppUtils;

public class UnitPriceLayout extends EditRightSelectView{

    public UnitPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Only names are compared, so two units with different ids but the same name count as the
     * same; a null new value never matches.
     */
    @Override
    public boolean isSameValue(Values oldValue, Values newValue) {
        return newValue!=null&&newValue.getName().equals(oldValue.getName());
    }

    /**
     *
     * @return 0 when the selected unit name contains the tax-exclusive text, otherwise 1
     */
    public int getContainTax(){
        // With no selection or an empty name the result is also 0.
        Values values = getRightSelectValues();
        if (values!=null&&!TextUtils.isEmpty(values.getName())){
            return values.getName().contains(AppUtils.getString(R.string.common_car_num))?0:1;
        }
        return 0;
    }

    /**
     * Returns 0 when no unit is selected, otherwise the unit's int value.
     */
    public int getCurUnitId(){
       if (getRightSelectValues()==null) {
           return 0;
       }
       return getRightSelectValues().getValue();
    }

    /**
     * Returns an empty string when nothing is selected; otherwise the name passed through
     * UnitFormatter.format.
     */
    public String getCurUnitStr(){
        if (getRightSelectValues()!=null) {
            return UnitFormatter.format(getRightSelectValues().getName());
        }
        return "";
    }
}
