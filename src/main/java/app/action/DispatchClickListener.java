/*
 * Routes clicks from many screens through one OnClickListener. The integer action id picks a
 * branch, and that branch casts the stored target to the screen or view type it works on. The
 * branches clear filters, submit invoices, launch screens, show confirmation popups or close
 * pages. A mismatched id and target pair fails with a ClassCastException only when the click
 * happens.
 */
package app.action;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.account.ExecutorHolder;
import app.address.AddressSelectDialog;
import app.api.CargoApi;
import app.callbacks.InvoiceTask;
import app.check.SelectionListener;
import app.list.BaseListLayout;
import app.listener.ViewActionClickListener;
import app.login2.AgreementDialog;
import app.login3.BaseLoginView;
import app.popup.BottomAgreementDialog;
import app.popup.ConfirmPopupView;
import app.ui.widget.BaseFilterView;
import app.util.AppUtils;
import app.util.DialogFactory;
import accountui.RoleSelectFetchListener;
import cargo.navigation.IntentNavigator;
import filter.WaybillMoreFilterView;

import com.torteren.cargo.accountbalance.AccountBalanceMoreFilterView;
import com.torteren.cargo.activity.sourceorder.SelectSourceOrderQrCodeAddressActivity;
import com.torteren.cargo.invoice.InvoiceActivity;
import com.torteren.cargo.invoice.InvoiceFetchListener;
import com.torteren.cargo.invoice.InvoiceRecordListActivity;
import com.torteren.cargo.shipperaccount.AccountListActivity;
import com.torteren.cargo.shipperaccount.AddAndEditAccountActivity;
import com.torteren.cargo.shipperaccount.SelectRoleActivity;
import com.torteren.cargo.waybill.BatchInvoiceListActivity;
import com.torteren.cargo.waybill.WaybillBatchActionBaseActivity;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.base.BaseSplashActivity;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.view.check.QcCheckGroupView;

import java.util.ArrayList;
import java.util.List;
import com.torteren.cargo.R;

public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Ids 0 to 14 have their own branch. Any other id falls to the default branch, which treats
     * the target as a BaseLoginView.
     */
    public final int actionId;
    /**
     * Must be an instance of the type that the branch for actionId casts to.
     */
    public final Object target;

    /**
     * Creates a lightweight click dispatcher.
     *
     * @param target   The instance the click action works on.
     * @param actionId The numeric id of the action to run.
     */
    public DispatchClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * Runs the click action selected by the action id.
     *
     * @param view The clicked view.
     */
    @Override
    public void onClick(View view) {
        switch (actionId) {
            case 0: {
                // Clear the checked type and reset the time and value filters
                AccountBalanceMoreFilterView filterView = (AccountBalanceMoreFilterView) target;
                QcCheckGroupView checkGroup = filterView.binding.checkGroupView;
                Values selected = checkGroup.singleCheckedValue;
                if (selected != null) {
                    // The checked item's value doubles as the view id of its child inside
                    // lineWrapContainer.
                    View selectedView = checkGroup.lineWrapContainer.findViewById(selected.getValue());
                    // CheckBox extends TextView, so it must be tested first. Otherwise a checked
                    // box would only be deselected and would stay checked.
                    if (selectedView instanceof CheckBox) {
                        CheckBox box = (CheckBox) checkGroup.lineWrapContainer.findViewById(checkGroup.singleCheckedValue.getValue());
                        if (box != null) {
                            box.setChecked(false);
                        }
                    } else if (selectedView instanceof TextView) {
                        TextView textView = (TextView) checkGroup.lineWrapContainer.findViewById(checkGroup.singleCheckedValue.getValue());
                        if (textView != null) {
                            textView.setSelected(false);
                        }
                    }
                    // The group's selection is cleared before the listener is called, and the
                    // listener gets the previously selected view with a null value.
                    checkGroup.singleCheckedValue = null;
                    SelectionListener listener = checkGroup.clickListener;
                    if (listener != null) {
                        listener.onSelected(selectedView, null);
                    }
                }
                // The time range and the text filter are reset even when no check item was
                // selected.
                filterView.binding.filterTimeView.setStartTime(null);
                filterView.binding.filterTimeView.setEndTime(null);
                filterView.binding.editView.setValue(null);
                return;
            }
            case 1: {
                SelectSourceOrderQrCodeAddressActivity activity = (SelectSourceOrderQrCodeAddressActivity) target;
                // Both addresses and their row labels are cleared together, so the stored values
                // and the text on screen stay in step.
                activity.loadAddress = null;
                activity.binding.loadRow.labelView.setText(null);
                activity.unloadAddress = null;
                activity.binding.unloadRow.labelView.setText(null);
                return;
            }
            case 2: {
                InvoiceActivity activity = (InvoiceActivity) target;
                // The invoice is submitted only when validateInput passes. The orders JSON string
                // is wrapped in a one-item list, and InvoiceFetchListener receives the activity to
                // handle the result.
                if (activity.validateInput()) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(activity.intentParams.getOrdersGsonStr());
                    activity.submitInvoice(list, new InvoiceFetchListener(activity));
                }
                return;
            }
            case 3: {
                // Close the open filter first, otherwise leave the page
                InvoiceRecordListActivity activity = (InvoiceRecordListActivity) target;
                if (activity.recordView.getFilter().expanded) {
                    activity.recordView.getFilter().hide();
                } else {
                    activity.finish();
                }
                return;
            }
            case 4: {
                AccountListActivity activity = (AccountListActivity) target;
                IntentNavigator navigator = IntentNavigator.getInstance();
                // Opens the add/edit account screen in add mode, with the "title" extra set to the
                // add-account text.
                String title = AppUtils.getString2(R.string.add_account);
                Intent intent = new Intent();
                intent.putExtra("title", title);
                navigator.launchActivity(activity, AddAndEditAccountActivity.class, intent);
                return;
            }
            case 5: {
                SelectRoleActivity activity = (SelectRoleActivity) target;
                // The loading dialog is shown before the request. RoleSelectFetchListener receives
                // the response for the activity's id.
                activity.showLoadingDialog(false, false);
                CargoApi.getInstance().addEmployeeRole(activity.id, null, new RoleSelectFetchListener(activity));
                return;
            }
            case 6: {
                AgreementDialog agreementDialog = (AgreementDialog) target;
                Dialog dialog = agreementDialog.currentDialog;
                // A new popup is built only when none is showing, so repeated clicks do not stack
                // duplicate dialogs.
                if (dialog == null || !dialog.isShowing()) {
                    String linkText = AppUtils.getString2(R.string.platform_name);
                    ConfirmPopupView.PopupBuilder builder = new ConfirmPopupView.PopupBuilder(agreementDialog.getContext());
                    // The platform name fills both placeholders of the disagreement tip.
                    builder.message = String.format(AppUtils.getString2(R.string.format_disagree_agreement_tip), linkText, linkText);
                    builder.messageGravity = 3;
                    builder.leftText = AppUtils.getString2(R.string.disagree_and_exit);
                    // Both buttons act on the same AgreementDialog: disagree goes through
                    // MultiClickListener action 6, agree through ViewActionClickListener action 5.
                    builder.leftClickListener = new MultiClickListener(agreementDialog, 6);
                    builder.rightText = AppUtils.getString2(R.string.agree_and_continue);
                    builder.rightClickListener = new ViewActionClickListener(agreementDialog, 5);
                    ConfirmPopupView config = builder.build();
                    Dialog created = DialogFactory.create(agreementDialog.getContext(), config);
                    // The result is stored even when it is null, so the next click sees no showing
                    // dialog and tries again.
                    agreementDialog.currentDialog = created;
                    if (created != null) {
                        // The popup cannot be cancelled by back press or an outside touch, so the
                        // user must press one of the two buttons.
                        created.setCancelable(false);
                        agreementDialog.currentDialog.setCanceledOnTouchOutside(false);
                        agreementDialog.currentDialog.show();
                    }
                }
                return;
            }
            case 7: {
                AddressSelectDialog dialog = (AddressSelectDialog) target;
                // The dialog is dismissed first, and then the chosen province, city and dock are
                // reported.
                dialog.dismiss();
                dialog.onSelectionChanged(dialog.selectedProvince, dialog.selectedCity, dialog.selectedDock);
                return;
            }
            case 8:
                ((WaybillMoreFilterView) target).setShowing(false);
                return;
            case 9: {
                BatchInvoiceListActivity activity = (BatchInvoiceListActivity) target;
                // Ignore clicks within a second of the previous one
                boolean isFastClick = false;
                // AppUtils.lastClickTime is a shared static field, and only accepted clicks update
                // it. For example, with a last click at 4500 ms, a click at 5000 ms gives 500 <
                // 1000 and is ignored. A click at 5600 ms gives 1100 and is accepted, and the
                // field becomes 5600.
                if (System.currentTimeMillis() - AppUtils.lastClickTime >= 1000L) {
                    AppUtils.lastClickTime = System.currentTimeMillis();
                } else {
                    isFastClick = true;
                }
                if (!isFastClick) {
                    List<WaybillInfo> dataList = activity.binding.listLayout.getDataList();
                    if (dataList != null && !dataList.isEmpty()) {
                        // The invoice task runs on the shared executor with the current list and
                        // mode 1, rather than on the click thread.
                        ExecutorHolder.get().execute(new InvoiceTask(activity, dataList, 1));
                    } else {
                        // A null or empty list shows a toast instead of starting the task.
                        activity.showToast(AppUtils.getString2(R.string.no_invoiceable_waybill));
                    }
                }
                return;
            }
            case 10:
                ((WaybillBatchActionBaseActivity) target).finish();
                return;
            case 11: {
                BaseSplashActivity activity = (BaseSplashActivity) target;
                // Without a jump URL the click does nothing. The countdown stops only after the URL
                // is opened.
                if (!TextUtils.isEmpty(activity.advertJumpUrl)) {
                    activity.openPage(activity.advertJumpUrl);
                    activity.cancelCountDown();
                }
                return;
            }
            case 12:
                ((BaseListLayout) target).refresh();
                return;
            case 13: {
                BaseFilterView filterView = (BaseFilterView) target;
                // Hides the panel and clears every filter.
                filterView.headerView.hide();
                // hide() is followed by GONE, so the header also stops taking layout space.
                filterView.headerView.setVisibility(View.GONE);
                filterView.onFilterDeleted(0);
                return;
            }
            case 14:
                ((BottomAgreementDialog) target).dismiss();
                return;
            // Handles every id outside 0 to 14.
            default:
                ((BaseLoginView) target).onOtherLoginClick();
        }
    }
}
