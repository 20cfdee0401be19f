/*
 * Adapts a list of Values into selectable text rows for the invoice-state filter, reading and
 * writing the selection on the owning FilterInvoiceStateView. Each row is highlighted when its
 * value equals that view's invoiceState. A click closes the view's dialog, then stores the choice
 * and shows its name.
 */
package com.torteren.cargo.view.filter;

import android.content.Context;
import android.view.View;

import app.ui.widget.TextItemView;
import app.widget.TextListView;

import com.torteren.qcui.bean.Values;

public class InvoiceStateAdapter extends TextListView {
    public final FilterInvoiceStateView stateView;

    public InvoiceStateAdapter(FilterInvoiceStateView stateView, Context context) {
        super(context);
        this.stateView = stateView;
    }

    @Override
    public View createView(int viewType) {
        return new TextItemView(getContext()) {
            @Override
            public void setData(Object object) {
                Values values = (Values) object;
                if (values != null) {
                    setValue(values.getName());
                    // Rows are matched by the int value, not the name; with no state chosen yet,
                    // no row is highlighted.
                    boolean isSelect = stateView.invoiceState != null && values.getValue() == stateView.invoiceState.getValue();
                    setSelect(isSelect);
                }
            }
        };
    }

    @Override
    public void onItemClick(View view, Object object) {
        Values values = (Values) object;
        // The dismiss is called without a null check, so stateView.dialog must be set before any
        // row is clicked; the dialog closes even when the item is null.
        stateView.dialog.dismiss();
        if (values != null) {
            stateView.invoiceState = values;
            stateView.setValue(values.getName());
        }
    }
}
