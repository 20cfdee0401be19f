/*
 * Adapts tax sources into selectable text rows for FilterTaxSourceView, reading and updating that
 * view's selectedTaxSource. Rows are highlighted by matching value. A click closes the view's
 * dialog if one exists, then records the chosen source and displays its name.
 */
package com.torteren.cargo.view.filter;

import android.content.Context;
import android.view.View;

import app.ui.widget.TextItemView;
import app.widget.TextListView;

import com.torteren.qccore.bean.user.Crgovos;

public class TaxSourceAdapter extends TextListView {
    public final FilterTaxSourceView taxSourceView;

    public TaxSourceAdapter(FilterTaxSourceView taxSourceView, Context context) {
        super(context);
        this.taxSourceView = taxSourceView;
    }

    @Override
    public View createView(int viewType) {
        return new TextItemView(getContext()) {
            @Override
            public void setData(Object object) {
                Crgovos.Taxsources values = (Crgovos.Taxsources) object;
                if (values != null) {
                    setValue(values.getName());
                    // Matching is by value with ==, never by name; with no selection, every row is
                    // drawn unselected.
                    boolean isSelect = taxSourceView.selectedTaxSource != null && values.getValue() == taxSourceView.selectedTaxSource.getValue();
                    setSelect(isSelect);
                }
            }
        };
    }

    @Override
    public void onItemClick(View view, Object object) {
        Crgovos.Taxsources values = (Crgovos.Taxsources) object;
        // The dismiss is null-guarded and wrapped in try/catch, so the selection is still applied
        // if closing the dialog fails.
        try {
            if (taxSourceView.dialog != null) {
                taxSourceView.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (values != null) {
            taxSourceView.selectedTaxSource = values;
            taxSourceView.setValue(values.getName());
        }
    }
}
