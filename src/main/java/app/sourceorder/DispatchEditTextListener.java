/*
 * Opens a receipt-type picker for one of two agent slots when the right-hand drawable of a
 * dispatch form field is tapped. The picker opens at once from the activity's cached pickerValues.
 * When that list is null or empty, a loading dialog is shown and the "shipreceipttype" enum values
 * are requested, with ReceiptTypeListener receiving the reply along with the same receipt type.
 */
package app.sourceorder;

import app.api.CargoApi;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.view.edit.DrawableEditText;

import java.util.List;

public final class DispatchEditTextListener implements DrawableEditText.OnDrawableRightClickListener {
    public final DispatchShipActivity activity;
    public final int receiptType;

    public DispatchEditTextListener(DispatchShipActivity activity, int receiptType) {
        this.activity = activity;
        this.receiptType = receiptType;
    }

    @Override
    public final void onRightClick(DrawableEditText editText) {
        DispatchShipActivity activity = this.activity;
        int receiptType = this.receiptType;
        // Slot 0 stays locked while a second agent is selected, and slot 1 while a first agent is
        // selected; any other receiptType value never returns here.
        if ((receiptType == 0 && activity.isSelectedShipSecondAgent())
                || (receiptType == 1 && activity.isSelectedShipFirstAgent())) {
            return;
        }
        List<Values> values = activity.pickerValues;
        if (values != null && !values.isEmpty()) {
            activity.showValuePicker(receiptType);
        } else {
            activity.showLoadingDialog(false, false);
            CargoApi.getInstance().getEnumValues("shipreceipttype", new ReceiptTypeListener(activity, receiptType));
        }
    }
}
