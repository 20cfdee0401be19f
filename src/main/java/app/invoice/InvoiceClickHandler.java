/*
 * Routes a click to one of three actions chosen by kind, casting target and extra to the types
 * that action needs. Kind 0 asks the invoice details screen to confirm recalling the invoice, and
 * the confirm button gets a ClickDispatcher with kind 1. Kind 1 restarts the app update for the
 * given version info. Every other kind closes an AppVersionView dialog, marks it cancelled and
 * forwards the click. If target or extra does not match the kind, the casts throw
 * ClassCastException.
 */
package app.invoice;

import android.view.View;

import com.torteren.cargo.invoice.InvoiceRecordDetailsActivity;
import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.qcui.base.AppVersionUpdateActivity;
import com.torteren.qcui.bean.AppVersionInfo;

import app.ui.widget.AppVersionView;
import app.util.AppUtils;
import app.waybill.ClickDispatcher;
import com.torteren.cargo.R;

public final class InvoiceClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Only 0 and 1 are matched exactly; any other value falls to
     * the version-view branch.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public InvoiceClickHandler(Object target, Object extra, int kind) {
        this.kind = kind;     // 指定类型
        this.target = target; // 调用者（activity / view / dialog）
        this.extra = extra;   // 额外参数（data / listener / value）
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                InvoiceRecordDetailsActivity activity =
                        (InvoiceRecordDetailsActivity) target;
                InvoiceInfo invoiceInfo = (InvoiceInfo) extra;
                int defaultValue = InvoiceRecordDetailsActivity.DEFAULT_VALUE11;

                // Only the dialog is shown here. The recall itself runs later, when the confirm
                // button fires the ClickDispatcher that holds the activity and the invoice.
                activity.showConfirmDialog(
                        AppUtils.getString2(R.string.confirm_recall_invoice),
                        AppUtils.getString2(R.string.cancel_2),
                        AppUtils.getString2(R.string.confirm_2),
                        new ClickDispatcher(activity, invoiceInfo, 1),
                        null);
                break;
            }

            case 1: {
                AppVersionUpdateActivity activity =
                        (AppVersionUpdateActivity) target;
                AppVersionInfo appVersionInfo = (AppVersionInfo) extra;
                int defaultValue = AppVersionUpdateActivity.DEFAULT_VALUE;

                activity.resetUpdate(appVersionInfo);
                break;
            }
            default: {
                AppVersionView appVersionView =
                        (AppVersionView) target;
                View.OnClickListener listener =
                        (View.OnClickListener) extra;

                int defaultValue = AppVersionView.DEFAULT_VALUE;

                // The cancelled flag is set after the dismiss and before the forwarded listener
                // runs, so that listener already sees the view as cancelled.
                appVersionView.dismissDialog();
                appVersionView.cancelled = true;

                // extra may be null for this kind; then the click only closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                break;
            }
        }
    }
}
