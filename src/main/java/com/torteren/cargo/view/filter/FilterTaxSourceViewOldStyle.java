/*
 * Offers the same tax source choice as FilterTaxSourceView, but on a BaseSelectFilterView, with
 * the dialog logic in showTaxSourceDialog and the rows supplied by OldStyleTaxSourceAdapter. The
 * list is fetched again from the current company on every tap, and no dialog opens when there is
 * no company or the list is empty. The clear icon calls setTaxSource(null), which sets both the
 * selection and the row text to null.
 */
package com.torteren.cargo.view.filter;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;

import app.api.CargoApi;
import app.util.AppUtils;
import app.util.DialogFactory;
import app.widget.TextListView;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.user.Crgovos;

import java.util.List;

/**
 * 税源选择
 */
public class FilterTaxSourceViewOldStyle extends BaseSelectFilterView {
    public static final int DEFAULT_VALUE = 0;
    public Dialog dialog;
    public List<Crgovos.Taxsources> taxSources;
    public Crgovos.Taxsources selectedTaxSource;

    public FilterTaxSourceViewOldStyle(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        configure(
                AppUtils.getString(R.string.filter_tax_source),
                AppUtils.getString(R.string.filter_tax_source_select_hint),
                4,
                v -> showTaxSourceDialog());
        setOnDrawableRightListener(view -> setTaxSource(null));
    }

    public Crgovos.Taxsources getTaxSource() {
        // Returns the stored selection, which is null when nothing has been picked or after
        // clearing.
        return selectedTaxSource==null?null:selectedTaxSource;
    }

    public void setTaxSource(Crgovos.Taxsources taxSource) {
        this.selectedTaxSource = taxSource;
        setValue(taxSource != null ? taxSource.getName() : null);
    }

    public void showTaxSourceDialog() {
        Crgovos crgovos = CargoApi.getInstance().getCurrentCompany();
        this.taxSources = crgovos != null ? crgovos.getSubjectTaxSourceList(crgovos.getCurSubject()) : null;
        if (this.taxSources == null || taxSources.isEmpty()) {
            return;
        }
        // A second tap while the dialog shows leaves the open dialog in place.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        TextListView<Crgovos.Taxsources> listView = new OldStyleTaxSourceAdapter(FilterTaxSourceViewOldStyle.this, getContext());
        listView.setDataList(this.taxSources);
        this.dialog = DialogFactory.createDialog(getContext(), listView, R.style.Theme_MobileLogistics_ListDialog);


        dialog.show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismiss errors during detach are caught and printed instead of propagating.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
