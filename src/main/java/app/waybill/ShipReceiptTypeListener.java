/*
 * Loads ship receipt types for PayActivity and then opens its pay type dialog. The received list
 * is stored in activity.choices with a placeholder prompt inserted at index 0. On error, or when
 * the response or its list is null, only the loading dialog is dismissed and no dialog opens.
 */
package app.waybill;

import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.qccore.bean.EnumsValues;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.Values;

import http.ApiResponse;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class ShipReceiptTypeListener implements OnDataFetchListener {
    public final PayActivity activity;

    public ShipReceiptTypeListener(PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int statusCode, String msg) {
        // Errors show no toast; the user only sees the loading dialog close.
        activity.dismissLoadingDialog();
    }

    @Override
    public void onDataFetchSuccess(Object response) {
        EnumsValues enumsValues = (EnumsValues) response;
        activity.dismissLoadingDialog();
        // Returning here leaves activity.choices as it was before this fetch.
        if (enumsValues == null || enumsValues.getShipreceipttype() == null) return;
        activity.choices = enumsValues.getShipreceipttype();
        // A leading entry with id -1 is put before the server values
        if (activity.choices != null)
            activity.choices.add(0, new Values(-1, AppUtils.getString(R.string.hint_select_receipt_type)));
        // Reached only when a receipt type list arrived and the prompt entry has been inserted.
        activity.showPayTypeDialog();
    }
}
