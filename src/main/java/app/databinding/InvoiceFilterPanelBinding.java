package app.databinding;

import android.widget.RelativeLayout;

import com.torteren.cargo.view.filter.FilterTaxSourceView;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.dateselect.BaseFilterTimeView;

/**
 * Views of the invoice-record filter panel: the reset/confirm bar, the apply-date range and the
 * tax source picker.
 */
public final class InvoiceFilterPanelBinding {
  public final RelativeLayout root;

  public final QcBaseActionView actionView;

  public final BaseFilterTimeView timeView;

  public final FilterTaxSourceView taxSourceView;

  public InvoiceFilterPanelBinding(RelativeLayout root, QcBaseActionView actionView,
      BaseFilterTimeView timeView, FilterTaxSourceView taxSourceView) {
    this.root = root;
    this.actionView = actionView;
    this.timeView = timeView;
    this.taxSourceView = taxSourceView;
  }
}
