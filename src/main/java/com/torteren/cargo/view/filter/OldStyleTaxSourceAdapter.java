/*
 * Adapts tax sources into selectable text rows for the older-style tax source filter, sharing
 * selection state with FilterTaxSourceViewOldStyle. A row is highlighted when its value equals the
 * view's selectedTaxSource. A click closes the view's dialog when there is one, then stores the
 * chosen source and shows its name.
 */
package com.torteren.cargo.view.filter;

import android.content.Context;
import android.view.View;

import app.ui.widget.TextItemView;
import app.widget.TextListView;

import com.torteren.qccore.bean.user.Crgovos;

public class OldStyleTaxSourceAdapter extends TextListView {
    public final FilterTaxSourceViewOldStyle oldStyleTaxSourceView;

    public OldStyleTaxSourceAdapter(FilterTaxSourceViewOldStyle oldStyleTaxSourceView, Context context) {
        super(context);
        this.oldStyleTaxSourceView = oldStyleTaxSourceView;
    }

    @Override
    public View createView(int viewType) {
        return new TextItemView(getContext()) {
            @Override
            public void setData(Object object) {
                Crgovos.Taxsources values = (Crgovos.Taxsources) object;
                if (values != null) {
                    setValue(values.getName());
                    // The comparison uses ==, and no row is highlighted until a source has been
                    // chosen.
                    boolean isSelect = oldStyleTaxSourceView.selectedTaxSource != null && values.getValue() == oldStyleTaxSourceView.selectedTaxSource.getValue();
                    setSelect(isSelect);
                }
            }
        };
    }

    @Override
    public void onItemClick(View view, Object object) {
        Crgovos.Taxsources values = (Crgovos.Taxsources) object;
        // The dialog may be null and the dismiss may throw; both are handled here, so a failed
        // close does not stop the selection from being saved.
        try {
            if (oldStyleTaxSourceView.dialog != null) {
                oldStyleTaxSourceView.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null item only closes the dialog and leaves the previous selection unchanged.
        if (values != null) {
            oldStyleTaxSourceView.selectedTaxSource = values;
            oldStyleTaxSourceView.setValue(values.getName());
        }
    }
}
