/*
 * Shows a web page under the shared title bar. createContentView, called from the parent onCreate,
 * inflates the page layout and keeps the progress bar and container. onCreate then sets the back
 * listener, builds the WebView and reads the title extra. initWebView configures the WebView, ties
 * page progress to the progress bar and the page title to the title bar, and places the view below
 * the progress bar. Subclasses load pages with loadPage and follow progress through
 * onPageProgress; onDestroy tears the WebView down before the parent's cleanup.
 */
package com.torteren.qcui.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.torteren.qcui.R;

import app.core.MainApplication;
import app.listener.DispatchingClickListener;
import app.util.AppUtils;

public class BaseWebViewActivity extends BaseTitleActivity {


    public static final int DEFAULT_WEB_FLAG = 0;

    /**
     * Title from the launching intent's "title" extra; when it is empty, page titles replace the
     * bar title.
     */
    public String intentTitle;

    public ProgressBar progressBar;
    public RelativeLayout webViewContainer;
    public WebView webView;


    /**
     * When true, the page title always replaces the title bar text, even if intentTitle is set.
     */
    public boolean forceWebTitle;



    @Override
    public View createContentView() {

        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.activity_web_view, null);

        progressBar = contentView.findViewById(R.id.progressbar);
        webViewContainer = (RelativeLayout) contentView.findViewById(R.id.web_view_container);

        return contentView;
    }


    public void initWebView() {
        // Built with the application context and added to the container in code rather than
        // declared in the layout.
        webView = new WebView(getApplicationContext());
        webView.setBackgroundColor(AppUtils.getColor2(R.color.home_background));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        // No-cache mode plus clearCache(true), which also removes disk files, so each load fetches
        // fresh content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        /**
         * 清除缓存
         */
        webView.clearCache(true);
        webView.destroyDrawingCache();

        WebView.setWebContentsDebuggingEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible for any value below 100 and hides at 100; subclasses
                // receive every value through onPageProgress.
                if (newProgress == 100) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.VISIBLE);
                }
                onPageProgress(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (forceWebTitle || TextUtils.isEmpty(intentTitle)) {
                    titleView.setTitleText(title);

                }
            }
        });

        // -1 is MATCH_PARENT; the BELOW rule keeps the page under the progress bar, which
        // therefore needs an id in the layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        params.addRule(RelativeLayout.BELOW, progressBar.getId());
        webViewContainer.addView(webView, params);
    }


    public void onPageProgress(WebView view, int newProgress) {

    }

    public final void loadPage(String url) {
        // Resets the bar to 1 before the first progress callback of the new load arrives.
        progressBar.setProgress(1);
        webView.loadUrl(url);
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * Returns true only after navigating back in page history; false when there is no WebView, as
     * after onDestroy, or no history.
     */
    public boolean goBackIfPossible() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * With no page history left, back exits the app instead of only closing this screen.
     */
    @Override
    public void onBackPressed() {
        if (!goBackIfPossible()) {
            ((MainApplication) getApplication()).exitApp();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackView(
                new DispatchingClickListener(this, 13)
        );
        initWebView();

        Intent intent = getIntent();
        // Read after initWebView, which is fine because onReceivedTitle checks intentTitle when a
        // title arrives, not when the client is set.
        intentTitle = intent.getStringExtra("title");
    }

    @Override
    public void onDestroy() {

        // Teardown order: the view is detached before destroy, and nulling the field makes
        // goBackIfPossible return false afterwards.
        if (webView != null) {
            progressBar.setProgress(1);
            // 加载空白页停止当前页面
            webView.loadUrl("about:blank");

            // 移除并销毁webview
            webViewContainer.removeView(webView);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }
}
