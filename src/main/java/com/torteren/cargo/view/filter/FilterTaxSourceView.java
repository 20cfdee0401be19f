/*
 * Lets the user pick one of the current company's tax sources from a list dialog and shows its
 * name in a BaseSelectLayout row. On each tap the list is fetched again from CargoApi for the
 * company's current subject, so it follows changes of company or subject. No dialog opens when
 * that list is null or empty. Picking a row stores it in selectedTaxSource and writes its name;
 * the clear icon resets both, and detaching the view dismisses the dialog.
 */
package com.torteren.cargo.view.filter;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.api.CargoApi;
import app.ui.widget.TextItemView;
import app.util.AppUtils;
import app.util.DialogFactory;
import app.widget.TextListView;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qcui.view.BaseSelectLayout;

import java.util.List;

/**
 * 税源选择
 */
public class FilterTaxSourceView extends BaseSelectLayout {
    public Dialog dialog;

    /**
     * Reassigned on every tap with whatever list the company returns at that moment.
     */
    public List<Crgovos.Taxsources> taxSources;
    public Crgovos.Taxsources selectedTaxSource;

    public FilterTaxSourceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setupWithDefaults(
                1,
                8,
                AppUtils.getString(R.string.filter_tax_source),
                AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.size_24)),
                AppUtils.getString(R.string.filter_tax_source_select_hint),
                null,
                AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.size_22)),
                v -> {
                    Crgovos crgovos = CargoApi.getInstance().getCurrentCompany();
                    // Without a current company the list is null, and the tap does nothing.
                    this.taxSources = crgovos != null ? crgovos.getSubjectTaxSourceList(crgovos.getCurSubject()) : null;
                    if (this.taxSources == null || taxSources.isEmpty()) {
                        return;
                    }
                    if (dialog != null && dialog.isShowing()) {
                        return;
                    }
                    TextListView listView = new TextListView(getContext()) {
                        @Override
                        public View createView(int viewType) {
                            return new TextItemView(getContext()) {
                                @Override
                                public void setData(Object item) {
                                    Crgovos.Taxsources company = (Crgovos.Taxsources) item;
                                    if (company != null) {
                                        setValue(company.getName());
                                        // Rows are matched by value (the tax source id), so an equal tax source taken
                                        // from a fresh list is still highlighted.
                                        setSelect(FilterTaxSourceView.this.selectedTaxSource != null && company.getValue() == FilterTaxSourceView.this.selectedTaxSource.getValue());
                                    }
                                }
                            };
                        }

                        @Override
                        public void onItemClick(View view, Object item) {
                            Crgovos.Taxsources company = (Crgovos.Taxsources) item;
                            // A null row item only closes the dialog and leaves the current
                            // selection as it was.
                            FilterTaxSourceView.this.dialog.dismiss();
                            if (company != null) {
                                FilterTaxSourceView.this.selectedTaxSource = company;
                                FilterTaxSourceView.this.setValue(company.getName());
                            }
                        }
                    };
                    listView.setDataList(this.taxSources);
                    this.dialog = DialogFactory.createDialog(getContext(), listView, R.style.Theme_MobileLogistics_ListDialog);
                    // Unlike the invoice and unload state views, this view shows the dialog
                    // without checking that it is attached.
                    dialog.show();
                });

        setOnDrawableRightListener(view -> setTaxSource(null));
        setSelectType(4);
    }

    public Crgovos.Taxsources getTaxSource() {
        return selectedTaxSource==null?null:selectedTaxSource;
    }

    public void setTaxSource(Crgovos.Taxsources taxSource) {
        this.selectedTaxSource = taxSource;
        // Clearing writes an empty string into the row rather than null.
        setValue(taxSource != null ? taxSource.getName() : "");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Exceptions from dismiss are caught and printed, so they do not propagate out of the
        // detach callback.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
