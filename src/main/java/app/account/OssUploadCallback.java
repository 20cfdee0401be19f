/*
 * Receives upload info for a file and starts an asynchronous OSS upload of that file. The object
 * key is built from the info's path and filename. Progress goes to an OssProgressListener, and
 * completion goes to an OssUploadCompletedListener that wraps an OssUploadListener holding this
 * callback and the info. A failed info fetch or null info is posted as a failure through the
 * session manager.
 */
package app.account;

import http.ApiResponse;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.torteren.qccore.bean.QcOssInfo;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.io.File;

public class OssUploadCallback implements OnDataFetchListener<QcOssInfo> {
    public final UserSessionManager accountRepository;
    public final File file;
    public final OnDataFetchListener listener;

    public OssUploadCallback(UserSessionManager accountRepository, File file, OnDataFetchListener listener) {
        this.accountRepository = accountRepository;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void onDataFetchError(ApiResponse error, int doneCode, String errorMsg) {
        accountRepository.postFailure(error, listener);
    }

    @Override
    public void onDataFetchSuccess(QcOssInfo data) {
        if (data != null) {
            // 上传文件到 OSS
            OssUploader uploader = OssUploader.getInstance();
            // Path and filename are joined with no separator between them; for example, path "a/"
            // and filename "b.jpg" give "a/b.jpg".
            String objectKey = data.getPath() + data.getFilename();
            String absolutePath = file.getAbsolutePath();
            OssUploadListener uploadListener = new OssUploadListener(this, data);
            PutObjectRequest request = new PutObjectRequest("hyqccertificate", objectKey, absolutePath);
            request.setProgressCallback(new OssProgressListener(uploader));
            // The call returns at once, and the upload result arrives later through the completion
            // listener on the shared static client.
            OssUploader.client.asyncPutObject(request, new OssUploadCompletedListener(uploader, uploadListener));
        } else {
            accountRepository.postFailure(null, listener);
        }
    }
}
