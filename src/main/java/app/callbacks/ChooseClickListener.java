/*
 * Adapts one object to five callback interfaces, each serving a different screen held in target.
 * An activity result on the settings screen switches the user's current cargovo, saves it and
 * reloads the menu. A view click on dispatch-ship opens the ship search. A right-drawable click
 * either opens the captain search (action 2) or clears the pay screen's agent. An item click sets
 * the invoice unload-address type, and a span click in the agreement dialog opens the agreement
 * page. Only onRightClick reads action, so each instance must be registered for the callback that
 * matches its target.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.account.UserChangedNotifier;
import app.account.UserSessionManager;
import app.api.CargoApi;
import app.login2.AgreementDialog;
import app.util.AppUtils;
import cargo.navigation.IntentNavigator;
import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.activity.waybill.GatherReceiveOrderActivity;
import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.cargo.invoice.BaseInvoiceActivity;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.bean.user.UserInfo;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.listener.OnItemClickListener;
import com.torteren.qcui.listener.OnSpannableStringClickListener;
import com.torteren.qcui.view.edit.DrawableEditText;

import java.util.Objects;
import com.torteren.cargo.R;

public final class ChooseClickListener implements ActivityResultCallback, DrawableEditText.OnViewClickListener,
        DrawableEditText.OnDrawableRightClickListener, OnItemClickListener, OnSpannableStringClickListener {
    public final Object target;
    public final int action;

    public ChooseClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object t) {
        Activity activity = (SettingsActivity) target;
        ActivityResult result = (ActivityResult) t;
        // -1 is Activity.RESULT_OK
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                // The "data" extra is cast to Crgovos and stored as is, even when it is null.
                Crgovos cargovo = (Crgovos) data.getSerializableExtra("data");
                // The CargoApi instance is not used here; the call only fails with
                // NullPointerException if it is missing.
                Objects.requireNonNull(CargoApi.getInstance());
                UserSessionManager sessionManager = UserSessionManager.getInstance();
                UserInfo info = sessionManager.getUserInfo();
                // The chosen cargovo is set on the user info and mirrored in the static
                // currentCargovo. It is then persisted, and only after that is the menu list
                // reloaded through UserChangedNotifier.
                if (info != null) {
                    info.setCurCargovo(cargovo);
                    UserSessionManager.currentCargovo = cargovo;
                    sessionManager.saveUserInfo(info);
                    sessionManager.getMenuList(new UserChangedNotifier(sessionManager, true));
                }
                // The settings screen closes whenever a result intent came back, even if there was
                // no user info to update.
                activity.finish();
            }
        }
    }

    @Override
    public void onViewClick() {
        DispatchShipActivity dispatchActivity = (DispatchShipActivity) target;
        // Search type 1 is used for ships; the captain search in onRightClick uses type 2.
        IntentNavigator.getInstance().startSearchShipOrCaptain(dispatchActivity, 1, AppUtils.getString(R.string.select_ship));
    }

    @Override
    public void onRightClick(DrawableEditText drawableEditText) {
        // Action 2 serves the gather-receive screen; every other action assumes the pay screen.
        switch (action) {
            case 2:
                {
                    GatherReceiveOrderActivity gatherActivity = (GatherReceiveOrderActivity) target;
                    IntentNavigator.getInstance().startSearchShipOrCaptain(gatherActivity, 2, AppUtils.getString(R.string.select_captain));
                    return;
                }
            default:
                {
                    PayActivity payActivity = (PayActivity) target;
                    // Clear the shown agent name first, then drop the selected agent, and only
                    // then recompute pay info without an agent.
                    payActivity.binding.receiptSelect.setValue(null);
                    payActivity.agent = null;
                    payActivity.refreshAgentCheck();
                    return;
                }
        }
    }

    @Override
    public void onItemClick(Object t) {
        BaseInvoiceActivity invoiceActivity = (BaseInvoiceActivity) target;
        // The selection is kept on the activity and its name shown in the unload address row.
        Values values = invoiceActivity.unloadAddressType = (Values) t;
        // The selected value must be non-null, because its name is read at once.
        invoiceActivity.binding.unloadAddressTypeSelect.setValue(values.getName());
    }

    @Override
    public void onSpannableStringClick(String s) {
        Dialog dialog = (AgreementDialog) target;
        // The clicked text is ignored, so any clickable span in the dialog opens the same
        // agreement page.
        IntentNavigator.getInstance().openAgreementPage(dialog.getContext());
    }
}
