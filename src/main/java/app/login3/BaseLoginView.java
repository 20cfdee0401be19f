/*
 * Abstract login screen: the constructor inflates the layout and, through initView, wires the
 * app-name label, phone field, agreement checkbox with two clickable links, login, other-login,
 * forgot-password and call-service views, styling them from overridable getters through
 * SkinManager. Because all of this runs inside the superclass constructor, subclass overrides are
 * called before the subclass's own fields are initialized. A login click validates the input,
 * hides the keyboard and, if the agreement is unchecked, shows a bottom dialog. That dialog's
 * agree button checks the box, dismisses the dialog and then runs the pending login. The dialog is
 * created lazily and dismissed on detach.
 */
package app.login3;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torteren.qcui.R;
import com.torteren.qcui.view.EditTextLayout;
import com.torteren.qcui.view.ServerCallView;
import com.torteren.qcui.view.check.CheckboxView;

import app.core.AppConstants;
import app.filter.PhoneInputFilter;
import app.popup.BottomAgreementDialog;
import app.skin.SkinManager;
import app.util.AppUtils;

/**
 * 登录页基础布局
 */
public abstract class BaseLoginView extends FrameLayout {
    /**
     * Getters return this to mean "not set"; the forget-button color and background are applied
     * only when greater than it.
     */
    public static final int DEFAULT_VALUE = 0;

    public TextView appIconView;
    public EditTextLayout phoneEdit;
    public EditTextLayout pswEdit;
    public TextView loginButton;
    public TextView otherLoginView;
    public TextView forgetPswView;
    public TextView appVersionView;
    public CheckboxView agreementCheckbox;
    public ServerCallView serverCallView;

    //自定义界面底部服务协议弹窗
    public BottomAgreementDialog agreementDialog;

    public BaseLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_login, this);
        initView();
    }

    private void initView() {
        appIconView = findViewById(R.id.base_login_app_icon_view);
        phoneEdit = findViewById(R.id.login_edittext_phone);
        pswEdit = findViewById(R.id.login_edittext_psw);
        agreementCheckbox = findViewById(R.id.tv_qc_service_agreement);
        loginButton = findViewById(R.id.tv_login_login);
        otherLoginView = findViewById(R.id.tv_auth_code_login);
        forgetPswView = findViewById(R.id.tv_login_forget_psw);
        serverCallView = findViewById(R.id.tv_login_call_service);
        appVersionView = findViewById(R.id.base_login_app_version);

        // getAppName is abstract and is used here without a zero check, so every subclass must
        // return a real string resource.
        appIconView.setText(AppUtils.getString2(getAppName()));
        appIconView.setTextColor(getAppNameTextColor());
        // Counts quick taps on the label and calls onRapidTap; the listener returns false, so
        // touches still pass through.
        appIconView.setOnTouchListener(new RapidTapListener(this));

        appVersionView.setText(getAppVersionText());

        //手机号输入框
        phoneEdit.configureEdit(getPhoneEditLeftDrawable()
                , getPhoneEditHint()
                , getPhoneEditTextColor()
                , InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL
                , new InputFilter[]{new PhoneInputFilter()});

        //其它登录方式点击事件
        otherLoginView.setOnClickListener(v -> onOtherLoginClick());
        otherLoginView.setText(getOtherLoginTypeName());
        SkinManager skinManager = SkinManager.Holder.INSTANCE;
        // The default color getter returns DEFAULT_VALUE, which is passed through here without a
        // check, unlike the forget-button attributes below.
        skinManager.applyResourceAttr(otherLoginView, "textColor", getOtherLoginTypeTextColor());

        //电话呼叫
        bindServerCall(serverCallView);

        // The final text reads as the tip, the agreement-name link, the "with" text, then the
        // privacy link, appended in that order.
        agreementCheckbox.alignCheckTop();
        agreementCheckbox.setCheckText(AppUtils.getString2(R.string.qc_service_agreement_tip));
        {
            // The click lambda calls getAgreementName again when tapped, so it opens whatever name
            // the subclass returns at that moment.
            SpannableStringBuilder stringBuilder = AppUtils.createClickableSpan(getAgreementName()
                    , AppConstants.mainColor, v -> openAgreementPage(getAgreementName()));
            agreementCheckbox.textView.append(stringBuilder);
        }
        {
            agreementCheckbox.textView.append(AppUtils.getString2(R.string.with));
        }
        {
            SpannableStringBuilder stringBuilder = AppUtils.createClickableSpan(AppUtils.getString2(R.string.user_privacy_agreement)
                    , AppConstants.mainColor, v -> openAgreementPage(AppUtils.getString2(R.string.user_privacy_agreement)));
            agreementCheckbox.textView.append(stringBuilder);
        }
        // The links only take taps with a movement method, set as SpinnerText sets it.
        agreementCheckbox.setHighlightColor(AppUtils.getColor2(R.color.transparent));
        agreementCheckbox.setMovementMethod(LinkMovementMethod.getInstance());
        // Starts unchecked, so every new login screen asks for consent again.
        setAgreementCheck(false);

        //登录按钮
        loginButton.setOnClickListener(v -> onPasswordLoginClick(this, v));
        {
            skinManager.applyResourceAttr(loginButton, "background", getLoginBtnBackground());
        }

        //忘记密码按钮
        forgetPswView.setText(getForgetBtnName());
        {
            // Only positive resource ids are applied; with the defaults, the layout's own styling
            // stays.
            if (getForgetBtnTextColor() > DEFAULT_VALUE) {
                skinManager.applyResourceAttr(forgetPswView, "textColor", getForgetBtnTextColor());
            }
            if (getForgetBtnBackground() > DEFAULT_VALUE) {
                skinManager.applyResourceAttr(forgetPswView, "background", getForgetBtnBackground());
            }
        }
        forgetPswView.setOnClickListener(v -> onResetRequested());
    }

    /**
     * 是否已选择用户服务协议
     */
    private void setAgreementCheck(boolean check) {
        agreementCheckbox.setCheck(check);
    }

    /**
     * 同意并继续
     */
    public static void onAgreementConfirmed(BaseLoginView loginView, View.OnClickListener listener, View view) {
        // The box is checked before the dialog is dismissed and the pending login runs, so that
        // login sees the agreement as accepted.
        loginView.setAgreementCheck(true);
        Dialog dialog = loginView.agreementDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // A null listener just records consent and closes the dialog.
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /**
     * 验证码登录点击，未同意协议时先弹出协议弹窗
     */
    public static void onAuthCodeLoginClick(BaseLoginView loginView, View view) {
        // Runs the same validateLogin check with both field values, then passes only the phone to
        // phoneCodeLogin.
        if (loginView.validateLogin(loginView.phoneEdit.getInputText(), loginView.pswEdit.getInputText())) {
            AppUtils.hideSoftInput(loginView);
            if (!loginView.agreementCheckbox.isChecked()) {
                // The login call is wrapped in a listener so it can run after the user agrees in
                // the dialog.
                loginView.showAgreeAndContinueDialog(v -> loginView.phoneCodeLogin(loginView.phoneEdit.getInputText()));
            } else {
                loginView.phoneCodeLogin(loginView.phoneEdit.getInputText());
            }
        }
    }

    /**
     * 密码登录点击，未同意协议时先弹出协议弹窗
     */
    public static void onPasswordLoginClick(BaseLoginView loginView, View view) {
        if (loginView.validateLogin(loginView.phoneEdit.getInputText(), loginView.pswEdit.getInputText())) {
            AppUtils.hideSoftInput(loginView);
            if (!loginView.agreementCheckbox.isChecked()) {
                // Field values are read again when the deferred listener runs, so edits made while
                // the dialog is open are used.
                loginView.showAgreeAndContinueDialog(v -> loginView.passwordLogin(loginView.phoneEdit.getInputText(), loginView.pswEdit.getInputText()));
            } else {
                loginView.passwordLogin(loginView.phoneEdit.getInputText(), loginView.pswEdit.getInputText());
            }
        }
    }

    /**
     * 显示需要用户同意协议的弹窗
     */
    private void showAgreeAndContinueDialog(View.OnClickListener listener) {
        boolean shouldShowPopup = false;
        // Does nothing when the view is detached or the dialog is already showing, so repeated
        // taps don't stack dialogs.
        if (!isAttachedToWindow()) return;
        if (agreementDialog == null) {
            shouldShowPopup = true;
            agreementDialog = new BottomAgreementDialog(getContext());
        }
        Dialog dialog = agreementDialog;
        if (dialog != null && dialog.isShowing()) return;
        if (isAttachedToWindow()) {
            agreementDialog.show();
            // The spans and the agree handler are set up only when the dialog is first created;
            // later shows reuse them, and the agree button keeps the listener from that first
            // call.
            if (shouldShowPopup) {
                final int mainColor = AppUtils.getColor2(R.color.color_main);
                final String serviceAgreement = AppUtils.getString2(R.string.user_service_agreement);
                SpannableStringBuilder serviceAgreementBuilder = new SpannableStringBuilder(serviceAgreement);

                // 为用户服务协议添加样式和点击事件
                serviceAgreementBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        String agreementName = serviceAgreement;
                        // 处理点击事件
                        openAgreementPage(agreementName);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(mainColor); // 字体颜色
                        ds.setUnderlineText(false); // 去掉下划线
                    }
                }, 0, serviceAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Two spaces separate the links, so the privacy span starts at the service text's
                // length plus 2; for a 6-character service text it covers index 8 to the end.
                serviceAgreementBuilder.append("  ");

                final String privacyAgreement = AppUtils.getString2(R.string.user_privacy_agreement);
                serviceAgreementBuilder.append(privacyAgreement);
                // 为隐私政策添加样式和点击事件
                serviceAgreementBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        String agreementName = privacyAgreement;
                        // 处理点击事件
                        openAgreementPage(agreementName);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(mainColor); // 字体颜色
                        ds.setUnderlineText(false); // 去掉下划线
                    }
                }, serviceAgreement.length() + "  ".length(), serviceAgreementBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                agreementDialog.agreementSpinner.setText(serviceAgreementBuilder);
                // Agreeing goes through onAgreementConfirmed, which checks the box, dismisses the
                // dialog and then runs the pending login.
                agreementDialog.agreeButton.setOnClickListener(v -> {
                    onAgreementConfirmed(BaseLoginView.this, listener, v);
                });
            }
        }
    }

    /**
     * 校验登录信息
     */
    public abstract boolean validateLogin(String phone, String password);

    /**
     * 密码登录
     */
    public abstract void passwordLogin(String phone, String password);

    /**
     * 验证码登录
     */
    public void phoneCodeLogin(String phone) {
    }

    /**
     * @return 应用名称
     */
    public abstract int getAppName();

    public int getAppNameTextColor() {
        return 0;
    }

    public abstract String getAppVersionText();

    /**
     * @return 其它登录方式名称
     */
    public abstract String getOtherLoginTypeName();

    /**
     * @return 其它登录方式文本颜色
     */
    public int getOtherLoginTypeTextColor() {
        return DEFAULT_VALUE;
    }

    /**
     * @return 用户服务协议名称
     */
    public abstract String getAgreementName();

    public abstract String getAgreementNameColor();

    /**
     * @return 手机号编辑框左边的图标
     */
    public abstract int getPhoneEditLeftDrawable();

    /**
     * @return 密码编辑框左边的图标
     */
    public int getPswEditLeftDrawable() {
        return DEFAULT_VALUE;
    }

    public int getAuthCodeEditLeftDrawable() {
        return DEFAULT_VALUE;
    }

    /**
     * @return 手机号编辑框提示词
     */
    public abstract String getPhoneEditHint();

    /**
     * @return 密码编辑框提示词
     */
    public String getPswEditHint() {
        return null;
    }

    /**
     * @return 手机号编辑框输入字体颜色
     */
    public abstract int getPhoneEditTextColor();

    /**
     * @return 密码编辑框颜色
     */
    public int getPswEditTextColor() {
        return DEFAULT_VALUE;
    }

    public int getAuthCodeEditTextColor() {
        return DEFAULT_VALUE;
    }

    /**
     * @return 登录按钮背景
     */
    public abstract int getLoginBtnBackground();

    public int getAuthCodeButtonBackground() {
        return DEFAULT_VALUE;
    }

    public int getAuthCodeButtonTextColor() {
        return DEFAULT_VALUE;
    }

    /**
     * @return 忘记密码按钮名称
     */
    public String getForgetBtnName() {
        return null;
    }

    public int getForgetBtnTextColor() {
        return DEFAULT_VALUE;
    }

    public int getForgetBtnBackground() {
        return DEFAULT_VALUE;
    }

    /**
     * 快速连续点击应用名称四次后的子类实现
     */
    public abstract void onRapidTap();

    /**
     * 忘记密码界面
     */
    public abstract void onResetRequested();

    /**
     * 绑定客服电话呼叫
     */
    public abstract void bindServerCall(ServerCallView serverCallView);

    /**
     * 其它登陆方式
     */
    public abstract void onOtherLoginClick();

    /**
     * 打开用户服务协议页面
     */
    public abstract void openAgreementPage(String agreementName);

    /**
     * 校验手机号
     *
     * @return 手机号为空或长度不对时返回true
     */
    public boolean isPhoneInvalid(String phone) {
        // Returns true when the phone is empty or not exactly 11 characters, showing the matching
        // toast; a 12-character entry gets the length warning.
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showToast(getContext(), AppUtils.getString2(R.string.hint_phone));
            return true;
        }
        if (11 != phone.length()) {
            AppUtils.showToast(getContext(), AppUtils.getString2(R.string.warring_phone_length));
            return true;
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        // The dialog is dismissed before the view leaves its window; the field keeps the instance,
        // so a later show reuses it.
        Dialog dialog = agreementDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDetachedFromWindow();
    }

    public void setPhone(String phone) {
        phoneEdit.setEditValue(phone);
    }

}
