/*
 * Handles two inputs on BaseInvoiceActivity: a checkbox change and a picked bank account display
 * type. Any check change turns off the paper checkbox's selected drawable, whatever isChecked is.
 * A picked item is stored as showBankAccountType, and its name is shown in the selector.
 */
package app.invoice;

import com.torteren.cargo.invoice.BaseInvoiceActivity;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.listener.OnItemClickListener;
import com.torteren.qcui.view.check.CheckboxView;

public final class InvoiceSelectListener implements CheckboxView.CheckChangeListener, OnItemClickListener {
    public final BaseInvoiceActivity activity;
    public InvoiceSelectListener(BaseInvoiceActivity invoiceActivity) {
        activity = invoiceActivity;
    }
    @Override
    public void onCheckChanged(boolean isChecked) {
        activity.binding.checkPaper.setCheckDrawableSelect(false);
    }
    @Override
    public void onItemClick(Object item) {
        // The picked item must be a Values; anything else throws ClassCastException.
        activity.showBankAccountType = (Values)item;
        activity.binding.bankAccountTypeSelect.setValue(activity.showBankAccountType.getName());
    }
}
