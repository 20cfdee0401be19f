/*
 * Robolectric tests for the capital account, company switching, About, cache, logout and account
 * deletion screens reached from MainActivity's last tab. userCentre() signs in and makes the first
 * company current in both the saved UserInfo and the static UserSessionManager.currentCargovo. It
 * then builds MainActivity and clicks the last tab; capitalAccount() and settings() click a row by
 * its text and take the started activity with openNext. Results are checked against StandInServer
 * state, toasts, dialogs, started intents and the clipboard. waitUntil idles the main looper for
 * work the app does on other threads.
 */
package com.torteren.cargo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.account.UserSessionManager;
import app.api.CargoApi;
import app.util.CacheManager;
import com.torteren.cargo.accountbalance.*;
import com.torteren.cargo.activity.*;
import com.torteren.cargo.server.StandInServer;
import com.torteren.cargo.usercenter.AboutAppActivity;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.bean.user.UserInfo;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Capital account, user centre and settings, from MainActivity's third tab. */
public class SettingsJobsTest extends CargoTestBase {

    /** Signs in as the login does (first company current), opens Main and selects the user-centre tab. */
    private MainActivity userCentre() {
        UserInfo info = signIn(PHONE);
        // The current company is set in the saved UserInfo and in the static field alike, so
        // screens reading either see the same company.
        info.setCurCargovo(info.getCargovos().get(0));
        UserSessionManager.getInstance().saveUserInfo(info);
        UserSessionManager.currentCargovo = info.getCurCargovo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ViewGroup tabs = (ViewGroup) main.tabController.tabLayout;
        // The last child of the tab layout is the user-centre tab.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        settle();
        return main;
    }

    static TextView findText(View v, String text) {
        return find(v, text, false);
    }

    /** The first TextView under v whose text is (exact) or contains the given text. */
    static TextView find(View v, String text, boolean exact) {
        // Unlike the lookup in the role tests there is no isShown() check, so text inside hidden
        // views matches too.
        if (v instanceof TextView && (exact ? ((TextView) v).getText().toString().equals(text)
                : ((TextView) v).getText().toString().contains(text))) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text, exact);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the row showing the text: the view itself or the nearest parent that takes clicks. */
    private static void click(Activity a, String text) {
        View t = findText(root(a), text);
        assertNotNull("no view shows " + text, t);
        // Climbs until some view has a click listener; performClick returns true only if a
        // listener ran, which the assertion requires.
        while (!t.hasOnClickListeners() && t.getParent() instanceof View) {
            t = (View) t.getParent();
        }
        assertTrue(t.performClick());
        settle();
    }

    private static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue("dialog not showing", d.isShowing());
        return d;
    }

    private static void clickInDialog(Dialog d, String text) {
        // Exact match, so "确定" cannot hit a longer text in the dialog.
        TextView t = find(d.getWindow().getDecorView(), text, true);
        assertNotNull("dialog shows no " + text, t);
        assertTrue(t.performClick());
        settle();
    }

    private CapitalAccountActivity capitalAccount() {
        MainActivity main = userCentre();
        click(main, "资金账户");
        return openNext(main, CapitalAccountActivity.class);
    }

    private SettingsActivity settings() {
        MainActivity main = userCentre();
        click(main, "设置");
        return openNext(main, SettingsActivity.class);
    }

    /** The balance (with the frozen part) and the flow of the current company and subject. */
    @Test
    public void capitalAccountShowsBalanceAndFlow() {
        CapitalAccountActivity cap = capitalAccount();
        // Balance and frozen part share one text, both with thousands separators and two decimals.
        assertEquals("856,320.50（冻结20,000.00元）", cap.binding.balanceText.getText().toString());
        int subject = UserSessionManager.getInstance().getCurrentCargovo().getCurSubject();
        // The expected count is recomputed from the StandInServer flows for company 1001 and the
        // current subject, so the list must hold every such flow and no other.
        long expected = StandInServer.state().flows.stream().filter(f -> f.get("_cid").getAsString().equals("1001")
                && f.get("_subject").getAsInt() == subject).count();
        assertEquals(expected, cap.binding.recyclerView.getDataList().size());
        assertNotNull(findText(root(cap), "YD2404150011"));
        assertNotNull(findText(root(cap), "-175,979.50"));
    }

    /** The filter panel narrows the flow to expenses of one waybill and marks the title action. */
    @Test
    public void filterFlowByTypeAndWaybill() {
        CapitalAccountActivity cap = capitalAccount();
        // The title action expands the filter panel; saving collapses it and changes the title
        // text to "已筛选".
        cap.titleView.rightActionText.performClick();
        AccountBalanceMoreFilterView panel = cap.binding.collapsibleLayout;
        assertTrue(panel.expanded);
        findText(panel, "支出").performClick();
        // The waybill filter is given as digits only; the matched row's id still shows its letter
        // prefix elsewhere.
        panel.binding.editView.editView.setText("2404150010");
        findText(panel, "确定").performClick();
        settle();
        assertFalse(panel.expanded);
        assertEquals("已筛选", cap.titleView.rightActionText.getText().toString());
        assertEquals(1, cap.binding.recyclerView.getDataList().size());
        assertNotNull(findText(cap.binding.recyclerView, "-1,200.00"));
    }

    /** Checks: one date alone is refused; the waybill id takes digits only, at most 13. */
    @Test
    public void filterChecksDatesAndWaybillId() {
        CapitalAccountActivity cap = capitalAccount();
        cap.titleView.rightActionText.performClick();
        AccountBalanceMoreFilterView panel = cap.binding.collapsibleLayout;
        // Tapping the start value opens a date dialog; confirming it sets only the start time.
        tap(panel.binding.filterTimeView.startTimeLayout.getValueView());
        clickInDialog(latestDialog(), "确定");
        assertFalse(panel.binding.filterTimeView.getStartTime().isEmpty());
        // Saving with just a start date is refused: a toast, the panel stays expanded and the
        // title keeps "筛选".
        findText(panel.binding.actionView, "确定").performClick();
        settle();
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(panel.expanded);
        assertEquals("筛选", cap.titleView.rightActionText.getText().toString());

        android.widget.EditText edit = panel.binding.editView.editView;
        edit.requestFocus();
        // Keys Y, 2, D, 4 are typed; the field's filters drop the letters and keep the digits,
        // giving "24".
        for (int code : new int[] {KeyEvent.KEYCODE_Y, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_D, KeyEvent.KEYCODE_4}) {
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        assertEquals("24", edit.getText().toString());
        // setText also passes the filters: 17 digits are cut to the first 13, "2404150010000".
        edit.setText("24041500100000001");
        assertEquals("2404150010000", edit.getText().toString());
    }

    /** A flow row with a waybill opens its details; the waybill id can be copied. */
    @Test
    public void flowRowOpensDetails() {
        CapitalAccountActivity cap = capitalAccount();
        View row = findText(cap.binding.recyclerView, "-1,200.00");
        // Climbs from the amount text to the AccountFlowItemView row that carries the click.
        while (!(row instanceof app.action.AccountFlowItemView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        AccountBalanceDetailsActivity details = openNext(cap, AccountBalanceDetailsActivity.class);
        assertEquals(View.VISIBLE, details.binding.detailLayout.getVisibility());
        assertEquals("YD2404150010", details.binding.waybillOrderIdView.getValue());
        assertNotNull(findText(root(details), "服务费"));
        // The right view of the waybill row copies the id, read back from the system clipboard.
        details.binding.waybillOrderIdView.rightView.performClick();
        ClipboardManager cm = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YD2404150010", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The balance opens the platform/recharge accounts; a card copies its details; header and edit screens open. */
    @Test
    public void platformAccountsAndCopy() {
        CapitalAccountActivity cap = capitalAccount();
        cap.binding.balanceText.performClick();
        PlatformAccountActivity platform = openNext(cap, PlatformAccountActivity.class);
        TextView accountName = findText(platform.binding.contentLayout, "青岛海晟");
        assertNotNull(accountName);
        // The first child of contentLayout is the account card; clicking it copies name, bank,
        // account number and bank code on four lines and shows a toast.
        platform.binding.contentLayout.getChildAt(0).performClick();
        ClipboardManager cm = (ClipboardManager) platform.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("户名：青岛海晟货运有限公司\n开户行：中国农业银行青岛分行营业部\n银行账号：3801 0101 0400 0010 01\n联行号：1034 5200 0017",
                cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        findText(platform.binding.contentLayout, "编辑").performClick();
        WithdrawalAccountActivity withdrawal = openNext(platform, WithdrawalAccountActivity.class);
        assertNotNull(findText(root(withdrawal), "提现账户"));
        // The withdrawal screen shows the bank code as digits without the spaces used on the card.
        assertNotNull(findText(root(withdrawal), "103452000017"));

        // Both remaining actions on the capital account screen open their own screens, checked by
        // openNext alone.
        cap.binding.actionView.performClick();
        openNext(cap, ApplyForCashDepositActivity.class);
        cap.binding.actionText.performClick();
        openNext(cap, MyBalanceActivity.class);
    }

    /** Idles the main looper until the condition holds (work the app runs on its own threads). */
    private static void waitUntil(String what, BooleanSupplier condition) {
        // A ten-second wall-clock limit; each pass runs what is queued on the main looper and
        // yields so other threads can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        settle();
    }

    /** The user-centre action opens the company list; company and subject chosen, Main shows the new company. */
    @Test
    public void switchCompanyAndSubject() {
        MainActivity main = userCentre();
        // The user-centre action opens SettingsActivity, which at once starts the company search
        // for a result.
        click(main, "切换企业");
        SettingsActivity settings = openNext(main, SettingsActivity.class);
        Intent searchIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(SearchCompanyAndSubjectActivity.class.getName(), searchIntent.getComponent().getClassName());
        // Activities started for a result are built by hand from the recorded intents; results are
        // fed back in reverse: subject to companies, then companies to settings.
        SearchCompanyAndSubjectActivity companies = Robolectric.buildActivity(SearchCompanyAndSubjectActivity.class, searchIntent).setup().get();
        settle();
        assertNotNull(findText(root(companies), "青岛海晟货运有限公司"));
        click(companies, "日照远航物流有限公司");
        Intent subjectIntent = shadowOf(companies).getNextStartedActivityForResult().intent;
        SearchCompanySubjectActivity subjects = Robolectric.buildActivity(SearchCompanySubjectActivity.class, subjectIntent).setup().get();
        settle();
        click(subjects, "日照港航供应链");
        assertTrue(subjects.isFinishing());
        shadowOf(companies).receiveResult(subjectIntent, shadowOf(subjects).getResultCode(), shadowOf(subjects).getResultIntent());
        assertTrue(companies.isFinishing());
        shadowOf(settings).receiveResult(searchIntent, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        settle();
        assertTrue(settings.isFinishing());
        Crgovos current = UserSessionManager.getInstance().getUserInfo().getCurCargovo();
        // The switch leaves company 1002 with subject 3 current.
        assertEquals("1002", current.getId());
        assertEquals(3, current.getCurSubject());
        // The same MainActivity refreshes its user-centre name and finance list without being
        // rebuilt.
        assertEquals("日照远航物流有限公司", main.tabController.userCenterView.binding.nameInput.getText().toString());
        List<?> orders = main.tabController.financeView.listView.getDataList().get(0).getDataList();
        assertFalse(orders.isEmpty());
        // Every order on the first finance page must belong to the new company.
        for (Object o : orders) {
            assertEquals("1002", ((com.torteren.qccore.bean.sourceorder.SourceOrder) o).getCargoid());
        }
    }

    /** About's version row asks the stand-in; the update downloads its package and hands it to the installer. */
    @Test
    public void checkUpdateAndInstall() {
        SettingsActivity settings = settings();
        settings.binding.versionItem.performClick();
        AboutAppActivity about = openNext(settings, AboutAppActivity.class);
        // Allowing package installs and clearing earlier starts makes the next started-for-result
        // intent the installer's.
        shadowOf(about.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(about).clearNextStartedActivities();
        about.viewBinding.thirdText.performClick();
        settle();
        Dialog dialog = latestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "修复已知问题"));
        // Confirming starts the download off the main thread, so the installer intent is awaited
        // with waitUntil.
        about.updateTask.confirmText.performClick();
        waitUntil("the installer", () -> shadowOf(about).peekNextStartedActivityForResult() != null);
        Intent install = shadowOf(about).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(about.apkFile.getName().endsWith(".apk"));
        assertTrue(about.apkFile.length() > 0);
    }

    /** Check: with the newest version already installed only a toast says so. */
    @Test
    public void checkUpdateWhenLatest() {
        String latest = StandInServer.latestVersion;
        // "1.0.0" equals the installed version shown on the About page, so no update is offered;
        // the static is restored in finally because it outlives the test.
        StandInServer.latestVersion = "1.0.0";
        try {
            SettingsActivity settings = settings();
            settings.binding.versionItem.performClick();
            AboutAppActivity about = openNext(settings, AboutAppActivity.class);
            about.viewBinding.firstText.performClick();
            settle();
            assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        } finally {
            StandInServer.latestVersion = latest;
        }
    }

    /** The About page shows the app name and version; the ICP line opens the record site. */
    @Test
    public void aboutPage() {
        SettingsActivity settings = settings();
        settings.binding.versionItem.performClick();
        AboutAppActivity about = openNext(settings, AboutAppActivity.class);
        assertNotNull(findText(root(about), "关于本平台"));
        assertEquals("当前版本：1.0.0", about.viewBinding.thirdText.getText().toString());
        about.viewBinding.secondText.performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(ShipperWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The ICP line opens ShipperWebViewActivity with the record site in the "url" extra.
        assertEquals("https://beian.miit.gov.cn", web.getStringExtra("url"));
    }

    /** The cache row shows the cached size and clears it to 0B. */
    @Test
    public void clearCache() throws Exception {
        java.io.File dir = CacheManager.getCargoCacheDir();
        dir.mkdirs();
        // A 2048-byte file appears as "2KB"; the size is computed off the main thread, hence
        // waitUntil.
        java.nio.file.Files.write(new java.io.File(dir, "page.cache").toPath(), new byte[2048]);
        SettingsActivity settings = settings();
        waitUntil("the cache size", () -> "2KB".equals(settings.binding.cacheSizeText.getText().toString()));
        click(settings, "清除缓存");
        waitUntil("the cleared size", () -> "0B".equals(settings.binding.cacheSizeText.getText().toString()));
        // Clearing deletes the file itself, not only the shown size.
        assertFalse(new java.io.File(dir, "page.cache").exists());
    }

    /** Logout asks first, then clears the stored user and current company and opens the login screen. */
    @Test
    public void logout() {
        SettingsActivity settings = settings();
        click(settings, "退出登录");
        // The logout runs only after the dialog's confirm button.
        clickInDialog(latestDialog(), "确定");
        assertNull(UserSessionManager.getInstance().getUserInfo());
        assertNull(CargoApi.getInstance().getCurrentCompany());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** The cancellation notice opens; deleting the account asks first, the stand-in marks it cancelled and the app returns to login. */
    @Test
    public void deleteAccount() throws Exception {
        SettingsActivity settings = settings();
        click(settings, "注销须知");
        String notice = shadowOf(settings).getNextStartedActivity().getStringExtra("url");
        assertEquals(StandInServer.baseUrl() + "/agreement/cy/cancel_account.html", notice);
        // A real HTTP request to the StandInServer must answer 200, so the notice page the app
        // links to is served.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(notice).openConnection()).getResponseCode());
        click(settings, "注销账号");
        clickInDialog(latestDialog(), "确定");
        // The deleted account is gone from StandInServer state and from the local session.
        assertNull("the stand-in still knows the account", StandInServer.state().employeeByPhone(PHONE));
        assertNull(UserSessionManager.getInstance().getUserInfo());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** A long press on the Settings version, or five quick taps on the login app name, shows the build version and environment. */
    @Test
    public void hiddenBuildToast() {
        SettingsActivity settings = settings();
        // A long press on the version text toasts the version and environment.
        settings.binding.versionText.performLongClick();
        assertEquals("1.0.0，测试环境", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        TextView appName = login.findViewById(com.torteren.qcui.R.id.base_login_app_icon_view);
        for (int i = 0; i < 5; i++) {
            // Five ACTION_DOWN events 100 ms apart in event time, 1000 to 1400, count as five
            // quick taps on the app name.
            appName.dispatchTouchEvent(MotionEvent.obtain(0, 1000 + i * 100, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("测试环境"));
    }
}
