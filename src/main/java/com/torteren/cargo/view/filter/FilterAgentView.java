/*
 * Turns the shared select row into a plain numeric entry field of at most 11 characters, with no
 * right-side icon.
 */
package com.torteren.cargo.view.filter;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 委托人手机号
 */
public class FilterAgentView extends BaseSelectFilterView {
    public FilterAgentView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setRightDrawable(0);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setInputFilter(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }
}
