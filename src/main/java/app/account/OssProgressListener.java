/*
 * Receives OSS upload progress for a put-object request and keeps the OssUploader it was built
 * with.
 */
package app.account;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public class OssProgressListener
  implements OSSProgressCallback {

  public OssProgressListener(OssUploader ossUploader) {
    this.ossUploader = ossUploader;
  }

  public final OssUploader ossUploader;

  @Override
  public void onProgress(Object request, long currentSize, long totalSize) {
    // A request of any other type makes this cast throw ClassCastException.
    PutObjectRequest request2 = (PutObjectRequest) request;
  }
}
