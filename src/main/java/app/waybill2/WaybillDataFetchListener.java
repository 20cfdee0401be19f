/*
 * Handles the result of a waybill confirmation request on a WaybillRecyclerView. Both outcomes
 * close its loading indicator and then show a toast. Only a successful result triggers a waybill
 * refresh through IntentNavigator.
 */
package app.waybill2;

import android.text.TextUtils;

import com.torteren.cargo.R;
import com.torteren.cargo.view.waybill.WaybillRecyclerView;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;
import app.util.AppUtils;
import cargo.navigation.IntentNavigator;

// 运单确认请求的回调：关闭加载框并提示结果
public class WaybillDataFetchListener implements OnDataFetchListener {
    public final WaybillRecyclerView recyclerView;

    public WaybillDataFetchListener(WaybillRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        // The payload is cast to Boolean, and a null or false value counts as failure.
        final Boolean result = (Boolean) data;
        recyclerView.dismissLoading();
        if (result != null && result.booleanValue()) {
            AppUtils.showToast(recyclerView.getContext(), AppUtils.getString2( R.string.waybill_confirm_success));
            IntentNavigator.getInstance().refreshWaybill();
        } else {
            AppUtils.showToast(recyclerView.getContext(),AppUtils.getString2( R.string.waybill_confirm_failed));
        }
    }

    @Override
    public void onDataFetchError(ApiResponse response, int tag, String msg) {
        recyclerView.dismissLoading();
        // A non-empty message is shown as it is, and a null or empty message falls back to the
        // generic failure text.
        AppUtils.showToast(recyclerView.getContext(),TextUtils.isEmpty(msg) ? AppUtils.getString2( R.string.waybill_confirm_failed) : msg);
    }
}
