/*
 * Supplies the shared defaults for this app's login views over app.login3.BaseLoginView. Agreement
 * links open web pages through IntentNavigator, and hint strings, colors and drawables come from
 * app resources. The version text comes from AppInfoUtils, and a rapid tap shows the version
 * together with the current environment. AuthCodeLoginView and PasswordLoginView extend it and
 * override the parts that differ.
 */
package app.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import java.util.Objects;

import app.account.ApiConfig;
import app.api.CargoApi;
import app.util.AppUtils;
import app.util.UiUtils;
import cargo.navigation.IntentNavigator;
import login.AppInfoUtils;
import com.torteren.cargo.R;

public abstract class BaseLoginView extends app.login3.BaseLoginView {

    public BaseLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void openAgreementPage(String agreementName) {
        // Agreement names are matched against the localized link strings, so a name that matches
        // neither opens nothing.
        if (AppUtils.getString2(R.string.user_service_agreement_link).equals(agreementName)) {
            IntentNavigator.getInstance().startWebPageTwo(this.getContext());
        } else if (AppUtils.getString2(R.string.privacy_policy_link).equals(agreementName)) {
            IntentNavigator.getInstance().startWebPageOne(this.getContext());
        }

    }


    @Override
    public String getAgreementName() {
        // This is the same string that openAgreementPage maps to startWebPageTwo.
        return AppUtils.getString2(R.string.user_service_agreement_link);
    }

    @Override
    public String getAgreementNameColor() {
        return "#999999";
    }


    @Override
    public String getAppVersionText() {
        String version = "";
        // Any failure while reading the package version leaves the text empty instead of
        // propagating.
        try {
            version = AppInfoUtils.getPackageVersion(this.getContext(), this.getContext().getPackageName());
        } catch (Exception ignored) {
        }
        return version;
    }

    @Override
    public int getAppName() {
        return R.string.login_app_name;
    }

    @Override
    public int getAppNameTextColor() {
        return AppUtils.getColor2(R.color.color_text_login_dark);
    }


    @Override
    public int getLoginBtnBackground() {
        return R.drawable.bg_button_main_round;
    }


    /**
     * Returns the color resource id itself, unlike the text-color getters here, which resolve the
     * color through getColor2.
     */
    @Override
    public int getOtherLoginTypeTextColor() {
        return R.color.color_primary_blue;
    }


    @Override
    public String getOtherLoginTypeName() {
        return AppUtils.getString2(R.string.auth_code_login);
    }

    @Override
    public void onOtherLoginClick() {

    }


    @Override
    public void onRapidTap() {

        // With version text V and the test flag set, the toast reads V, then the separator string,
        // then the test label, shown for Toast.LENGTH_LONG.
        String version = AppInfoUtils.getAppVersionInfo(getContext());
        // When there is no version text, no toast appears at all, not even the environment label.
        if (TextUtils.isEmpty(version)) {
            return;
        }
        StringBuilder builder = new StringBuilder(version).append(AppUtils.getString2(R.string.app_env_separator));
        // Throws NullPointerException when CargoApi has no instance, before the environment flag
        // is read.
        Objects.requireNonNull(CargoApi.getInstance());
        String env = ApiConfig.isTest ? AppUtils.getString2(R.string.env_test) : AppUtils.getString2(R.string.env_production);
        builder.append(env);
        String message = builder.toString();
        if (!TextUtils.isEmpty(message)) {
            UiUtils.showCustomToast(getContext(), message, Toast.LENGTH_LONG);
        }
    }


    @Override
    public int getPswEditLeftDrawable() {
        return 0;
    }

    @Override
    public String getPswEditHint() {
        return AppUtils.getString2(R.string.hint_input_password);
    }


    @Override
    public int getPswEditTextColor() {
        return AppUtils.getColor2(R.color.color_text_login_dark);
    }

    @Override
    public int getPhoneEditLeftDrawable() {
        return 0;
    }

    @Override
    public String getPhoneEditHint() {
        return AppUtils.getString2(R.string.hint_input_phone);
    }

    @Override
    public int getPhoneEditTextColor() {
        return AppUtils.getColor2(R.color.color_text_login_dark);
    }

    @Override
    public void onResetRequested() {

    }


    @Override
    public void passwordLogin(String phone, String password) {

    }


}
