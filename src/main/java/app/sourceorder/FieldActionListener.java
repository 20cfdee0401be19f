/*
 * Serves two callbacks whose meaning depends on both kind and target. A checkbox change either
 * clears the electronic-invoice check (kind 2) or selects or deselects every role on the
 * role-picking screen (any other kind). A right-drawable click clears the need-ship field (kind
 * 0), opens the pay-type picker (kind 1) or clears an invoice-state filter (any other kind). The
 * same kind number points to different screens in the two methods, so a listener must only be
 * attached to the callback its kind was built for.
 */
package app.sourceorder;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.PublishSourceOrderActivity;
import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.cargo.activity.waybill.ReceiptTypeAdapter;
import com.torteren.cargo.invoice.BaseInvoiceActivity;
import com.torteren.cargo.shipperaccount.SelectRoleActivity;
import com.torteren.cargo.view.filter.FilterInvoiceStateView;
import com.torteren.qccore.bean.accountconfig.QcRole;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.view.check.CheckboxView;
import com.torteren.qcui.view.edit.DrawableEditText;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.DialogFactory;
import app.widget.TextListView;

public final class FieldActionListener implements DrawableEditText.OnDrawableRightClickListener, CheckboxView.CheckChangeListener {

    public final int kind;
    public final Object target;


    public FieldActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckChanged(boolean z) {
        switch (this.kind) {
            case 2:
                BaseInvoiceActivity baseInvoiceActivity = (BaseInvoiceActivity) this.target;
                // The new state z is ignored, and the electronic checkbox is always set to
                // unselected.
                baseInvoiceActivity.binding.checkElectronic.setCheckDrawableSelect(false);
                return;
            default:
                SelectRoleActivity selectRoleActivity = (SelectRoleActivity) this.target;
                List<QcRole> dataList = selectRoleActivity.binding.roleListView.getDataList();
                // A null role list leaves both the list and the counter text untouched.
                if (dataList != null) {
                    List<QcRole> list = new ArrayList();
                    int size = dataList.size();
                    int i = 0;
                    // Null entries are skipped, so they are neither changed nor counted.
                    for (int i2 = 0; i2 < size; i2++) {
                        QcRole qcRole = dataList.get(i2);
                        if (qcRole != null) {
                            qcRole.isSelect = z;
                            list.add(qcRole);
                        }
                    }
                    // The roles are changed in place, so the adapter is notified for the list to
                    // redraw their new state.
                    selectRoleActivity.binding.roleListView.notifyAdapterChanged();
                    // The counter shows selected against total. With five entries of which one is
                    // null, checking gives 4 and 4, and unchecking gives 0 and 4.
                    if (z) {
                        i = 0 + list.size();
                    }
                    selectRoleActivity.binding.selectAllView.setCheckText(String.format(AppUtils.getString2(R.string.selected_item), i, list.size()));
                    return;
                }
                return;
        }
    }

    @Override // com.torteren.qcui.view.edit.DrawableEditText.OnDrawableRightClickListener
    public final void onRightClick(DrawableEditText drawableEditText) {
        switch (this.kind) {
            case 0:
                ((PublishSourceOrderActivity) this.target).binding.needShipView.setValue(null);
                return;
            case 1:
                PayActivity payActivity = (PayActivity) this.target;
                List<Values> list = payActivity.payTypes;
                // The picker opens only when pay types are loaded and isDialogShowable allows it
                // for the current dialog3.
                if (list != null && !list.isEmpty() && payActivity.isDialogShowable(payActivity.dialog3)) {
                    TextListView<Values> receiptTypeAdapter = new ReceiptTypeAdapter(payActivity, payActivity);
                    receiptTypeAdapter.setDataList(payActivity.payTypes);
                    // Each opening builds a fresh list view and dialog, and stores the dialog in
                    // dialog3 for the next isDialogShowable check.
                    payActivity.dialog3 = DialogFactory.createDialog(payActivity, receiptTypeAdapter, R.style.common_SelectDialog_Trans);
                    payActivity.dialog3.show();
                    return;
                }
                return;
            default:
                // Passing null to setInvoiceState clears the filter.
                int i = FilterInvoiceStateView.DEFAULT_VALUE;
                ((FilterInvoiceStateView) this.target).setInvoiceState(null);
                return;
        }
    }
}
