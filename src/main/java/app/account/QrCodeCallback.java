/*
 * Maps a QR code reply onto WaybillRepository posts. The result is cast to XQrCodeModule and its
 * data goes to postSuccess, while the error from onFailure or a reply without data goes to
 * postFailure.
 */
package app.account;

import androidx.annotation.Nullable;

import http.ApiResponse;
import app.http.ResponseCallback;

import com.torteren.qccore.bean.XApi.XQrCodeModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class QrCodeCallback
  implements ResponseCallback {

  public QrCodeCallback(WaybillRepository waybillRepository, OnDataFetchListener listener) {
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
    XQrCodeModule module = (XQrCodeModule) successResponse;
    // Only the presence of data is tested and no status flag is consulted, so a reply with data is
    // treated as success.
    if (null != module && null != module.getData()) {
      waybillRepository.postSuccess(module.getData(), listener);
    } else {
      waybillRepository.postFailure(module, listener);
    }
  }
}
