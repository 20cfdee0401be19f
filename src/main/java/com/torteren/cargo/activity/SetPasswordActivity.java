/*
 * One screen serves three flows picked by the "type" intent extra: 1 and 3 set a new password
 * (titled forget-password and set-password), and 4 logs in with a phone code. createContentView
 * builds the PasswordPresenter that is both the form view and the request logic. onCreate reads
 * the extras, styles the phone and code fields, then sets up the flow-specific inputs and button.
 * Requests are built only when the user submits, so PasswordPresenter reads type at that time.
 */
package com.torteren.cargo.activity;

import json.JsonUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import app.action.MultiClickListener;
import app.api.CargoApi;
import app.login3.BaseFindPswView;
import app.callbacks.SetPasswordCallback;
import app.filter.PhoneInputFilter;
import app.login.DefaultLoginView;
import app.skin.SkinManager;
import app.util.AppUtils;
import app.ui.widget.AuthCodeClickListener;

import com.torteren.qcui.R;
import com.torteren.qcui.view.EditTextLayout;

/**
 * 设置密码界面
 */
public class SetPasswordActivity extends ShipperBaseActivity {
    
    public static final int DEFAULT_TYPE = 0;

    /**
     * Stays 0 when there is no intent or no "type" extra; PasswordPresenter sends no request for
     * that value, nor for any value other than 1, 3 or 4.
     */
    public int type = DEFAULT_TYPE;
    public String phone;
    public DefaultLoginView formView;

    @Override
    public View createContentView() {
        // The same activity is passed both as host and as Context.
        formView = new PasswordPresenter(this, this);
        return formView;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", DEFAULT_TYPE);
            phone = intent.getStringExtra("data");
        }
        showDefaultBack();
        // formView must already be set by createContentView when these lines run, or the first
        // dereference throws.
        BaseFindPswView findPswView = formView;
        int phoneHintColor = AppUtils.getColor2(R.color.color_text_login_dark);
        findPswView.phoneEdit.configureEdit(0, AppUtils.getString2(R.string.hint_phone), phoneHintColor, 3,
            new InputFilter[]{new PhoneInputFilter()});
        findPswView.phoneEdit.setRightAction(R.mipmap.delete_icon, 1);
        DefaultLoginView loginView = formView;
        int codeHintColor = AppUtils.getColor2(R.color.color_text_login_dark);
        loginView.authCodeEdit.configureEdit(0, AppUtils.getString2(R.string.hint_auth_code), codeHintColor, 2,
            new InputFilter[]{new InputFilter.LengthFilter(6)});
        // Show the send-code button instead of the icon and style it with the skin
        EditTextLayout authCodeEdit = loginView.authCodeEdit;
        int codeTextColor = R.color.color_1571AB;
        int codeBorderDrawable = loginView.getAuthCodeBorderDrawable();
        MultiClickListener sendCodeCallback = new MultiClickListener(loginView, 10);
        authCodeEdit.rightActionImage.setVisibility(View.GONE);
        authCodeEdit.rightActionText.setVisibility(View.VISIBLE);
        SkinManager skinManager = SkinManager.Holder.INSTANCE;
        skinManager.addSkinAttr(authCodeEdit.rightActionText, "textColor", codeTextColor);
        skinManager.addSkinAttr(authCodeEdit.rightActionText, "background", codeBorderDrawable);
        authCodeEdit.rightActionText.setOnClickListener(new AuthCodeClickListener(authCodeEdit, sendCodeCallback));
        if (type == 1) {
            formView.setNewPswInput(0, R.drawable.ic_password_lock, AppUtils.getString2(R.string.hint_input_new_password), AppUtils.getColor2(R.color.color_text_login_dark));
            setTitleText(AppUtils.getString2(R.string.forget_password));
            formView.setLoginButton(R.drawable.bg_button_main_round, AppUtils.getString2(R.string.confirm_2));
            formView.showPasswordWarning();
        }
        else if (type == 3) {
            formView.setNewPswInput(0, R.drawable.ic_password_lock, AppUtils.getString2(R.string.hint_input_new_password), AppUtils.getColor2(R.color.color_text_login_dark));
            setTitleText(AppUtils.getString2(R.string.title_set_password));
            formView.setLoginButton(R.drawable.bg_button_main_round, AppUtils.getString2(R.string.confirm_2));
            formView.showPasswordWarning();
        }
        else if (type == 4) {
            setTitleText(AppUtils.getString2(R.string.code_login));
            formView.setLoginButton(R.drawable.bg_button_main_round, AppUtils.getString2(R.string.code_login));
            // With a phone passed in, the field is locked, startCountdownIfReady is called and a
            // code is requested at once, so the user only types the code; with none, the field
            // stays editable for the user to enter a phone.
            if (TextUtils.isEmpty(phone)) {
                formView.setPhoneEnable(true);
            }
            else {
                formView.setPhoneEnable(false);
            }
            if (!TextUtils.isEmpty(phone)) {
                formView.startCountdownIfReady();
                CargoApi.getInstance().sendMsgInit(phone, JsonUtil.randomNonce(), new SetPasswordCallback(this));
            }
        }
        // Runs for every type, including the default, and passes a null phone extra on as is.
        formView.setPhone(phone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (formView != null) {
            // The same reset is done in PasswordPresenter before each submit request.
            formView.authCodeEdit.resetAuthCode();
        }
    }
}
