/*
 * Abstract find-password screen: it inflates the layout, binds the phone, auth-code and
 * new-password fields, and leaves sending the code, resetting the password and the action after
 * the countdown to subclasses. After construction, subclasses configure the screen with
 * setLoginButton, setNewPswInput and showPasswordWarning. Tapping the login view reads all three
 * fields at that moment and passes them to onResetPassword. The validation helpers show a toast
 * and return true on bad input. The countdown fields are shared with CountdownShowListener and
 * DialogCountdownTimer, which start a timer when their dialog shows, then dismiss countdownDialog
 * and call onCountdownFinished.
 */
package app.login3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.qcui.R;
import com.torteren.qcui.view.EditTextLayout;

import app.filter.AlnumInputFilter;
import app.skin.SkinManager;
import app.util.AppUtils;

/**
 * 找回密码基础布局
 */

public abstract class BaseFindPswView extends FrameLayout {
    public EditTextLayout phoneEdit;
    public EditTextLayout authCodeEdit;
    public TextView passwordWarningView;
    public EditTextLayout newPswEdit;
    public TextView loginView;
    /**
     * Created and started by CountdownShowListener when its dialog is shown.
     */
    public CountDownTimer countdownTimer;
    /**
     * Dismissed by DialogCountdownTimer when the countdown ends, if it is set.
     */
    public Dialog countdownDialog;
    /**
     * Once true, DialogCountdownTimer skips both its label updates and its finish step, so neither
     * the dismissal nor onCountdownFinished runs.
     */
    public boolean cancelled = false;

    public TextView appIconView;

    @SuppressLint("NewApi")
    public BaseFindPswView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_find_password, this);
        phoneEdit = findViewById(R.id.edit_find_psw_phone);
        authCodeEdit = findViewById(R.id.edit_find_psw_auth_code);
        newPswEdit = findViewById(R.id.edit_find_psw_new_psw);
        appIconView = (TextView) findViewById(R.id.base_login_app_icon_view);
        // The default getAppName returns 0, so the label text is only set when a subclass supplies
        // a positive resource id; the text color below is applied either way.
        if (getAppName() > 0) {
            appIconView.setText(AppUtils.getString2(getAppName()));
        }
        appIconView.setTextColor(getAppNameTextColor());
    }

    /**
     * 弹窗倒计时结束后的子类实现
     */
    public void onCountdownFinished() {
    }

    /**
     * 重置密码，子类实现
     */
    public void onResetPassword(String phone, String authCode, String psw) {
    }

    /**
     * @return 授权码边框图标
     */
    public abstract int getAuthCodeBorderDrawable();

    /**
     * @return 应用名称
     */
    public int getAppName() {
        return 0;
    }

    public int getAppNameTextColor() {
        return 0;
    }

    /**
     * 发送授权码
     */
    public abstract void sendAuthCode(String phone);

    /**
     * 校验手机号
     */
    public boolean isPhoneInvalid(String phone) {
        // Returns true for invalid input and shows the matching hint; an empty string gets the
        // phone hint rather than the length warning.
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showToast(getContext(), AppUtils.getString2(R.string.hint_phone));
            return true;
        }
        // Only exactly 11 characters pass, so a 10-character entry shows the length warning and
        // returns true.
        if (11 != phone.length()) {
            AppUtils.showToast(getContext(), AppUtils.getString2(R.string.warring_phone_length));
            return true;
        }
        return false;
    }

    /**
     * 校验授权码
     */
    public boolean isAuthCodeInvalid(String authCode) {
        if (TextUtils.isEmpty(authCode)) {
            AppUtils.showToast(getContext(), AppUtils.getString2(R.string.hint_auth_code));
            return true;
        }
        // The code must be exactly 6 characters; for example, 5 characters returns true after the
        // length toast.
        if (6 != authCode.length()) {
            AppUtils.showToast(getContext(), AppUtils.getString2(R.string.warring_authcode_length));
            return true;
        }
        return false;
    }

    /**
     * 设置登录按钮
     *
     * @param id   按钮背景
     * @param text 按钮文字
     */
    public void setLoginButton(int id, String text) {
        // loginView stays null until this method runs.
        loginView = (TextView) findViewById(R.id.tv_find_psw_login);
        SkinManager.Holder.INSTANCE.applyResourceAttr(loginView, "background", id);
        // The field values are read at click time, not when the button is set up.
        loginView.setOnClickListener(v -> onResetPassword(phoneEdit.getInputText(), authCodeEdit.getInputText(), newPswEdit.getInputText()));
        loginView.setText(text);
    }

    /**
     * 设置新密码输入框
     */
    public void setNewPswInput(int drawable, int rightId, String hintText, int textColor) {
        newPswEdit.configureEdit(drawable
                , hintText
                , textColor
                , InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                , new InputFilter[]{new AlnumInputFilter()});
        // The right action is set only after configureEdit, and the field is made visible
        // afterwards.
        newPswEdit.setRightAction(rightId, 2);
        newPswEdit.setVisibility(VISIBLE);
    }

    public void showPasswordWarning() {
        // passwordWarningView stays null until this runs, so setPasswordWarringTip needs this call
        // first.
        passwordWarningView = (TextView) findViewById(R.id.tv_find_psw_input_warring);
        passwordWarningView.setTextColor(AppUtils.getColor2(R.color.color_B6B6B6));
        passwordWarningView.setText(getPasswordFormatTip());
        passwordWarningView.setVisibility(VISIBLE);
    }

    /**
     * 获取密码格式提示资源
     */
    public int getPasswordFormatTip() {
        return R.string.password_format_tip;
    }

    /**
     * 开始倒计时
     */
    public void startCountdownIfReady() {
        EditTextLayout view = authCodeEdit;
        // The timer starts only while the right action label still reads the get-auth-code text;
        // any other label leaves it untouched.
        if (AppUtils.getString2(R.string.get_auth_code).equals(view.rightActionText.getText())){
            view.countDownTimer.start();
        }
    }

    public void setPasswordWarringTip(String tip) {
        passwordWarningView.setText(tip);
    }

    public void setPhone(String phone) {
        phoneEdit.setEditValue(phone);
    }

    public void setPhoneEnable(boolean enable) {
        phoneEdit.setInputEnabled(enable);
        // When enabled, the field shows a delete icon as its right action; when disabled, the
        // right action is cleared with zeros.
        if (enable) {
            phoneEdit.setRightAction(R.mipmap.delete_icon, 1);
        } else {
            phoneEdit.setRightAction(0, 0);
        }
    }
}
