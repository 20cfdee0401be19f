/*
 * Routes one View click to one of five actions, chosen by the integer kind given at construction.
 * Each action casts the stored target and data to the types it expects. Kind 0 closes a share
 * dialog and forwards the click. Kinds 1 and 2 start cancel requests for a waybill and an invoice,
 * with result listeners built from the same objects. Kind 3 opens the unload screen for a waybill,
 * and any other value handles an app update prompt. The caller must pair kind with matching target
 * and data types, or the click fails at the cast.
 */
package app.callbacks;

import android.view.View;

import com.torteren.cargo.activity.BaseWeChatShareActivity;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.invoice.InvoiceRecordListActivity;
import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.qccore.bean.sourceorder.DispatchShipParams;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.base.AppVersionUpdateActivity;
import com.torteren.qcui.bean.AppVersionInfo;

import app.api.CargoApi;
import app.core.MainApplication;
import app.sourceorder.DispatchSubmitListener;
import app.waybill2.WaybillItemView;
import cargo.navigation.IntentNavigator;

/**
 * 监听点击事件集合
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor. Values 0 to 3 each select their own branch in onClick, and
     * every other value falls to the update-prompt branch.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public ActionClickListener(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                BaseWeChatShareActivity activity = (BaseWeChatShareActivity) target;
                // The forwarded listener may be null, in which case the click only closes the
                // share dialog.
                View.OnClickListener listener = (View.OnClickListener) data;
                activity.dismissShareDialog();
                if (listener != null) {
                    listener.onClick(v);
                }
                break;
            }
            case 1: {
                DispatchShipActivity activity = (DispatchShipActivity) target;
                DispatchShipParams params = (DispatchShipParams) data;
                // The confirm dialog is hidden before the cancel request, and
                // DispatchSubmitListener receives the result.
                activity.dismissDialog();
                CargoApi.getInstance().cancelWaybill(params.getWaybillorderid(), new DispatchSubmitListener(activity, params));
                break;
            }
            case 2: {
                InvoiceRecordListActivity activity = (InvoiceRecordListActivity) target;
                InvoiceInfo info = (InvoiceInfo) data;
                // The loading dialog is shown before the request is sent, and
                // InvoiceSubmitListener receives the result with the same activity and info.
                activity.showLoadingDialog(false, false);
                CargoApi.getInstance().cancelInvoice(info.getId(),
                        new com.torteren.cargo.invoice.InvoiceSubmitListener(activity, info));
                break;
            }
            case 3: {
                WaybillItemView view = (WaybillItemView) target;
                WaybillInfo info = (WaybillInfo) data;
                IntentNavigator.getInstance().startUnloadCommand(view.getContext(), info);
                break;
            }
            default: {
                AppVersionUpdateActivity activity = (AppVersionUpdateActivity) target;
                AppVersionInfo info = (AppVersionInfo) data;
                // A forced update exits the app and finishes the task stack. A null info goes on
                // to resetUpdate.
                if (info != null && info.isForce()) {
                    ((MainApplication) activity.getApplication()).exitApp();
                    activity.finishAffinity();
                } else {
                    activity.resetUpdate(info);
                }
                break;
            }
        }
    }
}
