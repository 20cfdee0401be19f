/*
 * Loads UnloadCommandActivity's web page once the command data arrives. The returned map is
 * serialized with JsonUtil into activity.commandJs, mixed content compatibility mode is set on the
 * WebView, and the page at ApiConfig.agreementUrl plus unloadCommandPath is loaded. If the data
 * fetch fails, the activity toasts the server message or unload_command_load_failed and finishes.
 */
package app.waybill;

import android.text.TextUtils;
import android.webkit.WebSettings;

import com.torteren.cargo.activity.waybill.UnloadCommandActivity;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.base.BaseWebViewActivity;

import java.util.Map;

import app.account.ApiConfig;
import json.JsonUtil;
import http.ApiResponse;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class WebDataListener implements OnDataFetchListener {

    public final UnloadCommandActivity activity;

    public WebDataListener(UnloadCommandActivity unloadCommandActivity) {
        activity = unloadCommandActivity;
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int statusCode, String msg) {
        activity.dismissLoadingDialog();
        activity.showToast(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.unload_command_load_failed) : msg);
        activity.finish();
    }

    @Override
    public void onDataFetchSuccess(Object response) {
        Map data = (Map) response;
        activity.dismissLoadingDialog();
        // commandJs is set before loadUrl is called, so it already holds the JSON when the page
        // starts loading.
        activity.commandJs = JsonUtil.toJson(data);
        if (activity.webView != null)
            activity.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // progressBar and webView are reached through the BaseWebViewActivity type that
        // UnloadCommandActivity extends.
        BaseWebViewActivity webViewActivity = activity;
        String url = ApiConfig.agreementUrl + ApiConfig.unloadCommandPath;
        // The progress bar is set to 1 before loading starts.
        webViewActivity.progressBar.setProgress(1);
        webViewActivity.webView.loadUrl(url);
    }
}
