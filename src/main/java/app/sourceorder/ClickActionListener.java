/*
 * Handles item clicks for four screens, chosen by kind, with data carrying the bean of the clicked
 * item. Kind 0 switches the current cargo owner's subject to the one carried in data and reports
 * the result to the publish-order activity. Kind 1 opens waybill details for an invoice waybill,
 * kind 2 opens role editing, and any other kind dials a waybill's skipper phone. target and data
 * must match the types that the chosen branch casts to.
 */
package app.sourceorder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.FetchResultListener;
import com.torteren.cargo.activity.sourceorder.PublishSourceOrderActivity;
import com.torteren.cargo.activity.waybill.WaybillDetailsActivity;
import com.torteren.qccore.bean.accountconfig.QcRole;
import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.bean.user.UserInfo;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.bean.QCBaseBean;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.util.LiveDataBus;

import java.util.Objects;

import app.account.UserSessionManager;
import accountui.RoleItemView;
import app.api.CargoApi;
import app.invoice.InvoiceWaybillView;
import cargo.navigation.IntentNavigator;
import app.util.AppUtils;
import app.waybill2.WaybillItemView;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    /**
     * kind, target and data are fixed here, and nothing checks that they agree.
     */
    public ClickActionListener(Object obj, QCBaseBean qCBaseBean, int i) {
        this.kind = i;
        this.target = obj;
        this.data = qCBaseBean;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PublishSourceOrderActivity publishSourceOrderActivity = (PublishSourceOrderActivity) this.target;
                Crgovos crgovos = (Crgovos) this.data;
                int i = PublishSourceOrderActivity.DEFAULT_INT;
                Objects.requireNonNull(publishSourceOrderActivity);
                CargoApi cargoApi = CargoApi.getInstance();
                // The subject to switch to is the clicked entry's default subject.
                int defaultSubject = crgovos.getDefaultSubject();
                FetchResultListener fetchResultListener = new FetchResultListener(publishSourceOrderActivity);
                Objects.requireNonNull(cargoApi);
                // Switch the current cargo owner's subject and publish the user change.
                UserSessionManager userSessionManager = UserSessionManager.getInstance();
                Crgovos cargovo = userSessionManager.getCurrentCargovo();
                // With no current cargo owner or no stored user info, nothing changes and the
                // listener gets a failure with null.
                if (cargovo != null) {
                    cargovo.setCurSubject(defaultSubject);
                    // Writes the updated owner back to the shared static field, so other readers
                    // see the new subject at once.
                    UserSessionManager.currentCargovo = cargovo;
                    UserInfo userInfo = userSessionManager.getUserInfo();
                    if (userInfo != null) {
                        userInfo.setCurCargovo(cargovo);
                        // The user info is saved before the usr_changed event is posted, so
                        // observers reading the session see the new subject; the listener hears of
                        // success last.
                        userSessionManager.saveUserInfo(userInfo);
                        LiveDataBus.get().with("usr_changed", QcLiveData.class).postValue(new QcLiveData<>(true));
                        userSessionManager.postSuccess(Boolean.TRUE, fetchResultListener);
                    } else {
                        userSessionManager.postFailure(null, fetchResultListener);
                    }
                } else {
                    userSessionManager.postFailure(null, fetchResultListener);
                }
                return;
            case 1:
                InvoiceWaybillView invoiceWaybillView = (InvoiceWaybillView) this.target;
                InvoiceInfo.InvoiceWaybill invoiceWaybill = (InvoiceInfo.InvoiceWaybill) this.data;
                int i2 = InvoiceWaybillView.DEFAULT_TYPE;
                Objects.requireNonNull(invoiceWaybillView);
                Intent intent = new Intent();
                // The waybill order id travels to the details screen in the "id" extra of the
                // launch intent.
                intent.putExtra("id", invoiceWaybill.getWaybillorderid());
                // The view's own context is used to start the activity.
                IntentNavigator.getInstance().launchActivity(invoiceWaybillView.getContext(), WaybillDetailsActivity.class, intent);
                return;
            case 2:
                RoleItemView roleItemView = (RoleItemView) this.target;
                QcRole qcRole = (QcRole) this.data;
                int i3 = RoleItemView.defaultType;
                Objects.requireNonNull(roleItemView);
                Context context = roleItemView.getContext();
                // Opens the add/edit role screen with the action_edit string, the clicked role and
                // null as the last argument.
                IntentNavigator.getInstance().startAddAndEditRole(context, AppUtils.getString2(R.string.action_edit), qcRole, null);
                return;
            default:
                WaybillItemView waybillItemView = (WaybillItemView) this.target;
                WaybillInfo waybillInfo = (WaybillInfo) this.data;
                int i4 = WaybillItemView.TAB_ALL;
                Objects.requireNonNull(waybillItemView);
                Context context2 = waybillItemView.getContext();
                // Dials the skipper phone number taken from the clicked waybill.
                IntentNavigator.getInstance().dialPhone(context2, waybillInfo.getSkipperphone());
                return;
        }
    }
}
