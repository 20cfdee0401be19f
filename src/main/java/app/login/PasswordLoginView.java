/*
 * Builds the password login screen on BaseLoginView. The constructor sets the password field to
 * masked text with an input filter and a show-password toggle, and it shows the forget-password
 * link, agreement checkbox and service call view. validateLogin checks the phone first, then the
 * password format, and toasts the first problem it finds.
 */
package app.login;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;

import com.torteren.qcui.R;
import com.torteren.qcui.view.ServerCallView;

import app.api.CargoApi;
import app.filter.AlnumInputFilter;
import app.util.AppUtils;

public class PasswordLoginView extends BaseLoginView {

    public PasswordLoginView(Context context) {
        super(context, null, 0);

        // TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD masks the typed characters,
        // and the AlnumInputFilter array is applied to the field's input.
        pswEdit.configureEdit(getPswEditLeftDrawable(), getPswEditHint(), getPswEditTextColor(),
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, new InputFilter[]{new AlnumInputFilter()});
        phoneEdit.setRightAction(R.mipmap.delete_icon, 1);
        pswEdit.setRightAction(R.drawable.selector_pasword_display, 2);
        agreementCheckbox.setVisibility(VISIBLE);
        serverCallView.setVisibility(VISIBLE);
        forgetPswView.setVisibility(VISIBLE);
    }


    @Override
    public int getForgetBtnTextColor() {
        // This is a color resource id, not a resolved color.
        return R.color.color_text_login_dark;
    }

    @Override
    public String getForgetBtnName() {
        return AppUtils.getString2(R.string.forget_password);
    }

    @Override
    public String getOtherLoginTypeName() {
        return AppUtils.getString2(R.string.auth_code_login);
    }

    @Override
    public void bindServerCall(ServerCallView serverCallView) {
        serverCallView.setData(CargoApi.getInstance().getCustomerPhone());
    }

    @Override
    public boolean validateLogin(String phoneNumber, String password) {

        boolean phoneInvalid = isPhoneInvalid(phoneNumber);
        boolean valid = false;

        // The password is checked only when isPhoneInvalid returns false. Otherwise the method
        // returns false and shows no password toast.
        if (!phoneInvalid) {

            // An empty password gets its own prompt before the format check runs.
            if (TextUtils.isEmpty(password)) {
                AppUtils.showToast(this.getContext(), AppUtils.getString2(R.string.hint_password));
            } else if (TextUtils.isEmpty(password) ? false : password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$")) {

                valid = true;
            } else {
                AppUtils.showToast(this.getContext(), AppUtils.getString2(R.string.warring_password));
            }
        }

        return valid;
    }

}
