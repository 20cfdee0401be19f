/*
 * Takes the enum values loaded for BaseInvoiceActivity and stores the address type and note show
 * type lists on the activity. Any unset defaults are filled from the first entries, and then the
 * apply step starts with the four defaults. A null result still calls startApply with whatever
 * defaults the activity already held. An error only closes the loading dialog and shows the
 * message, without starting the apply step.
 */
package app.invoice;

import com.torteren.cargo.invoice.BaseInvoiceActivity;
import com.torteren.qccore.bean.EnumsValues;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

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
            // A null list in the result keeps the activity's previous list instead of clearing it.
            if (enumsValues.getShipinvoiceaddresstype() != null) {
                activity.addressTypeList = enumsValues.getShipinvoiceaddresstype();
            }
            if (enumsValues.getInvoicenoteshowtype() != null) {
                activity.noteShowTypeList = enumsValues.getInvoicenoteshowtype();
            }
            // The address type defaults count as unset at zero or below. The two show type
            // defaults count as unset only below zero, so 0 is kept as a chosen show type.
            if (activity.defaultAddressType <= 0) {
                activity.defaultAddressType = activity.getFirstValue(activity.addressTypeList);
            }
            if (activity.defaultUnloadAddressType <= 0) {
                activity.defaultUnloadAddressType = activity.getFirstValue(activity.addressTypeList);
            }
            if (activity.defaultShowBankAccountType < 0) {
                activity.defaultShowBankAccountType = activity.getFirstValue(activity.noteShowTypeList);
            }
            if (activity.defaultShowAddressTelType < 0) {
                activity.defaultShowAddressTelType = activity.getFirstValue(activity.noteShowTypeList);
            }
            activity.startApply(activity.defaultAddressType, activity.defaultUnloadAddressType, activity.defaultShowBankAccountType, activity.defaultShowAddressTelType);
        } else {
            activity.startApply(activity.defaultAddressType, activity.defaultUnloadAddressType, activity.defaultShowBankAccountType, activity.defaultShowAddressTelType);
        }
    }
    @Override
    public void onDataFetchError(ApiResponse errorInfo, int errorCode, String message) {
        activity.dismissLoadingDialog();
        activity.showToast(message);
    }
}
