/*
 * Sets up the one-tap phone number login screen of the PhoneNumberAuthHelper kept by the base
 * class as authHelper. setupAuthUi first clears earlier registered layouts and views. It then
 * registers a custom XML page whose tv_other_login view gets a click listener. Last, it builds an
 * AuthUIConfig sized from the screen of the base class activity: two agreement links, a privacy
 * alert dialog pinned to the bottom, and the login button style.
 */
package login;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.torteren.cargo.R;

import auth.BaseAuthHelper;

import app.account.ApiConfig;
import app.callbacks.ActionClickListener3;
import app.core.AppConstants;
import app.util.AppUtils;
import app.util.ScreenUtils;

/**
 * Registers the custom login page layout and the {@link AuthUIConfig} of the
 * {@link PhoneNumberAuthHelper}, replacing any earlier registered layouts.
 */
public class AuthUiConfigurator extends BaseAuthHelper {

    public AuthUiConfigurator(Activity activity, PhoneNumberAuthHelper aliGetTokenClient) {
        super(activity, aliGetTokenClient);
    }

    public void setupAuthUi() {
        // Clearing first stops repeated calls from piling up layouts or custom views on the same
        // helper.
        this.authHelper.removeAuthRegisterXmlConfig();
        this.authHelper.removeAuthRegisterViewConfig();

        // Only API level 26 exactly gets SCREEN_ORIENTATION_BEHIND, which takes the orientation of
        // the activity beneath. Every other level is locked to portrait, with the sensor allowed
        // to flip it.
        int orientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                ? ActivityInfo.SCREEN_ORIENTATION_BEHIND
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        AuthRegisterXmlConfig authRegisterXmlConfig = new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.baidu_yun_authpage, new OneKeyLoginHelper.CustomViewDelegate(this) {
                    @Override
                    public void onViewCreated(View view) {
                        // The listener is built from this delegate and the code 5. It is attached
                        // again each time the page view is created.
                        findViewById(R.id.tv_other_login).setOnClickListener(new ActionClickListener3(this, 5));
                    }
                })
                .build();
        this.authHelper.addAuthRegisterXmlConfig(authRegisterXmlConfig);

        AuthUIConfig.Builder uiConfigBuilder = new AuthUIConfig.Builder();

        // setLightColor(true) is set again further down the chain on every level. Below M the page
        // therefore gets both the main status bar color and the light setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiConfigBuilder.setLightColor(true);
        }
        else {
            uiConfigBuilder.setStatusBarColor(AppConstants.mainColor);
        }

        int windowWidth = ScreenUtils.getScreenWidth(activity);
        int windowHeight = ScreenUtils.getScreenHeight(activity);

        // The dialog and button sizes below are worked out from these dp values, not from raw
        // pixels.
        int windowDpWidth = ScreenUtils.px2dp(activity, windowWidth);
        int windowDpHeight = ScreenUtils.px2dp(activity, windowHeight);

        // The base URL and the path are joined with no separator, so one of the two must supply
        // the slash.
        String appPermissionsUrl = ApiConfig.agreementUrl + ApiConfig.servicePath;

        String appPrivacyUrl = ApiConfig.agreementUrl + ApiConfig.privacyPolicyPath;

        int dialogWidth = windowDpWidth;
        // For example, if px2dp gives 360 by 780, the alert is 360 wide and 260 high, and its
        // button is 360 - 20 = 340 wide. The int cast drops any fraction.
        int dialogHeight = (int) (windowDpHeight / 3.0F);

        /** 页面配置 */
        this.authHelper.setAuthUIConfig(uiConfigBuilder.setAppPrivacyOne(AppUtils.getString2(R.string.term_name), appPermissionsUrl)
                .setAppPrivacyTwo(AppUtils.getString2(R.string.privacy_policy_name), appPrivacyUrl)
                .setAppPrivacyColor(Color.GRAY, AppConstants.mainColor)
                .setCheckedImgDrawable(AppUtils.getDrawable2(R.mipmap.select_sel))
                .setUncheckedImgDrawable(AppUtils.getDrawable2(R.mipmap.select_def))
                .setCheckboxHidden(false)
                .setPrivacyBefore(AppUtils.getString2(R.string.agree_prefix_read))
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertAlignment(Gravity.BOTTOM)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertMaskAlpha(0.1f)
                .setPrivacyAlertWidth(dialogWidth)
                .setPrivacyAlertHeight(dialogHeight)
                .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 0, 0})
                .setPrivacyAlertTitleTextSize(17)
                .setPrivacyAlertTitleColor(AppUtils.getColor2(R.color.alibc_base_gray))
                .setPrivacyAlertContentTextSize(14)
                .setPrivacyAlertContentColor(AppConstants.mainColor)
                .setPrivacyAlertContentBaseColor(AppUtils.getColor2(R.color.alibc_base_gray))
                .setPrivacyAlertContentHorizontalMargin(30)
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                .setPrivacyAlertContentVerticalMargin(25)
                .setPrivacyAlertBtnWidth(dialogWidth - 20)
                .setPrivacyAlertBtnHeigth(50)
                .setPrivacyAlertBtnBackgroundImgDrawable(AppUtils.getDrawable2(R.drawable.shape_round))
                .setPrivacyAlertBtnTextSize(16)
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertCloseBtnShow(true)
                .setPrivacyAlertCloseScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setPrivacyAlertCloseImgWidth(18)
                .setPrivacyAlertCloseImgHeight(18)
                .setPrivacyAlertCloseImagDrawable(AppUtils.getDrawable2(R.mipmap.icon_close))
                .setLogBtnToastHidden(true)
                .setWebNavColor(AppConstants.mainColor)
                .setBottomNavColor(Color.WHITE)
                .setNavTextColor(Color.WHITE)
                .setNavTextSizeDp(20)
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setLightColor(true)
                .setLogBtnText(AppUtils.getString2(R.string.login_yhq))
                .setLogBtnBackgroundDrawable(AppUtils.getDrawable2(R.drawable.shape_round))
                .setScreenOrientation(orientation)
                .create());
    }
}
