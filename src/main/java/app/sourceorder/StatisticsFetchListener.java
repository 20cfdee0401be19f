/*
 * Fills the statistics header of the source order details screen from a WaybillStatistics result.
 * Each of six counts is appended to its TextView in the app's main color, followed by a closing
 * parenthesis, and then the layout holding them is made visible. A null result leaves the layout
 * as it was. The loading dialog is dismissed on success and on error.
 */
package app.sourceorder;

import android.view.View;

import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.qccore.bean.waybill.WaybillStatistics;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.core.AppConstants;
import http.ApiResponse;
import app.util.AppUtils;

public class StatisticsFetchListener implements OnDataFetchListener {
    public final SourceOrderDetailsActivity activity;

    public StatisticsFetchListener(SourceOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        WaybillStatistics statistics = (WaybillStatistics) data;
        if(statistics != null) {
            // append adds to the view's current text rather than replacing it. A count of 3
            // therefore becomes "3)" after whatever is already there, and a second successful
            // fetch without resetting the texts would add the counts again.
            activity.binding.waitReceiptText.append(AppUtils.createColorText(String.valueOf(statistics.getWaitreceiptnum()), AppConstants.mainColor));
            activity.binding.waitReceiptText.append(")");
            activity.binding.waitTransportText.append(AppUtils.createColorText(String.valueOf(statistics.getWaittransportnum()), AppConstants.mainColor));
            activity.binding.waitTransportText.append(")");
            activity.binding.transportText.append(AppUtils.createColorText(String.valueOf(statistics.getTransportnum()), AppConstants.mainColor));
            activity.binding.transportText.append(")");
            activity.binding.waitSignText.append(AppUtils.createColorText(String.valueOf(statistics.getWaitsignnum()), AppConstants.mainColor));
            activity.binding.waitSignText.append(")");
            activity.binding.waitPayText.append(AppUtils.createColorText(String.valueOf(statistics.getWaitpaynum()), AppConstants.mainColor));
            activity.binding.waitPayText.append(")");
            activity.binding.completedText.append(AppUtils.createColorText(String.valueOf(statistics.getCompletednum()), AppConstants.mainColor));
            activity.binding.completedText.append(")");
            activity.binding.statisticsLayout.setVisibility(View.VISIBLE);
        }
        activity.dismissLoadingDialog();
    }

    @Override
    public void onDataFetchError(ApiResponse errorResponse, int errorCode, String errorMessage) {
        activity.dismissLoadingDialog();
        // The error message is shown as given, with no fallback text when it is empty.
        activity.showToast(errorMessage);
    }
}
