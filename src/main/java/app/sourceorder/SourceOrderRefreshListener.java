/*
 * Receives the result of a source order refresh request for the details activity. The loading
 * dialog is dismissed on every outcome. A true Boolean shows a toast, broadcasts a refresh event
 * and reloads the detail, while false, null or an error shows a failure toast.
 */
package app.sourceorder;

import android.text.TextUtils;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.util.LiveDataBus;

import http.ApiResponse;
import app.util.AppUtils;

public class SourceOrderRefreshListener implements OnDataFetchListener {
    public final SourceOrderDetailsActivity activity;

    public SourceOrderRefreshListener(SourceOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        Boolean success = (Boolean) data;
        activity.dismissLoadingDialog();
        if (success != null && success) {
            activity.showToast(AppUtils.getString(R.string.refreshSuccess));
            // Observers of REFRESH_SOURCE_ORDER receive the activity's type as both state and
            // data, and then this screen reloads its own detail.
            QcLiveData<Integer> liveData = new QcLiveData<>();
            liveData.setState(activity.type);
            liveData.setData(activity.type);
            LiveDataBus.get().with("REFRESH_SOURCE_ORDER", QcLiveData.class).postValue(liveData);
            activity.loadDetail();
        } else {
            activity.showToast(AppUtils.getString(R.string.operateFail));
        }
    }

    @Override
    public void onDataFetchError(ApiResponse errorResponse, int errorCode, String errorMessage) {
        activity.dismissLoadingDialog();
        // An empty or null server message falls back to the generic failure text.
        activity.showToast(TextUtils.isEmpty(errorMessage) ? AppUtils.getString(R.string.operateFail) : errorMessage);
    }
}
