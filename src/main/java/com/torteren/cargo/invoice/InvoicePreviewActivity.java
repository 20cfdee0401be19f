/*
 * Shows a web-rendered invoice preview and feeds it data fetched from the server. onCreate reads
 * the intent extras into fields, ticks the paper or electronic checkbox from type, and loads the
 * preview page; initWebView builds the WebView and registers WebJsBridge under the name
 * nativeControl. When page script calls previewInvoice, loadPreview posts either a batch request
 * keyed by order ids or a single request keyed by invoiceId. Each successful response is stored in
 * previewJson and pushed into the page through pushPreviewJson. Batch mode is decided from
 * invoiceId alone.
 */
package com.torteren.cargo.invoice;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.ApiConfig;
import app.account.StringResultCallback;
import app.account.StringValueCallback;
import app.account.UserSessionManager;
import app.account.WaybillRepository;

import app.action.ViewActionClickListener;

import app.api.CargoApi;

import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.base.BaseWebViewActivity;
import com.torteren.qcui.view.check.CheckboxView;

import databinding.InvoicePreviewBinding;

import app.http.ApiClient;
import app.http.ResponseHandler;

import app.invoice.NoOpValueCallback;

import java.util.List;
import java.util.Objects;

import json.JsonUtil;

import http.ApiResponse;

import com.google.gson.reflect.TypeToken;

import app.sourceorder.TimeAndClearEventRouter;
import app.sourceorder.ViewEventRouter;

import androidx.viewbinding.ViewBindings;

import app.util.AppUtils;

import ui.ProgressWebChromeClient;
import ui.SslTrustingWebViewClient;
import ui.SuppressLongClickListener;
import com.torteren.cargo.R;

public class InvoicePreviewActivity extends BaseWebViewActivity {
    public static final int DEFAULT_VALUE10 = 0;
    public InvoicePreviewBinding binding;
    /**
     * Taken from the id extra. Batch mode applies when it is null, empty or "0"; see isBatchMode.
     */
    public String invoiceId;
    public String contractId;
    /**
     * Sent as addresstype only when it is above 0. unloadingAddress follows the same rule for
     * unloadaddresstype.
     */
    public int detailsAddress;
    public String fromSplash;
    public int carTeam;
    public int tabName;
    /**
     * Stays null unless the ids extra is a non-empty string.
     */
    public List<String> orderIds;
    public int type;
    /**
     * Inserted into the script call without escaping, so it must already be a valid JavaScript
     * expression, such as an object literal.
     */
    public String previewJson;
    /**
     * Passed to the page as a double-quoted string after escaping. pushPreviewJson turns null or
     * empty into "".
     */
    public String extra;
    public int unloadingAddress;

    /**
     * Static helper that takes the activity explicitly. Both fetch callbacks in loadPreview call
     * it right after setting previewJson.
     */
    public static void pushPreviewJson(InvoicePreviewActivity activity) {
        // Does nothing until both the WebView exists and a preview has been fetched. A preview
        // stored while webView is null is only sent by a later call.
        if (activity.webView == null || TextUtils.isEmpty(activity.previewJson))
            return;
        if (TextUtils.isEmpty(activity.extra))
            activity.extra = "";
        // Backslashes are doubled first, so the backslashes added for quotes and newlines are not
        // doubled again. For example, the text a"b followed by a line break becomes a\"b\n as
        // two-character escapes. Only backslash, double quote and newline are escaped.
        String escapedExtra = activity.extra.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
        // Builds setAppPreviewJsonData(<json>,"<extra>") and discards the script's return value
        // through the no-op callback.
        activity.webView.evaluateJavascript(
                "javascript:setAppPreviewJsonData(" + activity.previewJson + ",\""
                        + escapedExtra
                        + "\")",
                NoOpValueCallback.INSTANCE);
    }

    @Override
    public View createContentView() {
        // Inflates the layout and checks each required child in turn. Only when all seven are
        // found does it build the binding, store the progress bar and container in inherited
        // fields, and style the two invoice-type checkboxes.
        View rootView = getLayoutInflater().inflate(R.layout.activity_invoice_preview, null, false);

        // Holds the id currently being looked up, so the exception below names the first view that
        // was absent.
        int missingViewId = R.id.checkbox_view3;
        CheckboxView checkboxView3 = (CheckboxView) ViewBindings.findChildViewById(rootView, R.id.checkbox_view3);
        if (checkboxView3 != null) {
            missingViewId = R.id.checkbox_view4;
            CheckboxView checkboxView4 = (CheckboxView) ViewBindings.findChildViewById(rootView, R.id.checkbox_view4);
            if (checkboxView4 != null) {
                missingViewId = R.id.text_view4;
                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view4);
                if (textView4 != null) {
                    missingViewId = R.id.image_view7;
                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view7);
                    if (imageView7 != null) {
                        missingViewId = R.id.relative_layout8;
                        RelativeLayout relativeLayout8 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relative_layout8);
                        if (relativeLayout8 != null) {
                            missingViewId = R.id.progressbar;
                            ProgressBar progressBar6 = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressbar);
                            if (progressBar6 != null) {
                                missingViewId = R.id.web_view_container;
                                RelativeLayout relativeLayout9 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.web_view_container);
                                if (relativeLayout9 != null) {
                                    // The constructor arguments follow the lookup order. The root
                                    // is cast to RelativeLayout, so a layout with a different root
                                    // type would throw ClassCastException here.
                                    this.binding = new InvoicePreviewBinding((RelativeLayout) rootView, checkboxView3, checkboxView4, textView4, imageView7, relativeLayout8, progressBar6, relativeLayout9);
                                    // webViewContainer becomes the parent of the WebView added in
                                    // initWebView. progressBar is stored in an inherited field of
                                    // the base class.
                                    this.progressBar = progressBar6;
                                    this.webViewContainer = relativeLayout9;
                                    // Both type checkboxes get the same circle selector and
                                    // setSelectClearAble(false). The first is labelled electronic
                                    // and the second paper.
                                    checkboxView4.centerVertically();
                                    this.binding.altTypeCheckbox.setCheckText(AppUtils.getString2(R.string.electronic_invoice));
                                    this.binding.altTypeCheckbox.setCheckDrawable(AppUtils.getDrawable2(R.drawable.selector_check_circle));
                                    this.binding.altTypeCheckbox.setSelectClearAble(false);
                                    this.binding.defaultTypeCheckbox.centerVertically();
                                    this.binding.defaultTypeCheckbox.setCheckText(AppUtils.getString2(R.string.paper_invoice));
                                    this.binding.defaultTypeCheckbox.setCheckDrawable(AppUtils.getDrawable2(R.drawable.selector_check_circle));
                                    this.binding.defaultTypeCheckbox.setSelectClearAble(false);
                                    return this.binding.rootLayout;
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(missingViewId);
        // Reached when any lookup returned null. getResourceName gives a readable name in the
        // package:id/entry form, for example with entry progressbar.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    /**
     * Builds the WebView in code rather than in the layout, configures it, adds it to the
     * container and exposes the bridge. The header text click listener is attached here as well.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    public void initWebView() {
        binding.actionText.setOnClickListener(new ViewActionClickListener(this, 3));
        // Created with the application context rather than the activity, so the view's context
        // does not refer to this activity.
        WebView webView = new WebView(getApplicationContext());
        webView.setBackgroundColor(Color.rgb(237, 237, 237));
        webView.setLongClickable(true);
        webView.setOnLongClickListener(SuppressLongClickListener.instance);
        android.webkit.WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        // Together with the clearCache(true) call below, this has the preview page fetched from
        // the network rather than served from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webView.destroyDrawingCache();
        WebView.setWebContentsDebuggingEnabled(true);

        webView.setWebViewClient(new SslTrustingWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        // pushPreviewJson reads this inherited field and skips while it is null.
        this.webView = webView;
        // Same settings object fetched again. Wide viewport and overview mode make the page fit
        // the screen width, with the built-in zoom controls turned on.
        android.webkit.WebSettings webSettings2 = webView.getSettings();
        webSettings2.setBuiltInZoomControls(true);
        webSettings2.setLoadWithOverviewMode(true);
        webSettings2.setUseWideViewPort(true);
        webSettings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // -1, -1 is MATCH_PARENT in both directions, and rule 3 is RelativeLayout.BELOW. Together
        // they place the WebView under the header view, which onCreate hides outside batch mode.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(3, binding.headerView.getId());

        webViewContainer.addView(webView, layoutParams);

        // Page script reaches WebJsBridge as window.nativeControl. Only methods marked
        // @JavascriptInterface, here previewInvoice, can be called from the page.
        webView.addJavascriptInterface(new WebJsBridge(), "nativeControl");
    }

    /**
     * Chooses the endpoint from isBatchMode. The batch branch posts order ids and display options
     * to /cargo/invoice/pervieworders, and the other branch posts invoiceid to
     * /cargo/invoice/perview. Both callbacks either toast the error message or store the returned
     * string and push it to the page.
     */
    public final void loadPreview() {
        if (isBatchMode()) {
            CargoApi cargoApi = CargoApi.getInstance();
            List<String> list = orderIds;
            final int newState = type;
            int currentAddress = detailsAddress;
            int unloadingAddress = this.unloadingAddress;
            int fetchCompleted = this.tabName;
            int loadingAddress = this.carTeam;
            String loadingInfo = this.contractId;
            String trackingInfo = this.fromSplash;
            OnDataFetchListener callback = new OnDataFetchListener() {

                @Override
                public void onDataFetchError(ApiResponse newState, int statusCode, String message) {
                    showToast(message);
                }

                @Override
                public void onDataFetchSuccess(Object responseData) {
                    final String statusMessage = (String) responseData;
                    previewJson = statusMessage;
                    pushPreviewJson(InvoicePreviewActivity.this);
                }
            };
            // Throws NullPointerException if CargoApi.getInstance() returned null, before any
            // parameters are built.
            Objects.requireNonNull(cargoApi);
            WaybillRepository instance = WaybillRepository.getInstance();
            ArrayMap<String, Object> params = instance.createParams();
            // cargocid is added only when the session has a current cargovo.
            Crgovos currentCargovo = UserSessionManager.getInstance().getCurrentCargovo();
            if (currentCargovo != null) {
                params.put("cargocid", currentCargovo.getId());
            }
            // The whole order id list goes out as one value joined by AppUtils.joinWithComma.
            params.put("orderids", AppUtils.joinWithComma(list));
            // showlist is always 1. showton carries type, which onCreate reads with a default of
            // 0.
            params.put("showlist", 1);
            params.put("showton", newState);
            // The two address types are sent only when positive, so their intent default of 0
            // leaves them out.
            if (currentAddress > 0) params.put("addresstype", currentAddress);
            if (unloadingAddress > 0) params.put("unloadaddresstype", unloadingAddress);
            // These two are sent whenever they are 0 or more, which includes their default of 0,
            // so only a negative extra leaves them out.
            if (fetchCompleted >= 0) params.put("showbankaccounttype", fetchCompleted);
            if (loadingAddress >= 0) params.put("showaddressteltype", loadingAddress);
            // contractId and fromSplash are sent as bank and bankno only when non-empty.
            if (!TextUtils.isEmpty(loadingInfo)) params.put("bank", loadingInfo);
            if (!TextUtils.isEmpty(trackingInfo)) params.put("bankno", trackingInfo);
            // The response goes through StringValueCallback wrapping the local callback, whereas
            // the single-invoice request below uses StringResultCallback.
            ApiClient.getInstance().requestWithParams(ApiConfig.baseUrl + "/cargo/invoice/pervieworders", params, new ResponseHandler<>(new StringValueCallback(instance, callback), ApiResponse.class, true));
        } else {
            CargoApi cargoApi = CargoApi.getInstance();
            String param = invoiceId;
            OnDataFetchListener callback2 = new OnDataFetchListener() {

                @Override
                public void onDataFetchError(ApiResponse newState, int statusCode, String message) {

                    showToast(message);
                }

                @Override
                public void onDataFetchSuccess(Object data) {
                    final String str = (String) data;
                    previewJson = str;
                    pushPreviewJson(InvoicePreviewActivity.this);
                }
            };
            Objects.requireNonNull(cargoApi);
            WaybillRepository instance2 = WaybillRepository.getInstance();
            ArrayMap<String, Object> params2 = instance2.createParams();
            params2.put("invoiceid", param);
            Crgovos currentCargovo2 = UserSessionManager.getInstance().getCurrentCargovo();
            if (currentCargovo2 != null) {
                params2.put("cargocid", currentCargovo2.getId());
            }
            // The single-invoice request sends only invoiceid plus cargocid when a current cargovo
            // exists.
            ApiClient.getInstance().requestWithParams(ApiConfig.baseUrl + "/cargo/invoice/perview", params2, new ResponseHandler<>(new StringResultCallback(instance2, callback2), ApiResponse.class, true));
        }
    }

    /**
     * True when invoiceId is null, empty or "0". For example, an id extra of "0" selects the
     * order-id request and "57" selects the single-invoice request.
     */
    public final boolean isBatchMode() {
        return TextUtils.isEmpty(invoiceId) || "0".equals(invoiceId);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.color_primary_blue;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(AppUtils.getString2(R.string.title_invoice_preview));
        // Int extras missing from the intent fall back to 0, and missing string extras come back
        // as null.
        type = getIntent().getIntExtra("type", 0);
        invoiceId = getIntent().getStringExtra("id");
        extra = getIntent().getStringExtra("extra");
        detailsAddress = getIntent().getIntExtra("detailsAddress", 0);
        unloadingAddress = getIntent().getIntExtra("unloadingAddress", 0);
        tabName = getIntent().getIntExtra("tabName", 0);
        carTeam = getIntent().getIntExtra("carTeam", 0);
        contractId = getIntent().getStringExtra("contractId");
        fromSplash = getIntent().getStringExtra("fromSplash");
        // orderIds stays null when the ids extra is absent or empty.
        String idsJson = getIntent().getStringExtra("ids");
        if (!TextUtils.isEmpty(idsJson)) {
            orderIds = (List<String>) JsonUtil.fromJson(idsJson, new TypeToken<List<String>>() {}.getType());
        }

        // type 0 ticks the checkbox labelled paper; any other value ticks the one labelled
        // electronic.
        if (type == 0) {
            binding.defaultTypeCheckbox.setCheck(true);
        } else {
            binding.altTypeCheckbox.setCheck(true);
        }

        // Each checkbox gets its own router, built with this activity and the codes 4 and 5.
        binding.altTypeCheckbox.setOnCheckChangeListener(new TimeAndClearEventRouter(this, 4));
        binding.defaultTypeCheckbox.setOnCheckChangeListener(new ViewEventRouter(this, 5));

        // The header shows only in batch mode, and the WebView is laid out below it either way.
        binding.headerView.setVisibility(!isBatchMode() ? View.GONE : View.VISIBLE);
        // Loading the page does not fetch preview data by itself. The data is requested only
        // through WebJsBridge.previewInvoice, which page script must call.
        loadPage(ApiConfig.hzUrl + "/static/preview/index.html");
    }

    /**
     * Object exposed to page JavaScript. As an inner class, it calls loadPreview on the enclosing
     * activity.
     */
    public class WebJsBridge {
        public WebJsBridge() {
        }

        @JavascriptInterface
        public void previewInvoice() {
            loadPreview();
        }
    }
}
