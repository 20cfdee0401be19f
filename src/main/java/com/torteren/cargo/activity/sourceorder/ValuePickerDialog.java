/*
 * Shows pickerValues as a list for one of the activity's two reason rows. A tap closes the picker
 * and writes the chosen name and value back into the activity: type 0 goes to the start/receipt
 * agent and any other type to the end-receipt agent.
 */
package com.torteren.cargo.activity.sourceorder;

import android.content.Context;
import android.view.View;

import com.torteren.qcui.bean.Values;

import app.widget.TextListView;

public class ValuePickerDialog extends TextListView {

    public final DispatchShipActivity activity;
    public final int pickerType;

    public ValuePickerDialog(DispatchShipActivity activity, Context context, int type) {
        super(context);
        this.activity = activity;
        pickerType = type;
    }

    @Override
    public View createView(int viewType) {
	    return new ValuePickerItemView(this, getContext());
    }

    @Override
    public void onItemClick(View v, Object data) {
        Values value = (Values)data;
        if (activity.pickerDialog != null)
            activity.pickerDialog.dismiss();
        if (value != null) {
            if (pickerType == 0) {
                // Values above 0 show their name; 0 or less clears the text, but the value is
                // still stored as the amount type.
                activity.binding.etShipProfitfee.setValue(value.getValue() > 0 ? value.getName() : null);
                activity.secondAgentAmountType = value.getValue();
            } else {
                activity.binding.etFirstAgentProfitfee.setValue(value.getValue() > 0 ? value.getName() : null);
                activity.firstAgentAmountType = value.getValue();
            }
        }
    }

}
