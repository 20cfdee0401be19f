/*
 * Provides the single-choice list of TonCountType items for the publish source order screen. Each
 * row shows a type's name and is marked selected when its value matches the value in the
 * activity's selectedTonCountType. Tapping a row closes the activity's dialog2, stores the type as
 * selectedTonCountType and writes its name into the publishSourceSelect field. The field and the
 * stored choice change together on each tap.
 */
package com.torteren.cargo.activity.sourceorder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.torteren.qccore.bean.sourceorder.TonCountType;

import app.widget.TextListView;
import app.ui.widget.TextItemView;

public class TonCountPickerAdapter extends TextListView {

    public final PublishSourceOrderActivity activity;

    public TonCountPickerAdapter(PublishSourceOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View createView(int i) {
        return new TextItemView(getContext()) {
            @Override
            public void setData(Object data) {
                TonCountType tonCountType = (TonCountType) data;
                if (tonCountType != null) {
                    setValue(tonCountType.getName());
                    // When nothing is chosen yet, selectedTonCountType is null and no row is
                    // marked.
                    setSelect(activity.selectedTonCountType != null && activity.selectedTonCountType.getValue() == tonCountType.getValue());
                }
            }
        };
    }

    @Override
    public void onItemClick(View view, Object data) {
        TonCountType tonCountType = (TonCountType) data;

        try {
            // A failed dismiss is only printed, so the choice below is still stored and shown.
            Dialog dialog = activity.dialog2;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null row item closes the dialog but keeps the previous choice and field text.
        if (tonCountType != null) {
            activity.selectedTonCountType = tonCountType;

            activity.binding.publishSourceSelect.setValue(tonCountType.getName());
        }
    }
}
