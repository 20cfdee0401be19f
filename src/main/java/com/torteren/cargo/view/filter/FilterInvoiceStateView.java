/*
 * Offers three fixed invoice states, with values 0 to 2, in a list dialog and shows the chosen
 * state's name in the select row. Each tap builds a fresh TextListView over options and marks the
 * row whose value equals the current invoiceState. A row click dismisses the dialog and stores the
 * option. The clear icon sets the state back to null, and detaching the view dismisses a dialog
 * that is still showing.
 */
package com.torteren.cargo.view.filter;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.ui.widget.TextItemView;
import app.util.AppUtils;
import app.util.DialogFactory;
import app.widget.TextListView;

import com.torteren.cargo.R;
import com.torteren.qcui.bean.Values;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票状态选择
 */
public class FilterInvoiceStateView extends BaseSelectFilterView {
    public static final int DEFAULT_VALUE = 0;
    public Dialog dialog;
    public Values invoiceState;
    /**
     * Filled once in the constructor and not changed here, so the empty check in the click handler
     * does not trigger for this view.
     */
    public List<Values> options=new ArrayList<>();

    public FilterInvoiceStateView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        options.add(new Values(0,"未申请"));
        options.add(new Values(1,"申请中"));
        options.add(new Values(2,"已开票"));

        configure(
                AppUtils.getString(R.string.filter_invoice_state),
                AppUtils.getString(R.string.filter_invoice_sate_select_hint),
                4,
                v -> {
                    if (options == null || options.isEmpty()) {
                        return;
                    }
                    // A tap while the list is showing is ignored, so only one dialog is tracked in
                    // the dialog field.
                    if (dialog != null && dialog.isShowing()) {
                        return;
                    }
                    TextListView listView = new TextListView(getContext()) {
                        @Override
                        public View createView(int viewType) {
                            return new TextItemView(getContext()) {
                                @Override
                                public void setData(Object item) {
                                    Values option = (Values) item;
                                    if (option != null) {
                                        setValue(option.getName());
                                        // Rows are compared by value, not by object, so a state
                                        // set from outside is highlighted when its value matches.
                                        setSelect(FilterInvoiceStateView.this.invoiceState != null && option.getValue() == FilterInvoiceStateView.this.invoiceState.getValue());
                                    }
                                }
                            };
                        }

                        @Override
                        public void onItemClick(View view, Object item) {
                            Values option = (Values) item;
                            // The dialog is dismissed before the selection is stored; a null item
                            // only closes it.
                            FilterInvoiceStateView.this.dialog.dismiss();
                            if (option != null) {
                                FilterInvoiceStateView.this.invoiceState = option;
                                FilterInvoiceStateView.this.setValue(option.getName());
                            }
                        }
                    };
                    listView.setDataList(options);
                    this.dialog = DialogFactory.createDialog(getContext(), listView, R.style.Theme_MobileLogistics_ListDialog);
                    // The dialog is created even when the view is detached, but it is only shown
                    // while the view is attached.
                    if (isAttachedToWindow()) {
                        dialog.show();
                    }
                });
        this.setOnDrawableRightListener(view -> setInvoiceState(null));
    }

    public Values getInvoiceState() {
        return invoiceState;
    }

    public void setInvoiceState(Values invoiceState) {
        this.invoiceState = invoiceState;
        setValue(invoiceState!=null?invoiceState.getName():null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
