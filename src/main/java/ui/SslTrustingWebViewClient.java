/*
 * WebView client whose only override hands SSL errors to the base WebViewClient handling; every
 * other callback keeps the WebViewClient default.
 */
package ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torteren.qcui.base.BaseWebViewActivity;

public class SslTrustingWebViewClient extends WebViewClient {
    public SslTrustingWebViewClient(BaseWebViewActivity a) {
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书错误时交给默认处理（取消加载）
        super.onReceivedSslError(view, handler, error);
    }
}
