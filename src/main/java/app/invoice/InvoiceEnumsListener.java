package app.invoice;

import com.torteren.cargo.invoice.BaseInvoiceActivity;
import com.torteren.qccore.bean.EnumsValues;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

/**
 * Loads the address type and note show type choices, fills unset ids with the first choice, then
 * starts the apply step.
 */
public class InvoiceEnumsListener implements OnDataFetchListener {
    public final BaseInvoiceActivity activity;
    public InvoiceEnumsListener(BaseInvoiceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDataFetchSuccess(Object result) {
        EnumsValues enumsValues = (EnumsValues) result;
        activity.dismissLoadingDialog();
        if (enumsValues != null) {
            if (enumsValues.getShipinvoiceaddresstype() != null) {
                activity.addressTypeValues = enumsValues.getShipinvoiceaddresstype();
            }
            if (enumsValues.getInvoicenoteshowtype() != null) {
                activity.noteShowTypeValues = enumsValues.getInvoicenoteshowtype();
            }
            // Address type ids count as unset at zero or below. The bank and address-tel ids count
            // as unset only below zero, so zero is kept for them.
            if (activity.addressTypeId <= 0) {
                activity.addressTypeId = activity.getFirstValue(activity.addressTypeValues);
            }
            if (activity.unloadAddressTypeId <= 0) {
                activity.unloadAddressTypeId = activity.getFirstValue(activity.addressTypeValues);
            }
            if (activity.bankAccountTypeId < 0) {
                activity.bankAccountTypeId = activity.getFirstValue(activity.noteShowTypeValues);
            }
            if (activity.showAddressTelTypeId < 0) {
                activity.showAddressTelTypeId = activity.getFirstValue(activity.noteShowTypeValues);
            }
            // startApply runs in both branches. On a null result the ids are passed on unchanged.
            activity.startApply(activity.addressTypeId, activity.unloadAddressTypeId, activity.bankAccountTypeId, activity.showAddressTelTypeId);
        } else {
            activity.startApply(activity.addressTypeId, activity.unloadAddressTypeId, activity.bankAccountTypeId, activity.showAddressTelTypeId);
        }
    }
    @Override
    public void onDataFetchError(ApiResponse errorInfo, int errorCode, String message) {
        activity.dismissLoadingDialog();
        activity.showToast(message);
    }
}
