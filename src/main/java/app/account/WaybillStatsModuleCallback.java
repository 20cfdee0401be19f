/*
 * Handles a WaybillStatisticsModule reply for WaybillRepository. It posts the reply's data when
 * present, and otherwise posts the reply or the error response as a failure through the stored
 * listener.
 */
package app.account;

import androidx.annotation.Nullable;

import http.ApiResponse;
import app.http.ResponseCallback;

import com.torteren.qccore.bean.XApi.WaybillStatisticsModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class WaybillStatsModuleCallback
  implements ResponseCallback {

  public WaybillStatsModuleCallback(WaybillRepository waybillRepository, OnDataFetchListener listener) {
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
    WaybillStatisticsModule baseModule = (WaybillStatisticsModule) successResponse;
    // The presence of data is the whole success test and no status flag is read; a reply of any
    // other type fails earlier, at the cast.
    if (null != baseModule && null != baseModule.getData()) {
      waybillRepository.postSuccess(baseModule.getData(), listener);
    } else {
      waybillRepository.postFailure(baseModule, listener);
    }
  }
}
