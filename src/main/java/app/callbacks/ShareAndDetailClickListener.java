/*
 * Click listener picking one of four actions by kind, with target and data cast to the types that
 * action needs. Kind 0 closes the share dialog and forwards the click only when WeChat is
 * available. Kind 1 cancels a waybill from its details screen, and kind 2 opens invoicing for a
 * waybill item. Any other kind forwards the click to a tab's own listener.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.torteren.cargo.activity.BaseWeChatShareActivity;
import com.torteren.cargo.activity.waybill.WaybillDetailsActivity;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.bean.TabBean;

import app.api.CargoApi;
import app.ui.widget.TabListView;
import app.waybill.CancelWaybillListener;
import app.waybill2.WaybillItemView;
import cargo.navigation.IntentNavigator;

/**
 * 分享和详情页面的点击事件
 */
public final class ShareAndDetailClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object data;

    public ShareAndDetailClickListener(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                BaseWeChatShareActivity activity = (BaseWeChatShareActivity) target;
                View.OnClickListener listener = (View.OnClickListener) data;
                activity.dismissShareDialog();
                // The dialog closes in every case, but the forwarded listener runs only when
                // isWeChatAvailable returns true and the listener is not null.
                if (activity.isWeChatAvailable() && listener != null) {
                    listener.onClick(v);
                }
                break;
            }
            case 1: {
                // The target is the details screen's view; its context is the enclosing
                // WaybillDetailsActivity. Its cancel dialog closes even when info is null.
                WaybillDetailsActivity activity = (WaybillDetailsActivity) ((View) target).getContext();
                WaybillInfo info = (WaybillInfo) data;
                Dialog dialog = activity.confirmDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (info != null) {
                    // A loading dialog is shown before cancelWaybill, and CancelWaybillListener
                    // gets the same activity for the response.
                    activity.showLoadingDialog(false, false);
                    CargoApi.getInstance().cancelWaybill(info.getId(), new CancelWaybillListener(activity));
                }
                break;
            }
            case 2: {
                WaybillItemView view = (WaybillItemView) target;
                WaybillInfo info = (WaybillInfo) data;
                IntentNavigator.getInstance().startInvoice(view.getContext(), info, 0, view.listTabId);
                break;
            }
            default: {
                TabListView tabView = (TabListView) target;
                TabBean tab = (TabBean) data;
                // Only the tab's own listener receives the click, and a tab whose onClickListener
                // is null ignores it.
                View.OnClickListener onClickListener = tab.onClickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                break;
            }
        }
    }
}
