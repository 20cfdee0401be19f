/*
 * Closes the loading dialog after a ship list request in DispatchShipActivity. On success it
 * stores the company that CargoApi currently holds, not anything taken from the returned list.
 */
package app.sourceorder;

import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;

import app.api.CargoApi;
import http.ApiResponse;

public class ShipListFetchListener2 implements OnDataFetchListener {


    public final DispatchShipActivity activity;

    public ShipListFetchListener2(DispatchShipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchSuccess(Object model) {
        List shipList = (List) model;
        activity.dismissLoadingDialog();
        activity.saveCompanyInfo(CargoApi.getInstance().getCurrentCompany());
    }

    @Override
    public void onDataFetchError(ApiResponse err, int count, String msg) {
        // An error only closes the dialog: nothing is saved and no message is shown.
        activity.dismissLoadingDialog();
    }
}
