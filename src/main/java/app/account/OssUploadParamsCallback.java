/*
 * Handles the reply carrying OSS upload parameters. On success the OssUploadParamsModule's data is
 * posted through OssUploader, and an error response, a null reply or null data is posted as a
 * failure to the same listener.
 */
package app.account;

import androidx.annotation.Nullable;

import http.ApiResponse;
import app.http.ResponseCallback;

import com.torteren.qccore.bean.XApi.OssUploadParamsModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class OssUploadParamsCallback
  implements ResponseCallback {

  public OssUploadParamsCallback(OssUploader ossUploader, OnDataFetchListener listener) {
    this.ossUploader = ossUploader;
    this.listener = listener;
  }

  public final OssUploader ossUploader;
  public final OnDataFetchListener listener;

  @Override
  public void onFailure(@Nullable ApiResponse errorResponse) {
    ossUploader.postFailure(errorResponse, listener);
  }

  @Override
  public void onSuccess(@Nullable Object successResponse, int id) {
    OssUploadParamsModule module = (OssUploadParamsModule) successResponse;
    // No status check is made here, so a non-null data field alone is enough for success.
    if (null != module && null != module.getData()) {
      ossUploader.postSuccess(module.getData(), listener);
    } else {
      ossUploader.postFailure(module, listener);
    }
  }
}
