/*
 * Routes callbacks from several screens through one object. target is what each callback acts on,
 * and kind picks the branch in onCheckChanged, onRightClick and onSpannableStringClick. The
 * callbacks set a filter's end date, cancel or remove dispatched ships, set an unload address on
 * long click, and drive select-all and invoice preview checkboxes. They also record a chosen dock,
 * open the pay type or bank account picker, open agreement pages, and install an update package
 * after unzipping.
 */
package app.sourceorder;

import android.view.View;

import app.address.AddressSelectDialog;
import app.api.CargoApi;
import app.callbacks.ActionClickListener;
import app.util.AppUtils;
import app.datepicker.DatePickerDialog;
import app.login2.AgreementDialog;
import app.login2.OnItemLongClickListener;
import app.login3.BaseLoginView;
import app.util.CacheManager;
import app.util.DialogFactory;
import json.JsonUtil;
import app.waybill.ShipReceiptTypeListener;
import cargo.navigation.IntentNavigator;
import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.activity.sourceorder.PublishSourceOrderActivity;
import com.torteren.cargo.activity.sourceorder.SelectSourceOrderQrCodeAddressActivity;
import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.cargo.invoice.BankAccountAdapter;
import com.torteren.cargo.invoice.BaseInvoiceActivity;
import com.torteren.cargo.invoice.InvoicePreviewActivity;
import com.torteren.cargo.view.filter.BaseFilterTimeView;
import com.torteren.cargo.view.sourceorder.DispatchShipRecycler;
import com.torteren.cargo.waybill.WaybillBatchActionBaseActivity;
import com.torteren.qccore.bean.DockList;
import com.torteren.qccore.bean.DocksInfo;
import com.torteren.qccore.bean.sourceorder.DispatchShipParams;
import com.torteren.qccore.bean.user.BankInfo;
import com.torteren.qcui.base.AppVersionUpdateActivity;
import com.torteren.qcui.listener.OnFileUnzipListener;
import com.torteren.qcui.listener.OnItemClickListener;
import com.torteren.qcui.listener.OnSpannableStringClickListener;
import com.torteren.qcui.view.check.CheckboxView;
import com.torteren.qcui.view.edit.DrawableEditText;

import java.io.File;
import java.util.Date;
import java.util.List;

public final class ViewEventRouter implements DispatchShipRecycler.OnDeleteClickListener, OnSpannableStringClickListener, OnItemLongClickListener, DrawableEditText.OnDrawableRightClickListener, CheckboxView.CheckChangeListener, OnItemClickListener, DatePickerDialog.DateClickListener, OnFileUnzipListener {
    public final int kind;
    public final Object target;

    public ViewEventRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onDateClick(View v, Date date) {
        // Writes the end date as a year-month-day string; the start date comes from
        // TimeAndClearEventRouter.onDateClick.
        BaseFilterTimeView baseFilterTimeView = (BaseFilterTimeView) target;
        baseFilterTimeView.endTimeView.setText(JsonUtil.formatDate(date, "yyyy-MM-dd"));
        return false;
    }

    @Override
    public void onDeleteClickListener(DispatchShipParams item) {
        // kind 0: a row of DispatchShipActivity's dispatched list. A waybill already created for
        // the row (type 1) is cancelled after confirmation by app.callbacks.ActionClickListener
        // kind 1; a row only built locally (type 2, from the publish form) is just removed.
        DispatchShipActivity activity = (DispatchShipActivity) target;
        if (activity.dispatchType == 1) {
            activity.showConfirmDialog(AppUtils.getString2(R.string.confirm_cancel_waybill), AppUtils.getString2(R.string.cancel),
                    AppUtils.getString2(R.string.confirm), new ActionClickListener(activity, item, 1), null);
        } else {
            activity.binding.recyclerDispatchShip.removeData(item);
        }
    }

    @Override
    public boolean onItemLongClick(View v, Object data) {
        // A long press picks the pressed dock as the unload address, stores it in unloadAddress
        // and shows its formatted text in the unload row label, then returns true.
        SelectSourceOrderQrCodeAddressActivity activity = (SelectSourceOrderQrCodeAddressActivity) target;
        DocksInfo docksInfo = (DocksInfo) data;
        activity.unloadAddress = docksInfo;
        activity.binding.unloadRow.labelView.setText(activity.formatAddress(docksInfo));
        return true;
    }

    @Override
    public void onCheckChanged(boolean checked) {
        // Kind 5 is the invoice preview's second option. Every other kind is a batch action
        // screen, where the box selects or deselects all rows to match checked.
        switch (this.kind) {
            default:
                WaybillBatchActionBaseActivity activity = (WaybillBatchActionBaseActivity) target;
                activity.selectAll(checked);
                break;
            case 5:
                InvoicePreviewActivity activity5 = (InvoicePreviewActivity) target;
                // Whatever the new state, the other option's box is unticked and the preview
                // reloads as type 0.
                activity5.binding.secondOptionCheckBox.setCheckDrawableSelect(false);
                activity5.type = 0;
                activity5.loadPreview();
                break;
        }
    }

    @Override
    public void onItemClick(Object data) {
        // A null item leaves selectedDock unchanged.
        AddressSelectDialog addressSelectDialog = (AddressSelectDialog) target;
        if (data != null) {
            addressSelectDialog.selectedDock = (DockList.Cityvos.Docks) data;
        }
    }

    @Override
    public void onRightClick(DrawableEditText editText) {
        // Kind 3 is the payment screen's pay type field; every other kind opens the bank account
        // picker on an invoice screen.
        switch (this.kind) {
            case 3:
                PayActivity activity = (PayActivity) target;
                // This follows the same flow as TimeAndClearEventRouter kind 2: a self agent gets
                // nothing, cached choices open the dialog, and otherwise the "shipreceipttype"
                // values are fetched while a loading dialog is shown.
                if (!activity.isSelfAgent()) {
                    if (activity.choices != null && !activity.choices.isEmpty()) {
                        activity.showPayTypeDialog();
                    } else {
                        activity.showLoadingDialog(false, false);
                        CargoApi.getInstance().getEnumValues("shipreceipttype", new ShipReceiptTypeListener(activity));
                    }
                }
                break;
            default:
                BaseInvoiceActivity baseInvoiceActivity = (BaseInvoiceActivity) target;
                List<BankInfo> invoiceBanks = baseInvoiceActivity.bankList;
                BankInfo bankInfo = baseInvoiceActivity.selectedBank;
                // Does nothing until banks are loaded. The new dialog replaces extraDialog and
                // is shown only while the activity is alive. An exception from show is rethrown
                // unchecked.
                if (invoiceBanks != null && !invoiceBanks.isEmpty()) {
                    baseInvoiceActivity.dismissLoadingDialog3();
                    // The adapter is built with the currently selected bank and then filled with
                    // the whole bank list.
                    BankAccountAdapter adapter = new BankAccountAdapter(baseInvoiceActivity, baseInvoiceActivity, bankInfo);
                    adapter.setDataList(invoiceBanks);
                    baseInvoiceActivity.extraDialog = DialogFactory.createDialog(baseInvoiceActivity, adapter, R.style.processDialog);
                    try {
                        if (baseInvoiceActivity.isActivityAlive()) {
                            baseInvoiceActivity.extraDialog.show();
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                break;
        }
    }

    @Override
    public void onSpannableStringClick(String text) {
        // Kind 1 opens the tax agreement from the publish screen, and kind 6 opens the second web
        // page using the agreement dialog's context. Every other kind hands the clicked text to
        // BaseLoginView.openAgreementPage.
        switch (kind) {
            default:
                BaseLoginView baseLoginView = (BaseLoginView) target;
                baseLoginView.openAgreementPage(text);
                break;
            case 1:
                PublishSourceOrderActivity activity = (PublishSourceOrderActivity) target;
                IntentNavigator.getInstance().startTaxAgreement(activity);
                break;
            case 6:
                AgreementDialog agreementDialog = (AgreementDialog) target;
                IntentNavigator.getInstance().startWebPageTwo(agreementDialog.getContext());
                break;
        }
    }

    @Override
    public void unzipFinish(File filesDir) {
        AppVersionUpdateActivity activity = (AppVersionUpdateActivity) target;
        // The unzipped path is handed to installApk only when CacheManager.isFileWithSuffix finds
        // the ".apk" suffix for it; anything else shows the update error instead of attempting an
        // install.
        if (CacheManager.isFileWithSuffix(filesDir, ".apk")) {
            activity.installApk(filesDir);
        } else {
            activity.showUpdateError();
        }
    }
}
