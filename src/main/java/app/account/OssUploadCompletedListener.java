/*
 * Ends an OSS put-object upload by reporting to OssUploader. On success it posts null data to the
 * stored listener. On failure it builds an ApiResponse with code -1 and the best available message
 * from the client or service exception.
 */
package app.account;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

public class OssUploadCompletedListener
  implements OSSCompletedCallback {

  public OssUploadCompletedListener(
    OssUploader ossUploader,
    OnDataFetchListener listener) {
    this.ossUploader = ossUploader;
    this.listener = listener;
  }

  public final OssUploader ossUploader;
  public final OnDataFetchListener listener;

  @Override
  public void onFailure(
    OSSRequest request,
    ClientException clientException,
    ServiceException serviceException) {
    PutObjectRequest request2 = (PutObjectRequest) request;
    // This fixed default text stays when neither exception carries a non-empty message.
    String msgTip = "上传阿里云服务器失败";
    if (null != clientException) {
      if (!TextUtils.isEmpty(clientException.getMessage())) {
        msgTip = clientException.getMessage();
      }
      clientException.printStackTrace();
    }
    // This is checked after the client exception, so a non-empty raw service message replaces any
    // client message; when both are present, the service text wins.
    if (null != serviceException) {
      serviceException.getErrorCode();
      serviceException.getRequestId();
      serviceException.getHostId();
      serviceException.getRawMessage();
      // 服务异常
      if (!TextUtils.isEmpty(serviceException.getRawMessage())) {
        msgTip = serviceException.getRawMessage();
      }
    }
    ossUploader.postFailure(new ApiResponse(-1, msgTip), listener);
  }

  @Override
  public void onSuccess(OSSRequest request, OSSResult result) {
    PutObjectRequest request2 = (PutObjectRequest) request;
    PutObjectResult result2 = (PutObjectResult) result;
    String eTag = result2.getETag();
    String requestId = result2.getRequestId();
    // Success carries no payload, and the listener receives null as data.
    ossUploader.postSuccess(null, listener);
  }
}
