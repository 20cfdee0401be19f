/*
 * Provides the single-choice list of Values items for the dispatch ship screen. Each row shows an
 * item's name and is marked selected when its value matches the value in the activity's
 * selectedTab. Tapping a row closes the activity's alertDialog, stores the item as selectedTab and
 * shows its name as the unit of the amount view.
 */
package com.torteren.cargo.activity.sourceorder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.torteren.qcui.bean.Values;

import app.widget.TextListView;
import app.ui.widget.TextItemView;

public class DispatchShipPickerAdapter extends TextListView {

    public final DispatchShipActivity activity;

    public DispatchShipPickerAdapter(DispatchShipActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View createView(int i) {
        return new TextItemView(getContext()) {
            @Override
            public void setData(Object data) {
                Values values = (Values) data;
                if (values != null) {
                    setValue(values.getName());
                    // A null selectedTab marks no row, so the list opens with nothing chosen until
                    // the first tap.
                    setSelect(activity.selectedTab != null && activity.selectedTab.getValue() == values.getValue());
                }
            }
        };
    }

    @Override
    public void onItemClick(View view, Object data) {
        Values values = (Values) data;

        try {
            Dialog dialog = activity.alertDialog;
            // A failed dismiss is only printed, so the tapped choice is still applied below.
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (values != null) {
            activity.selectedTab = values;

            activity.binding.amountView.setUnit(values.getName());
        }
    }
}
