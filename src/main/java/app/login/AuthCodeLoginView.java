/*
 * Builds the verification-code login screen on top of BaseLoginView. The constructor reconfigures
 * the inherited widgets so that the phone field, agreement checkbox and service call view stay in
 * use, and the login button becomes the get-code button. The overrides supply the code button's
 * colors and border, the name of the other login type, and the phone-only validation.
 */
package app.login;

import android.content.Context;

import com.torteren.qcui.R;
import com.torteren.qcui.view.ServerCallView;

import app.api.CargoApi;
import app.callbacks.ViewClickHandler;
import app.skin.SkinManager;
import app.util.AppUtils;

public class AuthCodeLoginView extends BaseLoginView {

    public AuthCodeLoginView(Context ctx) {
        super(ctx, null, 0);
        // INVISIBLE rather than GONE keeps the password row's space in the layout, while hiding
        // the field.
        pswEdit.setVisibility(INVISIBLE);
        phoneEdit.setRightAction(R.mipmap.delete_icon, 1);
        agreementCheckbox.setVisibility(VISIBLE);
        serverCallView.setVisibility(VISIBLE);
        loginButton.setText(AppUtils.getString2(R.string.get_auth_code));
        loginButton.setOnClickListener(new ViewClickHandler(this, 15));
        forgetPswView.setVisibility(INVISIBLE);
        // The skin manager sets the button background from getLoginBtnBackground, which
        // BaseLoginView defines as the rounded main button drawable.
        SkinManager.SingletonHolder.INSTANCE.applyResourceAttr(this.loginButton, "background", getLoginBtnBackground());
    }


    @Override
    public int getAuthCodeButtonTextColor() {
        return AppUtils.getColor2(R.color.color_primary_blue);
    }

    @Override
    public int getAuthCodeButtonBackground() {
        return R.drawable.bg_border_blue_stroke;
    }

    @Override
    public int getAuthCodeEditTextColor() {
        return AppUtils.getColor2(R.color.color_text_login_dark);
    }


    @Override
    public String getOtherLoginTypeName() {
        return AppUtils.getString2(R.string.password_login);
    }

    @Override
    public void bindServerCall(ServerCallView serverCallView) {
        // Shows the customer service number that CargoApi holds.
        serverCallView.setData(CargoApi.getInstance().getCustomerPhone());
    }


    @Override
    public boolean validateLogin(String phoneNumber, String password) {
        // No password check. Only the inverted isPhoneInvalid result decides.
        return !isPhoneInvalid(phoneNumber);
    }


    @Override
    public int getAuthCodeEditLeftDrawable() {
        return 0;
    }
}
