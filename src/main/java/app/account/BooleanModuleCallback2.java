/*
 * Applies the same test as a Boolean answer check, an ok status plus data equal to true, but hands
 * the whole XBaseBooleanModule to WaybillRepository.postSuccess rather than its Boolean. Failures
 * are posted with the module or the error response.
 */
package app.account;

import androidx.annotation.Nullable;

import http.ApiResponse;
import app.http.ResponseCallback;

import com.torteren.qccore.bean.XApi.XBaseBooleanModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class BooleanModuleCallback2
  implements ResponseCallback {

  public BooleanModuleCallback2(WaybillRepository waybillRepository, OnDataFetchListener listener) {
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
    // getData() is null-checked before it is unboxed in the final condition, and a false or
    // missing value sends the module to postFailure.
    if (null != baseModule &&
      baseModule.isOk() &&
      null != baseModule.getData() && baseModule.getData()) {
      waybillRepository.postSuccess(baseModule, listener);
    } else {
      waybillRepository.postFailure(baseModule, listener);
    }
  }
}
