/*
 * Shows an unload command page in a web view for the waybill in the intent's "id". Type 1, the
 * default, shows an allow-unload action and fetches from the unloadcommand endpoint. Any other
 * type hides the action and fetches from unloadcommandsigned. Results go to WebDataListener, and
 * once commandJs is set, onPageProgress hands it to the page's unloadCommandBridge function a
 * single time.
 */
package com.torteren.cargo.activity.waybill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import app.callbacks.ViewClickHandler;
import app.account.ApiConfig;
import app.account.WaybillRepository;
import app.util.AppUtils;
import app.waybill.WebDataListener;

import com.torteren.qcui.base.BaseWebViewActivity;
import com.torteren.qcui.view.QcBaseActionView;

import org.json.JSONObject;
import com.torteren.cargo.R;

public class UnloadCommandActivity extends BaseWebViewActivity {
    public int commandType;
    public String waybillId;
    public QcBaseActionView actionView;

    /**
     * commandSent limits the hand-off to one call, even though progress can report 100 more than
     * once.
     */
    public boolean commandSent, commandChecked;
    public String commandJs;

    @Override
    public View createContentView() {
        View root = LayoutInflater.from(this).inflate(R.layout.activity_unload_command, null);
        progressBar = root.findViewById(R.id.progressbar);
        webViewContainer = root.findViewById(R.id.web_view_container);
        return root;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.color_primary_blue;
    }

    // Passes the command data to the page once it has fully loaded, only once.
    @Override
    public void onPageProgress(WebView view, int progress) {
        // JSONObject.quote turns the data into one quoted, escaped string literal, so that quotes
        // inside it cannot end the argument. Example: a"b is passed as "a\"b".
        if (progress == 100 && !commandSent && !TextUtils.isEmpty(commandJs) && webView != null) {
            commandSent = true;
            webView.evaluateJavascript(
                    new StringBuilder("javascript:unloadCommandBridge(")
                            .append(JSONObject.quote(commandJs))
                            .append(")")
                            .toString(),
                    null
            );
        }
    }

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);

        actionView = findViewById(R.id.action_view_4);
        // 运单Id
        waybillId = getIntent().getStringExtra("id");
        // A missing type falls back to 1, the allow-unload mode.
        commandType = getIntent().getIntExtra("type", 1);

        // 设置标题
        setTitleText(TextUtils.isEmpty(intentTitle) ? AppUtils.getString(R.string.title_unload_command) : intentTitle);

        if (actionView != null) {
            // The confirm action exists only for type 1.
            if (commandType != 1) {
                actionView.setVisibility(View.GONE);
            } else {
                actionView.setConfirmAction(
                        AppUtils.getString(R.string.allow_unload),
                        R.drawable.bg_button_main_round,
                        new ViewClickHandler(this, 4)
                );
            }
        }

        // Checked after the title and action are set up; without an id the screen closes before
        // any request is made.
        if (TextUtils.isEmpty(waybillId)) {
            showToast(AppUtils.getString(R.string.unload_command_load_failed));
            finish();
            return;
        }

        showLoadingDialog(false, false);

        WebDataListener listener = new WebDataListener(this);
        // Only the endpoint differs between the two modes; both send the waybill id to the same
        // listener.
        if (commandType == 1) {
            WaybillRepository.getInstance().fetchById(
                    waybillId,
                    ApiConfig.baseUrl + "/cargo/waybillorder/unloadcommand",
                    listener
            );
        } else {
            WaybillRepository.getInstance().fetchById(
                    waybillId,
                    ApiConfig.baseUrl + "/cargo/waybillorder/unloadcommandsigned",
                    listener
            );
        }
    }
}
