/*
 * Drives the activity's progress bar from WebView load progress and passes each update on to
 * onPageProgress. When the activity forces web titles, or has no title from its intent, the page
 * title replaces the title view's text.
 */
package ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torteren.qcui.base.BaseWebViewActivity;
import com.torteren.qcui.base.view.BaseTitleView;

public class ProgressWebChromeClient extends WebChromeClient {
    public final BaseWebViewActivity activity;
    public ProgressWebChromeClient(BaseWebViewActivity a) {
        this.activity = a;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // Only exactly 100 hides the bar; any lower value shows it again, so a new load brings it
        // back.
        if (newProgress == 100) {
            activity.progressBar.setProgress(newProgress);
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setProgress(newProgress);
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        activity.onPageProgress(webView, newProgress);
    }

    /**
     * 页面标题
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if(activity.forceWebTitle || TextUtils.isEmpty(activity.intentTitle)) {
            BaseTitleView titleView = activity.titleView;
            titleView.titleText.setText(title);
            titleView.setVisibilityForce(titleView.titleLayout, 0);
        }
    }
}
