/*
 * Passes a Boolean result from an XBaseBooleanModule response to WaybillRepository. Only an ok
 * status with data true reaches postSuccess, carrying that Boolean; error responses, null replies,
 * non-ok statuses and false or null data all reach postFailure.
 */
package app.account;

import androidx.annotation.Nullable;

import http.ApiResponse;
import app.http.ResponseCallback;

import com.torteren.qccore.bean.XApi.XBaseBooleanModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class LoggingBooleanCallback
  implements ResponseCallback {

  public LoggingBooleanCallback(WaybillRepository waybillRepository, OnDataFetchListener listener) {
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
    XBaseBooleanModule baseModule = (XBaseBooleanModule) successResponse;
    // The conditions short-circuit left to right, so the unboxing of getData() at the end runs
    // only after both the module and its data are known to be non-null.
    if (null != baseModule &&
      baseModule.isOk() &&
      null != baseModule.getData() &&
      baseModule.getData()) {
      waybillRepository.postSuccess(baseModule.getData(), listener);
    } else {
      waybillRepository.postFailure(baseModule, listener);
    }
  }
}
