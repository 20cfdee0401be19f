/*
 * Dispatches a view click to one of four handlers, each casting its target and data to the types
 * that handler expects. Action 0 clears the cache, but only when the cached size is above zero.
 * Action 1 opens an invoice preview built from the InvoiceInfo fields, and action 2 opens role
 * selection for an account. Any other action forwards waybill action code 3 to the item view. The
 * constructor takes plain Objects, so a mismatched pair only fails with ClassCastException when
 * the view is clicked.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import accountui.AccountItemView;
import app.invoice.InvoiceInfoView;
import app.math.DecimalUtils;
import app.util.CacheManager;
import app.waybill2.WaybillItemView;
import cargo.navigation.IntentNavigator;
import com.torteren.qccore.bean.accountconfig.QcAccount;
import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.qccore.bean.waybill.WaybillInfo;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * The owner of the click: a result listener, an invoice view, an account row or a waybill row,
     * depending on the action.
     */
    public final Object target;
    /**
     * The value the click acts on, such as the cache size, an invoice, an account or a waybill.
     */
    public final Object data;
    public final int action;

    public ActionClickListener2(Object target, Object data, int action) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    SettingsResultListener resultListener = (SettingsResultListener) target;
                    Double cacheSize = (Double) data;
                    // With a size of 0.0 nothing happens and no loading dialog appears. A size
                    // such as 2.5 shows the dialog, and ClearCacheCallback dismisses it on either
                    // outcome.
                    if (DecimalUtils.isGreater(cacheSize, 0.0)) {
                        resultListener.activity.showLoadingDialog(false, false);
                        // The callback gets the same result listener so it can reach the settings
                        // activity and its binding.
                        CacheManager.clearCache(new ClearCacheCallback(resultListener));
                    }
                    return;
                }
            case 1:
                {
                    // The invoice view is only used as a FrameLayout, to supply a Context for
                    // navigation.
                    FrameLayout infoView = (InvoiceInfoView) target;
                    InvoiceInfo invoiceInfo = (InvoiceInfo) data;
                    IntentNavigator.getInstance()
                            .startInvoicePreviewSimple(infoView.getContext(), null, invoiceInfo.getShowton(), invoiceInfo.getId(),
                            invoiceInfo.getAddresstype(), invoiceInfo.getUnloadaddresstype(), invoiceInfo.getShowbankaccounttype(),
                            invoiceInfo.getShowaddressteltype(), null, null);
                    return;
                }
            case 2:
                {
                    FrameLayout accountView = (AccountItemView) target;
                    QcAccount account = (QcAccount) data;
                    Intent intent = new Intent();
                    // Role selection receives the account id plus an extra "actionSource" set to
                    // 1.
                    intent.putExtra("actionSource", 1);
                    IntentNavigator.getInstance().startSelectRole(accountView.getContext(), account.getId(), intent);
                    return;
                }
            default:
                {
                    WaybillItemView itemView = (WaybillItemView) target;
                    WaybillInfo waybillInfo = (WaybillInfo) data;
                    // The waybill and the fixed code 3 go back to the row, which decides what to
                    // do with them.
                    itemView.onItemAction(waybillInfo, 3);
                    return;
                }
        }
    }
}
