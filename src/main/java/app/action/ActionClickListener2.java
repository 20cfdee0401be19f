/*
 * Routes a click to one of ten screen actions chosen by the actionId given at construction, and
 * applies it to the stored target. The target's runtime type must match that id, or the cast in
 * onClick throws ClassCastException. Most branches hand off to the target's own methods, or to
 * other numbered listeners such as SettingsClickListener2, DispatchingCallback, MenuClickListener
 * and ActionClickListener3, which carry on once a dialog or a load completes. The longer branches
 * put guards before the work: the QR code share needs permissions, an image and a picture URL, and
 * the account form checks name, password and phone before saving.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.account.ExecutorHolder;

import app.callbacks.ActionClickListener3;
import app.callbacks.BitmapLoadTask;
import app.callbacks.SettingsClickListener2;
import app.listener.DispatchingCallback;
import app.popup.PermissionHelper;
import app.popup.QuickEntryPopup;
import app.util.AppUtils;
import app.util.DialogHelper;

import cargo.navigation.IntentNavigator;

import com.torteren.cargo.accountbalance.CapitalAccountActivity;
import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.activity.sourceorder.SelectSourceOrderQrCodeAddressActivity;
import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.cargo.activity.sourceorder.SourceOrderQrCodeActivity;
import com.torteren.cargo.activity.sourceorder.SourceOrderQrCodeBitmapListener;
import com.torteren.cargo.shipperaccount.AddAndEditAccountActivity;
import com.torteren.cargo.waybill.WaybillBatchActionBaseActivity;
import com.torteren.qccore.bean.accountconfig.QcRole;
import com.torteren.qccore.bean.sourceorder.SourceOrder;
import com.torteren.qcui.base.BaseTitleActivity;

import java.util.List;
import java.util.Objects;
import com.torteren.cargo.R;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 0 to 9 each have their own branch, and any other value
     * falls through to dismissing a QuickEntryPopup.
     */
    public final int actionId;
    /**
     * Activity, view or popup that the chosen branch works on. It is kept as Object and cast
     * inside each branch.
     */
    public final Object target;

    public ActionClickListener2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                CapitalAccountActivity capitalActivity = (CapitalAccountActivity) this.target;
                int capitalMode = CapitalAccountActivity.DEFAULT_MODE;
                capitalActivity.loadAccountDetails();
                return;
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                int settingsExtra = SettingsActivity.NO_EXTRA;
                Objects.requireNonNull(settingsActivity);
                // Logout confirmation: the confirm and cancel texts are passed in that order, with
                // null in the first listener slot and SettingsClickListener2 with id 1 in the last
                // slot.
                settingsActivity.showConfirmDialog(AppUtils.getString2(R.string.confirm_logout), AppUtils.getString2(R.string.confirm_2), AppUtils.getString2(R.string.cancel_2), null, new SettingsClickListener2(settingsActivity, 1));
                return;
            case 2:
                DispatchShipActivity dispatchActivity = (DispatchShipActivity) this.target;
                int dispatchCode = DispatchShipActivity.DEFAULT_CODE;
                dispatchActivity.returnResult();
                return;
            case 3:
                SelectSourceOrderQrCodeAddressActivity addressActivity = (SelectSourceOrderQrCodeAddressActivity) this.target;
                int addressCode = SelectSourceOrderQrCodeAddressActivity.DEFAULT_CODE;
                Objects.requireNonNull(addressActivity);
                // The dock list is loaded with a loading-address message, and DispatchingCallback
                // with id 3 receives the outcome.
                addressActivity.loadDocksAndShow(AppUtils.getString2(R.string.load_address), new DispatchingCallback(addressActivity, 3));
                return;
            case 4:
                SourceOrderDetailsActivity detailsActivity = (SourceOrderDetailsActivity) this.target;
                SourceOrder order = detailsActivity.sourceOrder;
                // With no loaded source order the click does nothing. The tax flag passed on is 1
                // when the containing tax price is above zero, so 0.0 gives 0 and 12.5 gives 1.
                // The option values are read from the option view at the moment of the click.
                if (order != null) {
                    IntentNavigator.startDispatchShipActivity(detailsActivity, 1, order.getId(), detailsActivity.sourceOrder.getCanreceipt(), detailsActivity.sourceOrder.getMorereceipt(), detailsActivity.sourceOrder.getContaintaxprice() > 0.0 ? 1 : 0, detailsActivity.binding.optionSelectView.getSelectValues(), 435);
                    return;
                }
                return;
            case 5:
                SourceOrderQrCodeActivity qrCodeActivity = (SourceOrderQrCodeActivity) this.target;
                int qrCodeFlag = SourceOrderQrCodeActivity.DEFAULT_FLAG;
                // Sharing to WeChat needs the permission check to pass and an image to already be
                // shown. After that the picture URL must be non-empty and WeChat usable (which
                // toasts when it is not installed or too old).
                if (!DialogHelper.requestPermissionsIfNeeded(qrCodeActivity) && qrCodeActivity.binding.qrCodeImage.getDrawable() != null) {
                    if (!TextUtils.isEmpty(qrCodeActivity.qrCodePic) && qrCodeActivity.isWeChatAvailable()) {
                        // This branch only shows the loading dialog and queues the download on the
                        // shared executor. BitmapLoadTask carries the picture URL, and
                        // SourceOrderQrCodeBitmapListener receives what it loads.
                        qrCodeActivity.showLoadingDialog(false, false);
                        String picUrl = qrCodeActivity.qrCodePic;
                        SourceOrderQrCodeBitmapListener callback = new SourceOrderQrCodeBitmapListener(qrCodeActivity);
                        ExecutorHolder.getExecutor().execute(new BitmapLoadTask(qrCodeActivity, picUrl, callback));
                        return;
                    }
                    return;
                }
                return;
            case 6:
                boolean isValidForm = false;
                AddAndEditAccountActivity accountActivity = (AddAndEditAccountActivity) this.target;
                // A null account means a new account is being created, so a password is required.
                // An existing account goes to the else-if branches below, which check only name
                // and phone and save through updateAccount.
                if (accountActivity.account == null) {
                    if (AppUtils.isBlank(accountActivity.binding.firstEdit.getEditText())) {
                        accountActivity.showToast(AppUtils.getString2(R.string.hint_input_name));
                        return;
                    }
                    // The password length bounds are inclusive: 8 and 20 characters pass, while 7
                    // or 21 characters show the length toast and leave isValidForm false.
                    String password = accountActivity.binding.thirdEdit.getEditText();
                    if (AppUtils.isBlank(password)) {
                        accountActivity.showToast(AppUtils.getString2(R.string.hint_input_login_password));
                    } else if (password.length() >= 8 && password.length() <= 20) {
                        isValidForm = true;
                    } else {
                        accountActivity.showToast(AppUtils.getString2(R.string.toast_password_length));
                    }
                    // Because of short-circuit evaluation, isPhoneInvalid is not called at all when
                    // the password check failed.
                    if (isValidForm && accountActivity.checkPhone(accountActivity.binding.secondEdit.getEditText())) {
                        List<QcRole> list = accountActivity.roles;
                        // A null or empty role list does not block saving. It routes through a
                        // confirmation dialog, and the positive action goes to
                        // MenuClickListener with id 3 instead of calling createAccount
                        // directly.
                        if (list == null || list.isEmpty()) {
                            accountActivity.showConfirmDialog(AppUtils.getString2(R.string.confirm_save_without_role), AppUtils.getString2(R.string.cancel_2), AppUtils.getString2(R.string.confirm_2), new MenuClickListener(accountActivity, 3), null);
                            return;
                        } else {
                            accountActivity.createAccount();
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (AppUtils.isBlank(accountActivity.binding.firstEdit.getEditText())) {
                    accountActivity.showToast(AppUtils.getString2(R.string.hint_input_name));
                    return;
                } else if (accountActivity.checkPhone(accountActivity.binding.secondEdit.getEditText())) {
                    List<QcRole> roleList = accountActivity.roles;
                    // As in the create path, an empty or null role list goes through a
                    // confirmation dialog. Here ActionClickListener3 with id 4 is passed as the
                    // listener instead of a direct updateAccount call.
                    if (roleList == null || roleList.isEmpty()) {
                        accountActivity.showConfirmDialog(AppUtils.getString2(R.string.confirm_save_without_role), AppUtils.getString2(R.string.cancel_2), AppUtils.getString2(R.string.confirm_2), new ActionClickListener3(accountActivity, 4), null);
                        return;
                    } else {
                        accountActivity.updateAccount();
                        return;
                    }
                } else {
                    // A false result from checkPhone ends the click, and this method shows no
                    // toast for it.
                    return;
                }
            case 7:
                ((WaybillBatchActionBaseActivity) this.target).finish();
                return;
            case 8:
                ((BaseTitleActivity) this.target).finish();
                return;
            case 9:
                Context context = (Context) this.target;
                PermissionHelper permissionHelper = DialogHelper.loadingDialog;
                try {
                    Intent localIntent = new Intent();
                    try {
                        // The flag, action and package data are set inside their own try block. An
                        // exception there is swallowed, and the launch is still attempted with
                        // whatever was already set.
                        localIntent.addFlags(268435456);
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    } catch (Exception ignored) {
                    }
                    // Opens the system details screen for this app's own package, built from
                    // context.getPackageName(). If the launch throws, the exception is printed and
                    // the click simply ends.
                    context.startActivity(localIntent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Reached by every actionId outside 0 to 9, so such a listener needs a QuickEntryPopup
            // target.
            default:
                ((QuickEntryPopup) this.target).dismiss();
                return;
        }
    }
}
