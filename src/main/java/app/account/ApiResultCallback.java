/*
 * Adapts a plain ApiResponse reply to WaybillRepository. When isOk() holds, the whole response is
 * posted as success; otherwise it, or the error from onFailure, goes to postFailure with the
 * stored listener.
 */
package app.account;

import androidx.annotation.Nullable;

import http.ApiResponse;
import app.http.ResponseCallback;

import com.torteren.qccore.listener.OnDataFetchListener;

public class ApiResultCallback
  implements ResponseCallback {

  public ApiResultCallback(WaybillRepository waybillRepository, OnDataFetchListener listener) {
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
    ApiResponse baseModule = (ApiResponse) successResponse;
    // Only the status is checked and no payload is read, so the branch depends on isOk() alone.
    if (null != baseModule && baseModule.isOk()) {
      waybillRepository.postSuccess(baseModule, listener);
    } else {
      waybillRepository.postFailure(baseModule, listener);
    }
  }
}
