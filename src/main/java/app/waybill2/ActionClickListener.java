/*
 * Shared click handler whose action, fixed in the constructor, picks one of three behaviours. Each
 * behaviour casts the stored view and info to the types it needs. Action 0 opens waybill operate
 * from a WaybillItemView, and action 1 dials a number from a ServerCallView. Any other value
 * forwards the click to a TabBean's own listener and closes a QuickEntryPopup.
 */
package app.waybill2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.bean.TabBean;
import com.torteren.qcui.view.ServerCallView;

import app.popup.QuickEntryPopup;
import cargo.navigation.IntentNavigator;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * view and info are untyped, so the caller must pair them to match action; a mismatched pair
     * makes onClick throw ClassCastException.
     */
    public ActionClickListener(Object view, Object info, int action) {
        this.type = action;
        this.view = view;
        this.info = info;
    }

    public final int type;

    public final Object view;

    public final Object info;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                WaybillItemView itemView = (WaybillItemView) view;
                IntentNavigator.getInstance().startWaybillOperate(itemView.getContext(), (WaybillInfo) info, 8, 0);
                break;
            }
            case 1: {
                ServerCallView callView = (ServerCallView) view;
                String phone = (String) info;
                Context context = callView.getContext();
                // A null or empty number skips dialing. ACTION_DIAL only opens the dialer with the
                // number filled in, and FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
                // it.
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            }
            default: {
                QuickEntryPopup popup = (QuickEntryPopup) view;
                TabBean tab = (TabBean) info;
                View.OnClickListener listener = tab.onClickListener;
                if (listener != null) {
                    listener.onClick(v);
                }
                // The popup is dismissed whether or not the tab had a listener of its own.
                popup.dismiss();
                break;
            }
        }
    }
}
