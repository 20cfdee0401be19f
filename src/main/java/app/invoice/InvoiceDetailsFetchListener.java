package app.invoice;

import android.text.TextUtils;
import android.view.View;

import app.api.CargoApi;
import app.account.ShipInvoiceAddressTypeCallback;
import app.account.UserSessionManager;
import app.account.WaybillRepository;
import app.listener.ViewActionClickListener;
import http.ApiResponse;
import app.support.WaybillStateUtil;
import app.util.AppUtils;

import com.torteren.cargo.invoice.InvoiceRecordDetailsActivity;
import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;
import com.torteren.cargo.R;

public class InvoiceDetailsFetchListener implements OnDataFetchListener {
    public final InvoiceRecordDetailsActivity activity;
    public InvoiceDetailsFetchListener(InvoiceRecordDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchSuccess(Object object) {
        InvoiceInfo invoiceInfo = (InvoiceInfo) object;
        activity.invoiceInfo = invoiceInfo;
        if (invoiceInfo != null) {
            activity.setTitleText(invoiceInfo.getStatestr() + AppUtils.getString2(R.string.detail_suffix));
            // The preview action's ViewActionClickListener receives this listener with kind 3.
            activity.setRightAction(AppUtils.getString2(R.string.title_invoice_preview), R.mipmap.ic_title_invoice_record, new ViewActionClickListener(this, 3));
        }
        activity.dismissLoadingDialog();
        // Runs after the dialog is dismissed. A null invoice returns at once and leaves every row
        // as it was.
        showInvoiceInfo(invoiceInfo);
    }

    private void showInvoiceInfo(InvoiceInfo info) {
        if (info == null) {
            return;
        }
        // The review remarks row is hidden when the remarks are null or empty, so a reload without
        // remarks also hides it.
        if (!TextUtils.isEmpty(info.getExamineremarks())) {
            activity.binding.examineRemarksView.setText(info.getExamineremarks());
            activity.binding.examineRemarksView.setVisibility(View.VISIBLE);
        } else {
            activity.binding.examineRemarksView.setVisibility(View.GONE);
        }
        activity.binding.invoiceNumberView.setKeyValueDefault(AppUtils.getString2(R.string.label_invoice_number), info.getInvoicenumber());
        // Look up the tax source and its subject for the current subject of the company
        Crgovos companyInfo = CargoApi.getInstance().getCurrentCompany();
        String subjectName = "";
        String taxSourceName = "";
        if (companyInfo != null) {
            // Only the current subject's tax sources are searched. The first entry whose value
            // equals the invoice's taxsource supplies both names; for example, an invoice with
            // taxsource 2 takes the name and subject of the entry whose value is 2.
            List<Crgovos.Taxsources> list = companyInfo.getSubjectTaxSourceList(companyInfo.getCurSubject());
            for (int i = 0; i < list.size(); i++) {
                Crgovos.Taxsources taxsources = list.get(i);
                if (taxsources.getValue() == info.getTaxsource()) {
                    taxSourceName = taxsources.getName();
                    subjectName = taxsources.getSubjectstr();
                    break;
                }
            }
        }
        activity.binding.subjectView.setKeyValueDefault(AppUtils.getString2(R.string.invoice_subject), subjectName);
        activity.binding.taxSourceView.setKeyValueDefault(AppUtils.getString2(R.string.label_tax_source), taxSourceName);
        activity.binding.clientNameView.setKeyValueDefault(AppUtils.getString2(R.string.label_client_name), info.getClientname());
        activity.binding.clientAddressPhoneView.setKeyValueDefault(AppUtils.getString2(R.string.label_client_address_phone), info.getClientaddressphone());
        activity.binding.clientTaxCodeView.setKeyValueDefault(AppUtils.getString2(R.string.label_client_tax_code), info.getClienttaxcode());
        activity.binding.clientBankAccountView.setKeyValueDefault(AppUtils.getString2(R.string.label_client_bank_account), info.getClientbankaccount());
        // Amount and tonnage are turned into display text through format resources applied to the
        // raw numbers.
        activity.binding.payAmountView.setKeyValueDefault(AppUtils.getString2(R.string.label_invoice_amount),
                String.format(AppUtils.getFormattedString(R.string.format_yuan_2, info.getPayamount())));
        activity.binding.tonView.setKeyValueDefault(AppUtils.getString2(R.string.invoice_tonnage),
                String.format(AppUtils.getFormattedString(R.string.format_ton, info.getTon())));
        // The car count row appears only for a positive count; zero or a negative count hides it.
        if (info.getCarnum() > 0) {
            activity.binding.carNumView.setKeyValueDefault(AppUtils.getString2(R.string.label_car_count),
                    String.format(AppUtils.getFormattedString(R.string.format_order_count, info.getCarnum())));
            activity.binding.carNumView.setVisibility(View.VISIBLE);
        } else {
            activity.binding.carNumView.setVisibility(View.GONE);
        }
        activity.binding.invoiceLineView.setKeyValueDefault(AppUtils.getString2(R.string.label_invoice_type), info.getInvoicelinestr());
        if (info.getInvoiceline() == 1) {
            // The address type rows are first shown with a null value. ShipAddressListener and
            // UnloadAddressListener fill them when the enum lookups return.
            activity.binding.loadAddressTypeView.setKeyValueDefault(AppUtils.getString2(R.string.label_invoice_load_address_type), null);
            activity.binding.loadAddressTypeView.setVisibility(View.VISIBLE);
            activity.binding.unloadAddressTypeView.setKeyValueDefault(AppUtils.getString2(R.string.label_invoice_unload_address_type), null);
            activity.binding.unloadAddressTypeView.setVisibility(View.VISIBLE);
            int addresstype = info.getAddresstype();
            ShipAddressListener loadListener = new ShipAddressListener(activity);
            WaybillRepository loadRepository = WaybillRepository.getInstance();
            // Both lookups request the same "shipinvoiceaddresstype" enum. Each callback carries
            // its own numeric type and its own listener, so they can finish in either order
            // without writing to each other's row.
            UserSessionManager.getInstance().getEnumsValues("shipinvoiceaddresstype",
                    new ShipInvoiceAddressTypeCallback(loadRepository, addresstype, loadListener));
            int unloadaddresstype = info.getUnloadaddresstype();
            UnloadAddressListener unloadListener = new UnloadAddressListener(activity);
            WaybillRepository unloadRepository = WaybillRepository.getInstance();
            UserSessionManager.getInstance().getEnumsValues("shipinvoiceaddresstype",
                    new ShipInvoiceAddressTypeCallback(unloadRepository, unloadaddresstype, unloadListener));
            activity.binding.consigneeView.setKeyValueDefault(AppUtils.getString2(R.string.label_receive_email),
                    TextUtils.isEmpty(info.getConsigneeemail()) ? AppUtils.getString2(R.string.empty_value) : info.getConsigneeemail());
            // Each branch sets visibility on all six rows the other branch touches, so reusing the
            // screen for a different line type leaves no row from the previous one showing.
            activity.binding.invoiceTypeCodeView.setVisibility(View.GONE);
            activity.binding.consigneeView.setVisibility(View.VISIBLE);
            activity.binding.consigneePhoneView.setVisibility(View.GONE);
            activity.binding.consigneeAddressView.setVisibility(View.GONE);
        } else {
            activity.binding.consigneeView.setKeyValueDefault(AppUtils.getString2(R.string.addressee), info.getConsigneename());
            activity.binding.consigneeView.setVisibility(View.VISIBLE);
            activity.binding.consigneePhoneView.setKeyValueDefault(AppUtils.getString2(R.string.addressee_phone), info.getConsigneephone());
            activity.binding.consigneePhoneView.setVisibility(View.VISIBLE);
            activity.binding.consigneeAddressView.setKeyValueDefault(AppUtils.getString2(R.string.addressee_address), info.getConsigneeaddress());
            activity.binding.consigneeAddressView.setVisibility(View.VISIBLE);
            activity.binding.loadAddressTypeView.setVisibility(View.GONE);
            activity.binding.unloadAddressTypeView.setVisibility(View.GONE);
            activity.binding.invoiceTypeCodeView.setKeyValueDefault(AppUtils.getString2(R.string.label_invoice_code), info.getInvoicetypecode());
            activity.binding.invoiceTypeCodeView.setVisibility(View.VISIBLE);
        }
        activity.binding.notesView.setKeyValueDefault(AppUtils.getString2(R.string.label_invoice_notes), info.getNotes());
        // The invoice's waybills are shown 3 at first, then 10 per "see all" tap.
        activity.binding.waybillListView.setWaybillList(info.getOrders());
        activity.binding.addTimeView.setKeyValueDefault(AppUtils.getString2(R.string.label_apply_time), info.getAddtime());
        // The invoice time row is hidden while the time is null or empty.
        if (TextUtils.isEmpty(info.getInvoicetime())) {
            activity.binding.invoiceTimeView.setVisibility(View.GONE);
        } else {
            activity.binding.invoiceTimeView.setKeyValueDefault(AppUtils.getString2(R.string.label_invoice_time), info.getInvoicetime());
            activity.binding.invoiceTimeView.setVisibility(View.VISIBLE);
        }
        // The action bar is hidden first and shown again only for a cancellable state, so it does
        // not linger from an earlier invoice.
        activity.binding.actionView.setVisibility(View.GONE);
        if (WaybillStateUtil.isCancelAllowed(info.getState())) {
            activity.binding.actionView.setVisibility(View.VISIBLE);
            // The handler uses kind 0, which opens the recall confirmation for this invoice.
            activity.binding.actionView.setConfirmAction(AppUtils.getString2(R.string.cancel_invoice_apply), R.drawable.bg_button_main_round,
                    new InvoiceClickHandler(activity, info, 0));
        }
    }

    @Override
    public void onDataFetchError(ApiResponse errorInfo, int errorCode, String message) {
        // errorInfo and errorCode are not used; only the message is shown.
        activity.dismissLoadingDialog();
        activity.showToast(message);
    }
}
