/*
 * Handles one click on the source-order details screen, with the branch fixed by the mode given at
 * construction. Mode 0 switches the activity back to the waiting-for-payment waybill tab. Any
 * other mode sends a close request for the order currently shown. OrderDialogClickListener builds
 * this with mode 1 as the confirm action of its close dialog.
 */
package app.sourceorder;

import android.util.ArrayMap;
import android.view.View;

import app.account.ApiConfig;
import app.account.BooleanDataCallback;
import app.account.WaybillRepository;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.util.AppUtils;

import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.qccore.bean.XApi.XBaseBooleanModule;
import com.torteren.cargo.R;

public final class OrderCloseClickListener implements View.OnClickListener {
    public final SourceOrderDetailsActivity activity;
    /**
     * Only 0 takes the tab branch; every other value, including the 1 from
     * OrderDialogClickListener, posts the close request.
     */
    public final int mode;

    public OrderCloseClickListener(SourceOrderDetailsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        SourceOrderDetailsActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.returnToTab(AppUtils.getString2(R.string.waybill_tab_wait_pay));                break;
            default:
                // The id comes from the activity's loaded sourceOrder, and the loading dialog is
                // shown (both flags false) before the request is built.
                String id = activity.sourceOrder.getId(); activity.showLoadingDialog(false, false);
                SourceOrderRefreshListener callback = new SourceOrderRefreshListener(activity);
                WaybillRepository repository = WaybillRepository.getInstance();
                // The parameters start from the repository's base map, and only the order id is
                // added, under the key id.
                ArrayMap params = repository.buildParams();
                params.put("id", id);
                // The boolean response is passed through the repository's callback to
                // SourceOrderRefreshListener.
                ApiClient.getInstance().request(ApiConfig.baseUrl + "/cargo/sourceorder/close", params,
                        new ResponseHandler<>(new BooleanDataCallback(repository, callback), XBaseBooleanModule.class));                break;
        }
    }
}
