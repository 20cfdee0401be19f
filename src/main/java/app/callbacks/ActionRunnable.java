/*
 * Runs one of two actions chosen by kind. Kind 0 treats target as a skin name and loads it through
 * the SkinManager singleton. Any other kind treats target as a BatchInvoiceListActivity and shows
 * a toast asking the user to select waybills.
 */
package app.callbacks;

import app.util.AppUtils;
import app.skin.SkinManager;

import com.torteren.cargo.waybill.BatchInvoiceListActivity;
import com.torteren.cargo.R;

public final class ActionRunnable implements Runnable{
    public final int kind;
    public final Object target;
    public ActionRunnable(Object target, int id) {
        this.kind = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SkinManager.SingletonHolder.INSTANCE.loadSkin((String)this.target);
                break;
            default:
                BatchInvoiceListActivity batchInvoiceListActivity = (BatchInvoiceListActivity)this.target;
                batchInvoiceListActivity.showToast(AppUtils.getString2(R.string.toast_select_invoice_waybill));
                break;
        }
    }
}
