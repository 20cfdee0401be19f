/*
 * Receives the ship or captain search response. On success it puts the returned list into the
 * activity's result view and hides the loading dialog. On failure it calls showResults(null) and
 * shows the app_error_regist string as a toast.
 */
package app.callbacks;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.SearchShipOrCaptainActivity;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;
import app.util.AppUtils;

import java.util.List;

public class SearchShipCallback implements OnDataFetchListener {
    public final SearchShipOrCaptainActivity context;

    public SearchShipCallback(SearchShipOrCaptainActivity activity) {
        context = activity;
    }

    @Override
    public void onDataFetchSuccess(Object result) {
        // The result is cast to List, so the fetch must deliver a List or the success path fails.
        List list = (List) result;
        SearchShipOrCaptainActivity activity = context;
        activity.resultView.setDataList(list);
        activity.dismissLoadingDialog();
    }

    @Override
    public void onDataFetchError(ApiResponse response, int errorCode, String message) {
        SearchShipOrCaptainActivity activity = context;
        activity.showResults(null);
        activity.showToast(AppUtils.getString(R.string.app_error_regist));
    }
}
