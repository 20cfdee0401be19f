/*
 * Reports a yes/no server answer to WaybillRepository. It succeeds only when the response is ok
 * and its Boolean data is true, and postSuccess then receives that Boolean; everything else is
 * posted as a failure with the response module.
 */
package app.account;

import androidx.annotation.Nullable;

import http.ApiResponse;
import app.http.ResponseCallback;

import com.torteren.qccore.bean.XApi.XBaseBooleanModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class BooleanDataCallback
  implements ResponseCallback {

  public BooleanDataCallback(WaybillRepository waybillRepository, OnDataFetchListener listener) {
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
    // The null check on getData() must come before the last test, because that test unboxes the
    // Boolean and would throw NullPointerException on null; an ok response carrying false lands in
    // the failure branch.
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
