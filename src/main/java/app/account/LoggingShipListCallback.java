/*
 * Delivers a ship list reply to WaybillRepository. The result is cast to XShipListModule and its
 * data is posted on success, while an error response or an unusable reply is posted as a failure
 * through the same listener.
 */
package app.account;

import androidx.annotation.Nullable;

import http.ApiResponse;
import app.http.ResponseCallback;

import com.torteren.qccore.bean.XApi.XShipListModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class LoggingShipListCallback
  implements ResponseCallback {

  public LoggingShipListCallback(WaybillRepository waybillRepository, OnDataFetchListener listener) {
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
    XShipListModule baseModule = (XShipListModule) successResponse;
    // Both an ok status and non-null data are required, and the data's contents are not inspected,
    // so any non-null value passes.
    if (null != baseModule &&
      baseModule.isOk() &&
      null != baseModule.getData()) {
      waybillRepository.postSuccess(baseModule.getData(), listener);
    } else {
      waybillRepository.postFailure(baseModule, listener);
    }
  }
}
