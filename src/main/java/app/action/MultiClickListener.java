/*
 * Dispatches one click handler across many unrelated screens. The constructor stores a target
 * object and an action number, and onClick casts the target to the type that number expects, then
 * runs that screen's action. The actions include copying bank details to the clipboard, opening
 * settings, validating form fields and posting load or role requests through ApiClient with
 * repository callbacks. Each case casts target without a check, so pairing a target with the wrong
 * number throws ClassCastException on click. Any number outside 0 through 9 falls through to the
 * default phone-code branch.
 */
package app.action;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;

import app.account.RepositoryResultCallbackB;
import app.account.ApiConfig;
import app.account.BooleanModuleCallback;
import app.account.RepositoryResultCallbackC;
import app.account.UserSessionManager;
import app.account.WaybillRepository;
import app.api.CargoApi;
import app.callbacks.ProofFetchCallback;
import app.callbacks.SplashLoadingDialog;
import app.home.UserCenterView;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.invoice.InvoiceFilterPanel;
import app.login2.AgreementDialog;
import app.login3.BaseFindPswView;
import http.ApiResponse;
import app.sourceorder.TimeAndClearEventRouter;
import app.util.AppUtils;
import cargo.navigation.IntentNavigator;

import com.torteren.cargo.QcCargoApplication;
import com.torteren.cargo.accountbalance.PlatformAccountActivity;
import com.torteren.cargo.activity.LoginActivity;
import com.torteren.cargo.activity.ProofActivity;
import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.cargo.activity.SplashActivity;
import com.torteren.cargo.shipperaccount.AddAndEditRoleActivity;
import com.torteren.cargo.shipperaccount.SaveRoleListener;
import com.torteren.cargo.shipperaccount.UpdateStateListener;
import com.torteren.cargo.view.BaseListStaticsView;
import com.torteren.cargo.view.filter.LoadAddressFilterLayout;
import com.torteren.qccore.bean.XApi.XBaseBooleanModule;
import com.torteren.qccore.bean.accountbalance.AccountDetails;
import com.torteren.qccore.bean.invoice.InvoiceRecordFilter;
import com.torteren.qcui.view.dateselect.BaseFilterTimeView;
import com.torteren.cargo.R;

/**
 * Click listener shared by several screens; {@link #actionId} selects the action performed on {@link #target}.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0 to 9 each have their own case, and every other value,
     * negatives included, runs the default branch.
     */
    public final int actionId;
    /**
     * Held as Object and cast inside each case, so its runtime type must match what the chosen
     * case casts to.
     */
    public final Object target;

    /**
     * Target comes first and the action number second, the reverse of the field order above.
     */
    public MultiClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                {
                    AccountDetails.Account account = (AccountDetails.Account) target;
                    // Builds four label-and-value lines joined by newlines, with a fixed separator
                    // after each label. TextUtils.isEmpty also covers null, so a missing field
                    // becomes empty text rather than "null". The account and branch numbers are
                    // passed through AppUtils.formatNumber before copying.
                    AppUtils.copyToClipboard(new StringBuilder().append(AppUtils.getString(R.string.label_account_name)).append("\uff1a")
                            .append(TextUtils.isEmpty(account.getOpeningbankname()) ? "" : account.getOpeningbankname())
                            .append("\n").append(AppUtils.getString(R.string.label_opening_bank)).append("\uff1a")
                            .append(TextUtils.isEmpty(account.getOpeningbank()) ? "" : account.getOpeningbank()).append("\n")
                            .append(AppUtils.getString(R.string.bank_account_no)).append("\uff1a")
                            .append(TextUtils.isEmpty(account.getOpeningbankno()) ? "" : AppUtils.formatNumber(account.getOpeningbankno()))
                            .append("\n").append(AppUtils.getString(R.string.label_bank_branch_no)).append("\uff1a")
                            .append(!TextUtils.isEmpty(account.getBranchno()) ? AppUtils.formatNumber(account.getBranchno()) : "").toString());
                    return;
                }
            case 1:
                {
                    // LoginActivity is used here only as a Context. The intent uses the system
                    // settings action, so the device settings app opens rather than an in-app
                    // screen.
                    Context context = (LoginActivity) target;
                    Intent intent = new Intent();
                    intent.setAction("android.settings.SETTINGS");
                    context.startActivity(intent);
                    return;
                }
            case 2:
                {
                    ProofActivity activity = (ProofActivity) target;
                    // A load time is required. Without one, only a toast is shown and no loading
                    // dialog or request starts.
                    if (TextUtils.isEmpty(activity.binding.loadTimeSelect.getSelectDate())) {
                        activity.showToast(AppUtils.getString(R.string.hint_select_load_time));
                    } else {
                        activity.showLoadingDialog(false, false);
                        CargoApi.getInstance();
                        String id = activity.waybill.getId();
                        // Photo ids from the proof image list are joined into one string. An empty
                        // result leaves the loadproofoss parameter out of the request.
                        String proofOss = AppUtils.join(activity.collectPhotoIds(activity.binding.proofImageView.getDataList()));
                        String loadTon = activity.getLoadTonText();
                        String loadPortOss = activity.getLoadPortImageUrl();
                        String loadTime = activity.binding.loadTimeSelect.getSelectDate();
                        ProofFetchCallback callback = new ProofFetchCallback(activity);
                        WaybillRepository repository = WaybillRepository.getInstance();
                        // When the repository says to skip, the callback receives a null result
                        // directly and nothing is posted.
                        if (repository.shouldSkipRequest()) {
                            repository.deliverResult(null, callback);
                        } else {
                            ArrayMap map = repository.buildParams();
                            map.put("id", id);
                            // An empty tonnage is sent as "0", so this parameter is always
                            // present. The two image parameters are added only when they are
                            // non-empty.
                            map.put("loadton", TextUtils.isEmpty(loadTon) ? "0" : loadTon);
                            map.put("loadtime", loadTime);
                            if (!TextUtils.isEmpty(proofOss)) {
                                map.put("loadproofoss", proofOss);
                            }
                            if (!TextUtils.isEmpty(loadPortOss)) {
                                map.put("loadportoss", loadPortOss);
                            }
                            // The response is parsed as XBaseBooleanModule and routed through
                            // BooleanModuleCallback, which holds both the repository and the
                            // ProofFetchCallback.
                            ApiClient.getInstance()
                                    .post(ApiConfig.baseUrl + "/cargo/waybillorder/load", map,
                                    new ResponseHandler<>(new BooleanModuleCallback(repository, callback), XBaseBooleanModule.class));
                        }
                    }
                    return;
                }
            case 3:
                {
                    InvoiceFilterPanel panel = (InvoiceFilterPanel) target;
                    panel.hide();
                    // A null filter is created on first use, so the setters below never act on
                    // null.
                    if (panel.filter == null) {
                        panel.filter = new InvoiceRecordFilter();
                    }
                    panel.filter.setTaxsource(panel.binding.taxSourceView.getTaxSource());
                    panel.filter.setBegtime(panel.binding.timeView.getStartTime());
                    panel.filter.setEndtime(panel.binding.timeView.getEndTime());
                    // postFilter is called only after the tax source and both time bounds have
                    // been copied in from the panel's views.
                    panel.postFilter();
                    return;
                }
            case 4:
                {
                    AddAndEditRoleActivity activity = (AddAndEditRoleActivity) target;
                    // The name is checked before the description, so a single toast reports only
                    // the first empty field.
                    if (AppUtils.isBlank(activity.binding.editView.getEditText())) {
                        activity.showToast(AppUtils.getString(R.string.hint_input_role_name));
                    } else if (AppUtils.isBlank(activity.binding.remarkView.getRemarkText())) {
                        activity.showToast(AppUtils.getString(R.string.hint_input_role_description));
                    } else if (activity.role == null) {
                        activity.showLoadingDialog(false, false);
                        CargoApi.getInstance();
                        String name = activity.binding.editView.getEditText();
                        String introduce = activity.binding.remarkView.getRemarkText();
                        SaveRoleListener listener = new SaveRoleListener(activity);
                        UserSessionManager manager = UserSessionManager.getInstance();
                        ArrayMap map = manager.buildParams();
                        map.put("name", name);
                        map.put("introduce", introduce);
                        // Adding uses RepositoryResultCallbackB around SaveRoleListener, while
                        // editing below uses RepositoryResultCallbackC around UpdateStateListener.
                        // Both parse the response as ApiResponse.
                        ApiClient.getInstance()
                                .post(ApiConfig.baseUrl + "/cargo/employeeauth/addrole", map,
                                new ResponseHandler<>(new RepositoryResultCallbackB(manager, listener), ApiResponse.class));
                    } else {
                        activity.showLoadingDialog(false, false);
                        CargoApi.getInstance();
                        String name = activity.binding.editView.getEditText();
                        String introduce = activity.binding.remarkView.getRemarkText();
                        String id = activity.role.getId();
                        UpdateStateListener listener = new UpdateStateListener(activity);
                        UserSessionManager manager = UserSessionManager.getInstance();
                        ArrayMap map = manager.buildParams();
                        map.put("name", name);
                        map.put("introduce", introduce);
                        map.put("roleid", id);
                        ApiClient.getInstance()
                                .post(ApiConfig.baseUrl + "/cargo/employeeauth/editrole", map,
                                new ResponseHandler<>(new RepositoryResultCallbackC(manager, listener), ApiResponse.class));
                    }
                    return;
                }
            case 5:
                {
                    BaseListStaticsView staticsView = (BaseListStaticsView) target;
                    // setSingleLine receives the flag before it is toggled, so an expanded view
                    // becomes single-line and a collapsed one multi-line. Swapping this line with
                    // the toggle would invert the behaviour.
                    staticsView.viewBinding.secondText.setSingleLine(staticsView.expanded);
                    staticsView.expanded ^= true;
                    staticsView.updateExpandLabel();
                    return;
                }
            case 6:
                {
                    AgreementDialog agreementDialog = (AgreementDialog) target;
                    agreementDialog.dismiss();
                    // The same target is also cast to SplashLoadingDialog, so it must be an
                    // instance of both types.
                    SplashLoadingDialog splashDialog = (SplashLoadingDialog) agreementDialog;
                    SplashActivity activity = splashDialog.activity;
                    Dialog dialog = activity.splashDialog;
                    // The splash dialog is dismissed only if the activity still holds one, and the
                    // field is then set to null.
                    if (dialog != null) {
                        dialog.dismiss();
                        activity.splashDialog = null;
                    }
                    // Declining records the agreement as not accepted and then exits the
                    // application. finishAffinity closes this activity and the ones below it that
                    // share its affinity.
                    CargoApi.getInstance().setAgreementAccepted(false);
                    ((QcCargoApplication) splashDialog.activity.getApplication()).exitApp();
                    splashDialog.activity.finishAffinity();
                    return;
                }
            case 7:
                {
                    // The fully qualified name selects the filter-package BaseFilterTimeView, not
                    // the imported class with the same simple name. The picker result goes to a
                    // TimeAndClearEventRouter built with this view and code 7.
                    com.torteren.cargo.view.filter.BaseFilterTimeView timeView = (com.torteren.cargo.view.filter.BaseFilterTimeView) target;
                    timeView.showWheelDatePicker(AppUtils.getString(R.string.select_date), 3, new TimeAndClearEventRouter(timeView, 7));
                    return;
                }
            case 8:
                {
                    LoadAddressFilterLayout layout = (LoadAddressFilterLayout) target;
                    layout.getUseableAddressData(AppUtils.getString(R.string.label_unload_address), false);
                    return;
                }
            case 9:
                {
                    RelativeLayout layout = (UserCenterView) target;
                    // UserCenterView only supplies a Context here, which IntentNavigator uses to
                    // start SettingsActivity with null as the third argument.
                    IntentNavigator.getInstance().launchActivity(layout.getContext(), SettingsActivity.class, null);
                    return;
                }
            default:
                {
                    BaseFindPswView findPswView = (BaseFindPswView) target;
                    // Every action number other than 0 to 9 lands here. The phone text is read
                    // twice, once to validate it and once to send it. The countdown starts before
                    // the code request, and nothing happens when the number is invalid.
                    if (!findPswView.isPhoneInvalid(findPswView.phoneEdit.getInputText())) {
                        findPswView.startCountdownIfReady();
                        findPswView.sendAuthCode(findPswView.phoneEdit.getInputText());
                    }
                    return;
                }
        }
    }
}
