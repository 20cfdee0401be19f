/*
 * Passes source order parameters from a SourceOrderParamsModule reply to
 * WaybillRepository.postSuccess. An error response, a null reply or a reply without data goes to
 * postFailure with the same listener.
 */
package app.account;

import androidx.annotation.Nullable;

import http.ApiResponse;
import app.http.ResponseCallback;

import com.torteren.qccore.bean.XApi.SourceOrderParamsModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class SourceOrderCallback2
  implements ResponseCallback {

  public SourceOrderCallback2(WaybillRepository waybillRepository, OnDataFetchListener listener) {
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
    SourceOrderParamsModule supGoodsModule = (SourceOrderParamsModule) successResponse;
    // Success depends only on a non-null data field and the reply's status is not checked; on
    // failure the reply itself, possibly null, is posted.
    if (null != supGoodsModule && null != supGoodsModule.getData()) {
      waybillRepository.postSuccess(supGoodsModule.getData(), listener);
    } else {
      waybillRepository.postFailure(supGoodsModule, listener);
    }
  }
}
