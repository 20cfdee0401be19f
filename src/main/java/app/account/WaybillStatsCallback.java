/*
 * Delivers waybill statistics to WaybillRepository. The reply is cast to WaybillStatisticsModule
 * and its data is posted on success, while any error response or a reply lacking data is posted as
 * a failure.
 */
package app.account;

import androidx.annotation.Nullable;

import http.ApiResponse;
import app.http.ResponseCallback;

import com.torteren.qccore.bean.XApi.WaybillStatisticsModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class WaybillStatsCallback
  implements ResponseCallback {

  public WaybillStatsCallback(WaybillRepository waybillRepository, OnDataFetchListener listener) {
    this.waybillRepository = waybillRepository;
    this.listener = listener;
  }

  public final WaybillRepository waybillRepository;
  public final OnDataFetchListener listener;

  @Override
  public void onFailure(@Nullable ApiResponse errorResponse) {
    waybillRepository.postFailure(errorResponse, listener);
  }

  @Override
  public void onSuccess(@Nullable Object successResponse, int id) {
    WaybillStatisticsModule todayWaybillStatsModule = (WaybillStatisticsModule) successResponse;
    // A null reply and a reply with null data take the same failure branch, which receives the
    // reply object rather than its data.
    if (null != todayWaybillStatsModule && null != todayWaybillStatsModule.getData()) {
      waybillRepository.postSuccess(todayWaybillStatsModule.getData(), listener);
    } else {
      waybillRepository.postFailure(todayWaybillStatsModule, listener);
    }
  }
}
