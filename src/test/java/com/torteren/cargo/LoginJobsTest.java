/*
 * Robolectric tests that walk the start-up and login screens the way a user would: the splash with
 * its privacy dialog, update tip and advert, one-tap login, password and SMS-code login, password
 * reset and change, and forced relogin, all answered by StandInServer. Each test opens an activity
 * through open, which builds it to the resumed state and then calls settle(). It then clicks views
 * or types into their fields and reads the next intent the activity started through next. Timed
 * steps such as the splash countdown only move when pass idles the main looper, so a test that
 * expects a later screen must pass enough seconds first.
 */
package com.torteren.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.account.UserSessionManager;
import app.api.CargoApi;
import app.core.AppConstants;
import app.ui.widget.AppVersionView;
import app.login3.BaseLoginView;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.torteren.cargo.activity.LoginActivity;
import com.torteren.cargo.activity.MainActivity;
import com.torteren.cargo.activity.SetPasswordActivity;
import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.cargo.activity.ShipperWebViewActivity;
import com.torteren.cargo.activity.SplashActivity;
import com.torteren.cargo.server.StandInServer;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start-up and login, and the checks they rest on. */
public class LoginJobsTest extends CargoTestBase {

    /**
     * setup() runs create, start and resume, and the settle afterwards lets requests fired while
     * starting be answered before the test reads any view.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** Lets time pass on the main looper (countdowns), answering requests on the way. */
    private static void pass(int seconds) {
        // One-second steps rather than a single idleFor(seconds): each step settles, so a request
        // fired by a timer partway through a countdown is answered before the next tick. Example:
        // pass(4) runs four idle-and-settle rounds, which the splash tests use before expecting
        // the next screen.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
        }
    }

    /** A finger's tap on the middle of a link in a text. */
    private static void tapLink(TextView text, ClickableSpan link) {
        Spanned spanned = (Spanned) text.getText();
        // Aims at the middle character of the span: for a link over characters 10 to 20 this gives
        // (10 + 20) / 2 = 15, well inside the link rather than on its edge.
        int middle = (spanned.getSpanStart(link) + spanned.getSpanEnd(link)) / 2;
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(middle);
        // Layout positions are measured inside the text area, so the total padding is added to
        // turn them into view coordinates; y is the vertical centre of the line that holds the
        // chosen offset.
        tapAt(text, text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(middle),
                text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Pops the next started intent from the activity's shadow queue, so each call consumes one
        // start and a second call sees the start after it. Fails with the expected simple name
        // when nothing was started, and compares by full class name.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Depth-first walk that collects, in child order, the text of every TextView with the given
     * id, so tab items that share one id come back as a list such as ["货源", "运单", "我的"].
     */
    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    /**
     * Opens SetPasswordActivity directly with the "type" extra that picks its mode (1 forgotten
     * password, 3 change from settings, 4 SMS-code login, as the other tests' intents show) and
     * PHONE as "data"; setClass gives the intent its component.
     */
    private static SetPasswordActivity setPassword(int type) {
        Intent i = new Intent().putExtra("type", type).putExtra("data", PHONE);
        return open(SetPasswordActivity.class, i.setClass(org.robolectric.RuntimeEnvironment.getApplication(), SetPasswordActivity.class));
    }

    /** Asks for a code on the form, enters it and the new password, and submits. */
    private static void changePassword(SetPasswordActivity set, String newPassword) {
        // The code must be requested and settled first, otherwise StandInServer.lastCode has
        // nothing for PHONE to type in.
        set.formView.authCodeEdit.rightActionText.performClick();
        settle();
        set.formView.authCodeEdit.editText.setText(StandInServer.lastCode(PHONE));
        set.formView.newPswEdit.editText.setText(newPassword);
        set.formView.loginView.performClick();
        settle();
    }

    private static String storedPassword() {
        return StandInServer.state().employeeByPhone(PHONE).get("_password").getAsString();
    }

    /**
     * Fills both fields without submitting; callers click loginButton themselves so they can check
     * a validation toast after each attempt.
     */
    private static void type(BaseLoginView v, String phone, String password) {
        v.phoneEdit.editText.setText(phone);
        v.pswEdit.editText.setText(password);
    }

    @Test
    public void privacyDialogAcceptOrDecline() {
        SplashActivity splash = open(SplashActivity.class, null);
        // getLatestDialog returns the most recently shown dialog, so each lookup after a click
        // picks up the dialog that click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Decline, then decline again on the second confirm: the app quits without consent.
        dialog.findViewById(R.id.tv_disagree).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The second confirmation is a new dialog, not the first one reused.
        assertTrue(confirm != dialog && confirm.isShowing());
        confirm.findViewById(R.id.tv_confirm_left).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(CargoApi.getInstance().isPrivacyAccepted());
        // Next launch: agree; consent is stored and the start-up configuration loads (advert countdown).
        splash = open(SplashActivity.class, null);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_agree).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertTrue(CargoApi.getInstance().isPrivacyAccepted());
        // The visible skip text is the sign that the configuration arrived and the advert
        // countdown began.
        assertEquals(View.VISIBLE, splash.skipText.getVisibility());
    }

    @Test
    public void appInitConfiguresSplash() {
        // Marks consent as given so the splash skips the privacy dialog and goes straight to
        // loading its configuration.
        CargoApi.getInstance().setPrivacyAccepted(true);
        // The "color" property is itself a JSON string; its themeColor #FF8800 is expected back as
        // the opaque int 0xFFFF8800 in AppConstants.mainColor.
        StandInServer.state().appInit.addProperty("color", "{\"themeColor\":\"#FF8800\",\"skinUrl\":\"\"}");
        SplashActivity splash = open(SplashActivity.class, null);
        assertEquals("400-800-0000", CargoApi.getInstance().getCustomerPhone());
        assertEquals(0xFFFF8800, AppConstants.mainColor);
        assertEquals(View.VISIBLE, splash.skipText.getVisibility());
        assertEquals(View.GONE, splash.appLogo.getVisibility());
        // An update tip in the configuration: the update dialog first; "later" goes on to the advert.
        StandInServer.state().appInit.addProperty("tip", true);
        StandInServer.state().appInit.addProperty("content", "新版本");
        splash = open(SplashActivity.class, null);
        // While the update dialog is up the skip text stays hidden; it shows only after cancelText
        // dismisses the dialog.
        assertEquals(View.GONE, splash.skipText.getVisibility());
        AppVersionView update = splash.updateTask;
        assertTrue(update.dialog.isShowing());
        assertEquals("新版本", update.tipText.getText().toString());
        update.cancelText.performClick();
        settle();
        assertFalse(update.dialog.isShowing());
        assertEquals(View.VISIBLE, splash.skipText.getVisibility());
    }

    @Test
    public void splashAdvertOpensItsLink() {
        CargoApi.getInstance().setPrivacyAccepted(true);
        SplashActivity splash = open(SplashActivity.class, null);
        // A tap on the advert image starts ShipperWebViewActivity with its link and fromSplash
        // set; back from that page then starts LoginActivity, as the last step checks.
        splash.splashImage.performClick();
        Intent web = next(splash, ShipperWebViewActivity.class);
        assertEquals(StandInServer.baseUrl() + "/static/advert.html", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("fromSplash", false));
        ShipperWebViewActivity page = open(ShipperWebViewActivity.class, web);
        assertEquals(web.getStringExtra("url"), shadowOf(page.webView).getLastLoadedUrl());
        // Back is delivered as a KEYCODE_BACK key-down event straight to the page.
        page.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        next(page, LoginActivity.class);
    }

    @Test
    public void storedSessionOpensMain() {
        // signIn stores a session, so after the countdown the splash starts MainActivity instead
        // of a login page.
        signIn(PHONE);
        SplashActivity splash = open(SplashActivity.class, null);
        pass(4);
        Intent main = next(splash, MainActivity.class);
        MainActivity m = open(MainActivity.class, main);
        // The bottom tabs are checked by their labels, in order.
        assertEquals(Arrays.asList("货源", "运单", "我的"), texts(m.findViewById(R.id.layout_tab), R.id.tv_item_tab));
    }

    @Test
    public void oneTapLogin() {
        CargoApi.getInstance().setPrivacyAccepted(true);
        SplashActivity splash = open(SplashActivity.class, null);
        pass(4);
        // With no stored session the splash starts the one-tap LoginAuthActivity once the
        // countdown has passed.
        LoginAuthActivity page = open(LoginAuthActivity.class, next(splash, LoginAuthActivity.class));
        // The number is shown masked: the middle four digits of PHONE appear as asterisks.
        assertEquals("138****0000", page.numberView.getText().toString());
        page.privacyBox.setChecked(true);
        page.loginButton.performClick();
        settle();
        // The start of MainActivity is recorded on the splash activity's shadow, not the auth
        // page's, while the auth page finishes itself.
        next(splash, MainActivity.class);
        assertTrue(page.isFinishing());
        assertEquals(PHONE, CargoApi.getInstance().getUserInfo().getPhone());
    }

    /** From the start (as the start command goes): the one-tap page's "密码登录" opens the login page, online. */
    @Test
    public void passwordLogin() {
        CargoApi.getInstance().setPrivacyAccepted(true);
        SplashActivity splash = open(SplashActivity.class, null);
        pass(4);
        LoginAuthActivity page = open(LoginAuthActivity.class, next(splash, LoginAuthActivity.class));
        page.findViewById(R.id.tv_other_login).performClick();
        LoginActivity login = open(LoginActivity.class, next(splash, LoginActivity.class));
        // No dialog was shown at any point in this test, so the login page found a network.
        assertNull("no network dialog", ShadowDialog.getLatestDialog());
        // otherLoginView switches from the SMS step to the password form held in phoneInputView.
        login.loginStepView.otherLoginView.performClick();
        BaseLoginView v = login.phoneInputView;
        assertNotNull(v);
        type(v, PHONE, PASSWORD);
        // setCheck ticks the agreement directly, so the confirmation dialog that loginChecks
        // covers never appears.
        v.agreementCheckbox.setCheck(true);
        v.loginButton.performClick();
        settle();
        next(login, MainActivity.class);
        assertEquals(PHONE, CargoApi.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        // loginStepView is the first, SMS-code step, where only the phone is entered.
        BaseLoginView v = login.loginStepView;
        v.phoneEdit.editText.setText(PHONE);
        v.agreementCheckbox.setCheck(true);
        v.loginButton.performClick();
        settle();
        // A known phone moves on to SetPasswordActivity in mode 4, where the code sent by this
        // step is entered.
        Intent i = next(login, SetPasswordActivity.class);
        assertEquals(4, i.getIntExtra("type", 0));
        SetPasswordActivity set = open(SetPasswordActivity.class, i);
        String code = StandInServer.lastCode(PHONE);
        assertNotNull(code);
        set.formView.authCodeEdit.editText.setText(code);
        set.formView.loginView.performClick();
        settle();
        // After the code login the page counts down before starting MainActivity, so time must
        // pass first.
        pass(3);
        next(set, MainActivity.class);
        assertEquals(PHONE, CargoApi.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void requestSmsCode() {
        SetPasswordActivity set = setPassword(1);
        // No code is held for PHONE until the button is pressed.
        assertNull(StandInServer.lastCode(PHONE));
        set.formView.authCodeEdit.rightActionText.performClick();
        settle();
        // A six-digit code is now held, and the button no longer shows the get-code label.
        assertTrue(StandInServer.lastCode(PHONE).matches("\\d{6}"));
        assertFalse(getString(R.string.get_auth_code).equals(set.formView.authCodeEdit.rightActionText.getText().toString()));
    }

    @Test
    public void resetForgottenPassword() {
        LoginActivity login = open(LoginActivity.class, null);
        login.loginStepView.otherLoginView.performClick();
        // Forgot-password opens mode 1, where the phone is typed by hand, unlike mode 3 where it
        // arrives as "data".
        login.phoneInputView.forgetPswView.performClick();
        Intent i = next(login, SetPasswordActivity.class);
        assertEquals(1, i.getIntExtra("type", 0));
        SetPasswordActivity set = open(SetPasswordActivity.class, i);
        set.formView.phoneEdit.editText.setText(PHONE);
        changePassword(set, "newpass123");
        assertEquals("newpass123", storedPassword());
        // After a reset the page shows a countdown dialog, and MainActivity starts only after the
        // three seconds pass.
        assertTrue(set.formView.countdownDialog.isShowing());
        pass(3);
        next(set, MainActivity.class);
    }

    @Test
    public void changePasswordFromSettings() {
        signIn(PHONE);
        SettingsActivity settings = open(SettingsActivity.class, null);
        // The phone item opens mode 3 with the signed-in phone passed as "data", so the form here
        // needs no phone entry.
        settings.binding.phoneItem.performClick();
        Intent i = next(settings, SetPasswordActivity.class);
        assertEquals(3, i.getIntExtra("type", 0));
        assertEquals(PHONE, i.getStringExtra("data"));
        SetPasswordActivity set = open(SetPasswordActivity.class, i);
        changePassword(set, "changed456");
        assertEquals("changed456", storedPassword());
    }

    @Test
    public void invalidSessionForcesRelogin() {
        signIn(PHONE); // a password login (login type 2): the restart goes to LoginActivity
        StandInServer.reset(); // the stand-in forgets every session: the next request is answered 103
        open(MainActivity.class, null);
        // On the 103 answer the stored user is cleared and the login screen is started from the
        // application context, so the start is read from the application's shadow rather than an
        // activity's.
        assertNull(CargoApi.getInstance().getUserInfo());
        Intent i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        // After a one-tap login (type 1) it restarts the splash, which goes straight to one-tap login.
        signIn(PHONE);
        // saveLoginType(1) marks the session as one-tap, which turns the restart target into
        // SplashActivity with is_login = 1.
        UserSessionManager.getInstance().saveLoginType(1);
        StandInServer.reset();
        open(MainActivity.class, null);
        assertNull(CargoApi.getInstance().getUserInfo());
        i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("is_login", 0));
        // A splash started with is_login = 1 starts LoginAuthActivity right away, without the
        // pass() the normal start needs.
        next(open(SplashActivity.class, i), LoginAuthActivity.class);
    }

    @Test
    public void agreementPages() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        TextView text = login.loginStepView.agreementCheckbox.textView;
        // links[0] is the service agreement and links[1] the privacy policy, as the asserted URLs
        // show.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        tapLink(text, links[0]);
        Intent i = next(login, ShipperWebViewActivity.class);
        assertEquals(StandInServer.baseUrl() + "/agreement/cy/service.html", i.getStringExtra("url"));
        ShipperWebViewActivity page = open(ShipperWebViewActivity.class, i);
        assertEquals(i.getStringExtra("url"), shadowOf(page.webView).getLastLoadedUrl());
        HttpURLConnection c = (HttpURLConnection) new URL(i.getStringExtra("url")).openConnection();
        assertEquals(200, c.getResponseCode());
        tapLink(text, links[1]);
        assertEquals(StandInServer.baseUrl() + "/agreement/cy/privacy_cy.html", next(login, ShipperWebViewActivity.class).getStringExtra("url"));
        // A tap on a link leaves the box as it was; a tap on the box ticks it.
        assertFalse(login.loginStepView.agreementCheckbox.isChecked());
        // A tap on the check image itself is what ticks the box.
        tap(login.loginStepView.agreementCheckbox.checkImage);
        assertTrue(login.loginStepView.agreementCheckbox.isChecked());
        // The links in the first-run privacy dialog.
        SplashActivity splash = open(SplashActivity.class, null);
        // The privacy dialog's own text carries four links; each tap's start is consumed by next
        // in turn, and the base URL is stripped so only the paths are compared.
        TextView privacy = ShadowDialog.getLatestDialog().findViewById(R.id.user_privacy_text);
        List<String> urls = new ArrayList<>();
        for (ClickableSpan link : ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class)) {
            tapLink(privacy, link);
            urls.add(next(splash, ShipperWebViewActivity.class).getStringExtra("url").replace(StandInServer.baseUrl(), ""));
        }
        assertEquals(Arrays.asList("/agreement/cy/service.html", "/agreement/cy/privacy_cy.html",
                "/agreement/cy/sdk_list.html", "/agreement/cy/gather_list.html"), urls);
    }

    @Test
    public void loginChecks() {
        LoginActivity login = open(LoginActivity.class, null);
        login.loginStepView.otherLoginView.performClick();
        BaseLoginView v = login.phoneInputView;
        // Each attempt is checked by its toast in turn: empty phone, a ten-digit phone, then the
        // password 12345678.
        type(v, "", PASSWORD);
        v.loginButton.performClick();
        assertEquals(getString(R.string.hint_phone), ShadowToast.getTextOfLatestToast());
        type(v, "1380000000", PASSWORD);
        v.loginButton.performClick();
        assertEquals(getString(R.string.warring_phone_length), ShadowToast.getTextOfLatestToast());
        type(v, PHONE, "12345678");
        v.loginButton.performClick();
        assertEquals(getString(R.string.warring_password), ShadowToast.getTextOfLatestToast());
        // Agreement unticked: the bottom dialog asks first; agreeing goes on with the login.
        type(v, PHONE, "abc12399");
        v.loginButton.performClick();
        assertTrue(v.agreementDialog.isShowing());
        v.agreementDialog.agreeButton.performClick();
        settle();
        assertTrue(v.agreementCheckbox.isChecked());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Check: when the network drops as the login page opens (no capabilities), the page asks to turn it on. */
    @Test
    public void loginPageOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null capabilities on the active network make the page see no connection, so it sets
        // networkAvailable false and shows a dialog.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        LoginActivity login = open(LoginActivity.class, null);
        assertFalse(login.networkAvailable);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void smsLoginChecks() {
        LoginActivity login = open(LoginActivity.class, null);
        BaseLoginView v = login.loginStepView;
        // 13700000000 is not a known phone: the server's answer becomes the not-exist toast and no
        // page starts.
        v.phoneEdit.editText.setText("13700000000");
        v.agreementCheckbox.setCheck(true);
        v.loginButton.performClick();
        settle();
        assertEquals(getString(R.string.tip_phone_number_not_exist), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // Mode 4 opened directly, with no code requested, so the first toasts come from the form's
        // own checks: empty code, then the five-digit 12345.
        SetPasswordActivity set = setPassword(4);
        set.formView.loginView.performClick();
        assertEquals(getString(R.string.hint_auth_code), ShadowToast.getTextOfLatestToast());
        set.formView.authCodeEdit.editText.setText("12345");
        set.formView.loginView.performClick();
        assertEquals(getString(R.string.warring_authcode_length), ShadowToast.getTextOfLatestToast());
        set.formView.authCodeEdit.editText.setText("000000".equals(StandInServer.lastCode(PHONE)) ? "111111" : "000000");
        set.formView.loginView.performClick();
        settle();
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertNull(CargoApi.getInstance().getUserInfo());
    }

    /**
     * Resolves string resources from the application, so toast texts are compared with the app's
     * own strings.
     */
    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
