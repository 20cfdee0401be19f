/*
 * One click handler shared by several kinds of row, which picks its branch from actionType. 0
 * opens the account editor for a QcAccount, 1 opens role menu settings for a QcRole, 2 opens
 * invoice record details for a WaybillInfo, and 3 opens a waybill. Any other value forwards to
 * BaseLoginView.onAgreementConfirmed. target and data are stored untyped and cast only inside
 * onClick, so the creator must pair each type code with the matching view and payload; a mismatch
 * fails with ClassCastException at click time, not at construction.
 */
package accountui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.cargo.invoice.InvoiceRecordDetailsActivity;
import com.torteren.cargo.shipperaccount.AddAndEditAccountActivity;
import com.torteren.cargo.shipperaccount.RoleMenusConfigListActivity;
import com.torteren.cargo.view.WaybillTimelineView;
import com.torteren.qccore.bean.accountconfig.QcAccount;
import com.torteren.qccore.bean.accountconfig.QcRole;
import com.torteren.qccore.bean.waybill.WaybillInfo;

import java.util.Objects;

import app.login3.BaseLoginView;
import cargo.navigation.IntentNavigator;
import app.util.AppUtils;
import app.waybill2.WaybillItemView;
import com.torteren.cargo.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 3 have their own cases and every other value
     * falls to the default branch.
     */
    public final int actionType;
    /**
     * The view that created the listener; its context launches the next screen, and in the default
     * branch it must be a BaseLoginView.
     */
    public final Object target;
    /**
     * Payload cast per branch: QcAccount, QcRole, WaybillInfo, or a View.OnClickListener in the
     * default branch.
     */
    public final Object data;

    public ActionClickListener(ViewGroup viewGroup, Object obj, int type) {
        actionType = type;
        target = viewGroup;
        data = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                AccountItemView accountItemView = (AccountItemView) target;
                QcAccount qcAccount = (QcAccount) data;
                // Throws NullPointerException for a null view before any Intent is built.
                Objects.requireNonNull(accountItemView);
                Intent intent = new Intent();
                // The whole account object travels under "data", which compiles only because
                // QcAccount fits one of the Parcelable or Serializable putExtra overloads.
                intent.putExtra("data", qcAccount);
                IntentNavigator navigator = IntentNavigator.getInstance();
                Context context = accountItemView.getContext();
                String title = AppUtils.getString2(R.string.edit_account);
                Objects.requireNonNull(navigator);
                intent.putExtra("title", title);
                navigator.launchActivity(context, AddAndEditAccountActivity.class, intent);
                return;
            case 1:
                RoleItemView roleItemView = (RoleItemView) target;
                QcRole qcRole = (QcRole) data;
                int roleDefaultType = RoleItemView.defaultType;
                Objects.requireNonNull(roleItemView);
                // System roles go through startRoleMenus (read-only list) with an empty Intent. All other
                // roles open RoleMenusConfigListActivity with their id.
                if (qcRole.isSystemRole()) {
                    IntentNavigator.getInstance().startRoleMenus(roleItemView.getContext(), qcRole.getId(), new Intent());
                    return;
                } else {
                    Intent intent2 = new Intent();
                    // Only the role id is passed, under the "id" key.
                    intent2.putExtra("id", qcRole.getId());
                    IntentNavigator.getInstance().launchActivity(roleItemView.getContext(), RoleMenusConfigListActivity.class, intent2);
                    return;
                }
            case 2:
                WaybillTimelineView waybillTimelineView = (WaybillTimelineView) target;
                WaybillInfo waybillInfo = (WaybillInfo) data;
                int timelineDefault = WaybillTimelineView.DEFAULT_VALUE;
                Objects.requireNonNull(waybillTimelineView);
                Intent intent3 = new Intent();
                // The invoice id and invoice state travel under "id" and "type"; both come from
                // the waybill, not from the view.
                intent3.putExtra("id", waybillInfo.getInvoiceid());
                intent3.putExtra("type", waybillInfo.getInvoicestate());
                IntentNavigator.getInstance().launchActivity(waybillTimelineView.getContext(), InvoiceRecordDetailsActivity.class, intent3);
                return;
            case 3:
                WaybillItemView waybillItemView = (WaybillItemView) target;
                WaybillInfo waybillInfo2 = (WaybillInfo) data;
                int tabAll = WaybillItemView.TAB_ALL;
                Objects.requireNonNull(waybillItemView);
                IntentNavigator.getInstance().openWaybill(waybillItemView.getContext(), waybillInfo2);
                return;
            default:
                // Here target is the login view and data is the listener to run once the agreement
                // is confirmed; the clicked view is passed through.
                BaseLoginView.onAgreementConfirmed((BaseLoginView) target, (View.OnClickListener) data, view);
                return;
        }
    }
}
