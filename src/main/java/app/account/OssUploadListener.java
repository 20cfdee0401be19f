/*
 * Relays the end of an OSS upload through the account repository of the given OssUploadCallback,
 * using that callback's listener. Success reports the web URL of the QcOssInfo captured at
 * construction.
 */
package app.account;

import com.torteren.qccore.bean.QcOssInfo;
import com.torteren.qccore.listener.OnDataFetchListener;

import http.ApiResponse;

public class OssUploadListener implements OnDataFetchListener {
    public final QcOssInfo ossInfo;
    public final OssUploadCallback ossRepository;

    public OssUploadListener(OssUploadCallback ossUploadCallback, QcOssInfo qcOssInfo) {
        this.ossRepository = ossUploadCallback;
        this.ossInfo = qcOssInfo;
    }

    @Override
    public void onDataFetchError(ApiResponse response, int i, String str) {
        // Failure is posted with the error response received.
        ossRepository.accountRepository.postFailure(response, ossRepository.listener);
    }

    @Override
    public void onDataFetchSuccess(Object obj) {
        // The fetched object is ignored; the URL comes from ossInfo.
        ossRepository.accountRepository.postSuccess(ossInfo.getWeburl(), ossRepository.listener);
    }
}
