// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served by any
// registry): the login-page look. The settings are kept (get); the stand-in's page reads the login button's
// text and background and the privacy names.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Each setting is stored in one map under its setter's name and can be read back only through
 * get(name). The SDK's AuthUIConfig instead gives every setting its own typed getter.
 */
public class AuthUIConfig {
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    /** The value given to set&lt;Name&gt;, under the name with a lower-case first letter. */
    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder setAppPrivacyColor(int a, int b) {
            values.put("appPrivacyColor", new Object[]{a, b});
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            values.put("appPrivacyOne", new Object[]{name, url});
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            values.put("appPrivacyTwo", new Object[]{name, url});
            return this;
        }

        public Builder setBottomNavColor(int v) {
            values.put("bottomNavColor", v);
            return this;
        }

        public Builder setCheckboxHidden(boolean v) {
            values.put("checkboxHidden", v);
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable v) {
            values.put("checkedImgDrawable", v);
            return this;
        }

        public Builder setLightColor(boolean v) {
            values.put("lightColor", v);
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable v) {
            values.put("logBtnBackgroundDrawable", v);
            return this;
        }

        public Builder setLogBtnText(String v) {
            values.put("logBtnText", v);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean v) {
            values.put("logBtnToastHidden", v);
            return this;
        }

        public Builder setLogoHidden(boolean v) {
            values.put("logoHidden", v);
            return this;
        }

        public Builder setNavHidden(boolean v) {
            values.put("navHidden", v);
            return this;
        }

        public Builder setNavTextColor(int v) {
            values.put("navTextColor", v);
            return this;
        }

        public Builder setNavTextSizeDp(int v) {
            values.put("navTextSizeDp", v);
            return this;
        }

        public Builder setPrivacyAlertAlignment(int v) {
            values.put("privacyAlertAlignment", v);
            return this;
        }

        public Builder setPrivacyAlertBackgroundColor(int v) {
            values.put("privacyAlertBackgroundColor", v);
            return this;
        }

        public Builder setPrivacyAlertBtnBackgroundImgDrawable(Drawable v) {
            values.put("privacyAlertBtnBackgroundImgDrawable", v);
            return this;
        }

        public Builder setPrivacyAlertBtnHeigth(int v) {
            values.put("privacyAlertBtnHeigth", v);
            return this;
        }

        public Builder setPrivacyAlertBtnTextColor(int v) {
            values.put("privacyAlertBtnTextColor", v);
            return this;
        }

        public Builder setPrivacyAlertBtnTextSize(int v) {
            values.put("privacyAlertBtnTextSize", v);
            return this;
        }

        public Builder setPrivacyAlertBtnWidth(int v) {
            values.put("privacyAlertBtnWidth", v);
            return this;
        }

        public Builder setPrivacyAlertCloseBtnShow(boolean v) {
            values.put("privacyAlertCloseBtnShow", v);
            return this;
        }

        public Builder setPrivacyAlertCloseImagDrawable(Drawable v) {
            values.put("privacyAlertCloseImagDrawable", v);
            return this;
        }

        public Builder setPrivacyAlertCloseImgHeight(int v) {
            values.put("privacyAlertCloseImgHeight", v);
            return this;
        }

        public Builder setPrivacyAlertCloseImgWidth(int v) {
            values.put("privacyAlertCloseImgWidth", v);
            return this;
        }

        public Builder setPrivacyAlertCloseScaleType(ImageView.ScaleType v) {
            values.put("privacyAlertCloseScaleType", v);
            return this;
        }

        public Builder setPrivacyAlertContentAlignment(int v) {
            values.put("privacyAlertContentAlignment", v);
            return this;
        }

        public Builder setPrivacyAlertContentBaseColor(int v) {
            values.put("privacyAlertContentBaseColor", v);
            return this;
        }

        public Builder setPrivacyAlertContentColor(int v) {
            values.put("privacyAlertContentColor", v);
            return this;
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int v) {
            values.put("privacyAlertContentHorizontalMargin", v);
            return this;
        }

        public Builder setPrivacyAlertContentTextSize(int v) {
            values.put("privacyAlertContentTextSize", v);
            return this;
        }

        public Builder setPrivacyAlertContentVerticalMargin(int v) {
            values.put("privacyAlertContentVerticalMargin", v);
            return this;
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] v) {
            values.put("privacyAlertCornerRadiusArray", v);
            return this;
        }

        public Builder setPrivacyAlertHeight(int v) {
            values.put("privacyAlertHeight", v);
            return this;
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean v) {
            values.put("privacyAlertIsNeedAutoLogin", v);
            return this;
        }

        public Builder setPrivacyAlertIsNeedShow(boolean v) {
            values.put("privacyAlertIsNeedShow", v);
            return this;
        }

        public Builder setPrivacyAlertMaskAlpha(float v) {
            values.put("privacyAlertMaskAlpha", v);
            return this;
        }

        public Builder setPrivacyAlertTitleColor(int v) {
            values.put("privacyAlertTitleColor", v);
            return this;
        }

        public Builder setPrivacyAlertTitleTextSize(int v) {
            values.put("privacyAlertTitleTextSize", v);
            return this;
        }

        public Builder setPrivacyAlertWidth(int v) {
            values.put("privacyAlertWidth", v);
            return this;
        }

        public Builder setPrivacyBefore(String v) {
            values.put("privacyBefore", v);
            return this;
        }

        public Builder setScreenOrientation(int v) {
            values.put("screenOrientation", v);
            return this;
        }

        public Builder setSloganHidden(boolean v) {
            values.put("sloganHidden", v);
            return this;
        }

        public Builder setStatusBarColor(int v) {
            values.put("statusBarColor", v);
            return this;
        }

        public Builder setSwitchAccHidden(boolean v) {
            values.put("switchAccHidden", v);
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable v) {
            values.put("uncheckedImgDrawable", v);
            return this;
        }

        public Builder setVendorPrivacyPrefix(String v) {
            values.put("vendorPrivacyPrefix", v);
            return this;
        }

        public Builder setVendorPrivacySuffix(String v) {
            values.put("vendorPrivacySuffix", v);
            return this;
        }

        public Builder setWebNavColor(int v) {
            values.put("webNavColor", v);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
