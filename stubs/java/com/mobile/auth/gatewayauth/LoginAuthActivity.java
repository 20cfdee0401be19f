// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served by any
// registry): its authorisation page. It shows the SIM's masked number, the login button and the privacy
// line set in the AuthUIConfig, with the app's registered XML layout on top (bound through its
// delegate). Login with the box unticked first asks for consent (the SDK's privacy alert) and then goes
// on; login hands the token (600000), Back reports the user's cancel (700000).
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoginAuthActivity extends Activity {
    public TextView numberView;
    public Button loginButton;
    public CheckBox privacyBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        helper.page = this;
        AuthUIConfig config = helper.getAuthUIConfig();
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(pad, pad * 5, pad, pad);
        numberView = new TextView(this);
        numberView.setTextSize(26);
        numberView.setText(helper.maskedNumber());
        TextView vendor = new TextView(this);
        // Names China Mobile here and in the privacy line whatever the SIM's carrier, whereas the
        // SDK names the carrier that serves the number.
        vendor.setText("认证服务由中国移动提供");
        loginButton = new Button(this);
        Object text = config == null ? null : config.get("logBtnText");
        loginButton.setText(text == null ? "本机号码一键登录" : text.toString());
        loginButton.setTextColor(0xFFFFFFFF);
        Object background = config == null ? null : config.get("logBtnBackgroundDrawable");
        if (background instanceof Drawable) {
            loginButton.setBackground((Drawable) background);
        }
        privacyBox = new CheckBox(this);
        final String privacy = privacyText(config);
        privacyBox.setText(privacy);
        loginButton.setOnClickListener(v -> {
            if (privacyBox.isChecked()) {
                helper.onLoginClicked();
                return;
            }
            // The consent dialog opens whenever the box is unticked, whatever
            // privacyAlertIsNeedShow says; the SDK shows its privacy alert only when that setting
            // is on.
            new AlertDialog.Builder(this).setMessage(privacy)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("同意并登录", (d, w) -> {
                        privacyBox.setChecked(true);
                        helper.onLoginClicked();
                    }).show();
        });
        column.addView(numberView);
        column.addView(vendor);
        column.addView(loginButton, new LinearLayout.LayoutParams(-1, -2));
        column.addView(privacyBox);
        FrameLayout root = new FrameLayout(this);
        root.addView(column);
        // Only the XML layouts are added: views registered with addAuthRegistViewConfig never
        // appear on this page, unlike the SDK's page.
        for (AuthRegisterXmlConfig xml : helper.xmlConfigs()) {
            View custom = LayoutInflater.from(this).inflate(xml.getLayoutId(), root, false);
            root.addView(custom);
            if (xml.getDelegate() != null) {
                xml.getDelegate().attach(custom);
            }
        }
        setContentView(root);
    }

    private static String privacyText(AuthUIConfig config) {
        StringBuilder b = new StringBuilder();
        Object before = config == null ? null : config.get("privacyBefore");
        b.append(before == null ? "登录即同意" : before);
        Object prefix = config == null ? null : config.get("vendorPrivacyPrefix");
        Object suffix = config == null ? null : config.get("vendorPrivacySuffix");
        b.append(prefix == null ? "" : prefix).append("中国移动认证服务条款").append(suffix == null ? "" : suffix);
        for (String key : new String[]{"appPrivacyOne", "appPrivacyTwo"}) {
            Object[] p = config == null ? null : (Object[]) config.get(key);
            if (p != null) {
                b.append("、").append(p[0]);
            }
        }
        return b.toString();
    }

    @Override
    public void onBackPressed() {
        PhoneNumberAuthHelper.current().onUserCancel();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        if (helper.page == this) {
            helper.page = null;
        }
    }
}
