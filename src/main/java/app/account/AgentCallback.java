/*
 * Turns the reply to an agent request into a WaybillRepository post. The reply is cast to
 * XAgentModule and its data goes to postSuccess when present. Every other outcome goes to
 * postFailure with the same listener.
 */
package app.account;

import androidx.annotation.Nullable;

import http.ApiResponse;
import app.http.ResponseCallback;

import com.torteren.qccore.bean.XApi.XAgentModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class AgentCallback
  implements ResponseCallback {

  public AgentCallback(WaybillRepository waybillRepository, OnDataFetchListener listener) {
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
    XAgentModule module = (XAgentModule) successResponse;
    // A null reply and a reply with null data both count as failure, and the module itself,
    // possibly null, is handed to postFailure.
    if (null != module && null != module.getData()) {
      waybillRepository.postSuccess(module.getData(), listener);
    } else {
      waybillRepository.postFailure(module, listener);
    }
  }
}
