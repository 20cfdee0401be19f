/*
 * Web page activity that loads the "url" extra. Once a page reports full progress, it passes the
 * "data" extra to the page by running a JavaScript function picked by the "type" extra. When
 * opened with fromSplash true, Back leaves for the login or main screen and finishes this
 * activity.
 */
package com.torteren.cargo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import app.api.CargoApi;
import app.listener.DispatchingClickListener;

import com.torteren.qcui.base.BaseWebViewActivity;
import com.torteren.cargo.R;

public class ShipperWebViewActivity extends BaseWebViewActivity {

    public static final int NO_RESOURCE = 0;
    public int bridgeType;
    public String bridgeData;

    @Override
    public void onPageProgress(WebView webView, int progress) {
        // Only full progress triggers injection. Example: type 1 with data "abc" loads
        // javascript:setAgent('abc'), and type 2 calls transportBridge instead; any other type, or
        // empty data, injects nothing.
        if (progress == 100) {
            if (bridgeType == 1 && !TextUtils.isEmpty(bridgeData)) {
                String message = new StringBuilder("javascript:setAgent('").append(bridgeData).append("')").toString();
                this.webView.loadUrl(message);
            }
            else if (bridgeType == 2 && !TextUtils.isEmpty(bridgeData)) {
                String message = new StringBuilder("javascript:transportBridge('").append(bridgeData).append("')").toString();
                this.webView.loadUrl(message);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackView(new DispatchingClickListener(this, 3));
        String url = getIntent().getStringExtra("url");
        // Missing extras give type 0 and null data, and either one turns injection off.
        bridgeType = getIntent().getIntExtra("type", 0);
        bridgeData = getIntent().getStringExtra("data");
        forceWebTitle = getIntent().getBooleanExtra("fromSplash", false);
        setTitleText(intentTitle);
        loadPage(url);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.color_primary_blue;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (forceWebTitle) {
                // Back is consumed here only when the activity was started from the splash;
                // otherwise the base class handles it.
                goHomeOrLogin();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    public final void goHomeOrLogin() {
        // A null getUserInfo result opens LoginActivity and any other result opens MainActivity;
        // this activity finishes in both cases.
        if (CargoApi.getInstance().getUserInfo() == null) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
