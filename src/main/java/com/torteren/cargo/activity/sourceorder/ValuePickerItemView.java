/*
 * Single row of the value picker; it shows a value's name and marks it selected when it matches
 * the amount type already stored for that dialog's agent.
 */
package com.torteren.cargo.activity.sourceorder;

import android.content.Context;

import com.torteren.qcui.bean.Values;

import app.ui.widget.TextItemView;

public class ValuePickerItemView extends TextItemView {

    public final ValuePickerDialog dialog;

    public ValuePickerItemView(ValuePickerDialog valueDialog, Context context) {
        super(context);
        dialog = valueDialog;
    }

    @Override
    public void setData(Object data) {
        Values value = (Values)data;
        setValue(value.getName());
        // The stored type must be positive and equal, so a value of 0 is never shown as selected.
        if (dialog.pickerType == 0)
            setSelect(dialog.activity.secondAgentAmountType > 0 && dialog.activity.secondAgentAmountType == value.getValue());
        else
            setSelect(dialog.activity.firstAgentAmountType > 0 && dialog.activity.firstAgentAmountType == value.getValue());
    }

}
