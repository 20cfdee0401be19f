/*
 * Loads the ship receipt types for DispatchShipActivity and then opens its value picker. On
 * success the types become the picker values, with an "all" entry in front. On error only the
 * loading dialog is closed.
 */
package app.sourceorder;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.qccore.bean.EnumsValues;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.Values;

import http.ApiResponse;
import app.util.AppUtils;

public class ReceiptTypeListener implements OnDataFetchListener {
    public final DispatchShipActivity activity;
    public final int type;

    /**
     * type is not read here; it is handed unchanged to showValuePicker.
     */
    public ReceiptTypeListener(DispatchShipActivity activity, int type) {

        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onDataFetchSuccess(Object model) {
        EnumsValues enumsValues = (EnumsValues) model;
        activity.dismissLoadingDialog();
        // A missing payload or a missing type list leaves the picker closed.
        if (enumsValues != null && enumsValues.getShipreceipttype() != null) {
            activity.pickerValues = enumsValues.getShipreceipttype();
            if (activity.pickerValues != null) {
                // The "all" entry uses id -1 and sits at index 0, ahead of the server's types.
                activity.pickerValues.add(0, new Values(-1, AppUtils.getString2(R.string.all)));
            }
            activity.showValuePicker(type);
        }
    }

    @Override
    public void onDataFetchError(ApiResponse err, int count, String msg) {
        activity.dismissLoadingDialog();
    }

}
