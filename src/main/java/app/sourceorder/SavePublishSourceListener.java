/*
 * Receives the result of saving a published source order. A failure dismisses the loading dialog
 * and shows the error. A success shows the server's save message. Only savestate 1 broadcasts a
 * refresh event and closes the activity.
 */
package app.sourceorder;

import com.torteren.cargo.activity.sourceorder.PublishSourceOrderActivity;
import com.torteren.qccore.bean.sourceorder.PublishSource;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.util.LiveDataBus;

import http.ApiResponse;

public class SavePublishSourceListener implements OnDataFetchListener {
    public final PublishSourceOrderActivity activity;
    public SavePublishSourceListener(PublishSourceOrderActivity activity) { this.activity = activity; }

    @Override public void onDataFetchError(ApiResponse response, int errorCode, String errorMsg) {
        activity.dismissLoadingDialog(); activity.showToast(errorMsg);
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        PublishSource publishSource = (PublishSource) data;
        activity.dismissLoadingDialog();
        // The save message is shown for any non-null result, including a failed save.
        if (publishSource != null) activity.showToast(publishSource.getSavemsg());
        if (publishSource != null && publishSource.getSavestate() == 1) {
            // The event carries the activity's extraValue as its state and 0 as its data, is
            // posted on the REFRESH_SOURCE_ORDER channel, and the activity then finishes.
            int state = activity.extraValue; QcLiveData<Integer> qcLiveData = new QcLiveData<>(); qcLiveData.setState(state); qcLiveData.setData(0);
            LiveDataBus.get().with("REFRESH_SOURCE_ORDER", QcLiveData.class).postValue(qcLiveData); activity.finish();
        }
    }
}
