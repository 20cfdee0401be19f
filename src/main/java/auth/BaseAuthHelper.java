package auth;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Base of the one-tap login page set-ups: the activity that shows the page and the number-auth
 * helper the page is registered with.
 */
public class BaseAuthHelper {
    public Activity activity;
    public PhoneNumberAuthHelper authHelper;

    public BaseAuthHelper(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        this.authHelper = authHelper;
    }
}
