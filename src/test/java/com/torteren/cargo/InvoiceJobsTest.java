/*
 * End-to-end Robolectric checks of the invoice screens. Each test logs in through login(), drives
 * screens by taps, clicks and typed text, then asserts on what StandInServer recorded, on toasts
 * and on dialog text. Control moves from screen to screen by reading the intent the previous
 * activity started and building that activity. settle() runs after each step so pending HTTP calls
 * and main-looper work finish before anything is asserted. The helpers at the end find views by
 * class or by shown text in depth-first order, so each lookup hits the first match in the tree.
 */
package com.torteren.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.account.UserSessionManager;
import com.google.gson.JsonObject;
import com.torteren.qccore.bean.user.UserInfo;
import com.torteren.cargo.activity.waybill.WaybillDetailsActivity;
import app.datepicker.DatePickerDialog;
import app.util.AppUtils;
import app.invoice.InvoiceFilterPanel;
import com.torteren.cargo.activity.MainActivity;
import com.torteren.cargo.invoice.BaseInvoiceActivity;
import com.torteren.cargo.invoice.BatchInvoiceActivity;
import com.torteren.cargo.invoice.InvoiceActivity;
import com.torteren.cargo.invoice.InvoicePreviewActivity;
import com.torteren.cargo.invoice.InvoiceRecordDetailsActivity;
import com.torteren.cargo.invoice.InvoiceRecordListActivity;
import com.torteren.cargo.waybill.BatchInvoiceListActivity;
import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.cargo.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Invoices: apply, preview, batch apply, records, filter, details, recall. */
public class InvoiceJobsTest extends CargoTestBase {


    /**
     * Applies from one waybill's details through the single-waybill form, then checks the stored
     * invoice, the success dialog and that confirming the dialog closes the form.
     */
    @Test
    public void appliesForOneWaybillFromItsDetails() {
        login();
        InvoiceActivity form = openInvoiceForm("YD2404150010");
        // texts() gathers every TextView under the email picker with a bar after each, so the
        // check below matches the label and amount only as two whole, adjacent views.
        String amount = texts(form.binding.emailSelect);
        assertTrue(amount, amount.contains("|开票金额|199623.69元|")); // freight 195709.50 + service fee 3914.19
        fillElectronic(form);
        form.binding.consigneeEmailView.editView.setText("finance@example.com");
        form.binding.actionView.confirmView.performClick();
        // The submit goes over HTTP, so the server state is read only after settle() has let the
        // request complete.
        settle();

        JsonObject w = StandInServer.state().waybill("YD2404150010");
        assertEquals(1, w.get("invoicestate").getAsInt());
        JsonObject inv = StandInServer.state().invoice(w.get("invoiceid").getAsString());
        assertEquals(1, inv.get("state").getAsInt());
        // compareTo is used because BigDecimal.equals also compares scale, so an equal amount
        // stored with a different number of decimal places would fail equals.
        assertEquals(0, new java.math.BigDecimal("199623.69").compareTo(inv.get("payamount").getAsBigDecimal()));
        // These two codes are what was stored for the load and unload address choices that
        // fillElectronic made.
        assertEquals(1, inv.get("addresstype").getAsInt());
        assertEquals(2, inv.get("unloadaddresstype").getAsInt());
        assertEquals("finance@example.com", inv.get("consigneeemail").getAsString());
        assertEquals("YD2404150010",
                inv.getAsJsonArray("orders").get(0).getAsJsonObject().get("waybillorderid").getAsString());
        assertEquals("开票申请已提交，请耐心等待审核|确定|", dialogText());
        // Tapping the dialog's button is what the finishing check below depends on.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(form.isFinishing());
    }



    @Test
    public void previewsTheFormsInvoice() {
        login();
        InvoiceActivity form = openInvoiceForm("YD2404150010");
        fillElectronic(form);
        // On this form the action bar's cancel button is the one that starts the preview screen.
        form.binding.actionView.cancelView.performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(InvoicePreviewActivity.class.getName(), next.getComponent().getClassName());
        InvoicePreviewActivity preview = Robolectric.buildActivity(InvoicePreviewActivity.class, next).setup().get();
        settle();
        // The shadow records the last loaded URL, the added JavaScript interfaces and the last
        // evaluated script, which lets the page side be checked without a browser.
        ShadowWebView web = shadowOf(preview.webView);
        assertEquals(StandInServer.baseUrl() + "/static/preview/index.html", web.getLastLoadedUrl());
        // the page's script calls nativeControl.previewInvoice() once loaded
        ((InvoicePreviewActivity.WebJsBridge) web.getJavascriptInterface("nativeControl")).previewInvoice();
        settle();
        // The preview data arrives as one evaluated script call whose JSON argument must carry the
        // waybill id and the chosen bank's name and account on one line.
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:setAppPreviewJsonData({"));
        assertTrue(js, js.contains("\"waybillorderid\":\"YD2404150010\""));
        assertTrue(js, js.contains("中国工商银行青岛市南支行 3803020109200000001"));
    }


    @Test
    public void appliesForSelectedWaybillsFromTheWaybillTab() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View root = main.getWindow().getDecorView();
        // The bottom tab text, then the sub-tab text, switch the main screen to completed
        // waybills.
        clickText(root, "运单");
        settle();
        app.waybill2.WaybillTabLayout tabs = views(root, app.waybill2.WaybillTabLayout.class).get(0);
        clickText(tabs, "已完成");
        settle();
        // The first tap, made before any tax source is chosen, must raise this toast. choose()
        // then picks the source in the latest dialog, and the panel's confirm applies it. After
        // that the same button starts the batch list.
        tap(tabs.floatingButton);
        assertEquals("请先选择开票税源地", ShadowToast.getTextOfLatestToast());
        choose("青岛税源地");
        tabs.dialog.moreView2.binding.actionView.confirmView.performClick();
        settle();
        tap(tabs.floatingButton);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BatchInvoiceListActivity.class.getName(), next.getComponent().getClassName());

        BatchInvoiceListActivity list = Robolectric.buildActivity(BatchInvoiceListActivity.class, next).setup().get();
        settle();
        list.binding.checkboxView.containerLayout.performClick(); // all rows start selected: clear them
        AppUtils.lastClickTime = 0; // a second later (the button ignores taps within a second)
        list.binding.actionButton.performClick();
        // await() keeps running the looper until the toast appears, because this work is handed to
        // a background executor.
        await(() -> "请选择要开票的运单".equals(ShadowToast.getTextOfLatestToast()));
        clickText(list.binding.recyclerView, "2024-04-23 10:00:00"); // paid 04-23: YD2404050017
        clickText(list.binding.recyclerView, "2024-04-22 10:00:00"); // paid 04-22: YD2404050016
        AppUtils.lastClickTime = 0;
        list.binding.actionButton.performClick();
        // getNextStartedActivity removes the intent it returns, so the lambda stores the one it
        // finds in a one-slot array instead of asking twice; the array is needed because a
        // captured local must be effectively final.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null);
        next = started[0];
        assertEquals(BatchInvoiceActivity.class.getName(), next.getComponent().getClassName());
        BatchInvoiceActivity form = Robolectric.buildActivity(BatchInvoiceActivity.class, next).setup().get();
        settle();
        fillElectronic(form);
        form.binding.actionView.confirmView.performClick();
        settle();
        JsonObject w = StandInServer.state().waybill("YD2404050017");
        assertEquals(1, w.get("invoicestate").getAsInt());
        // Both selected waybills point at the same invoice, and that invoice lists exactly two
        // orders, so one application covered the pair.
        assertEquals(w.get("invoiceid").getAsString(),
                StandInServer.state().waybill("YD2404050016").get("invoiceid").getAsString());
        assertEquals(2, StandInServer.state().invoice(w.get("invoiceid").getAsString()).getAsJsonArray("orders").size());
        assertEquals("开票申请已提交，请耐心等待审核|确定|", dialogText());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The batch form sets 200 as its result code before it finishes.
        assertEquals(200, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
    }


    @Test
    public void browsesInvoiceRecordsByState() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View root = main.getWindow().getDecorView();
        clickText(root, "我的");
        settle();
        clickText(root, "开票记录");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InvoiceRecordListActivity.class.getName(), next.getComponent().getClassName());
        InvoiceRecordListActivity records = Robolectric.buildActivity(InvoiceRecordListActivity.class, next).setup().get();
        settle();
        // The opening tab must list the newer record but not the older one, which shows only after
        // switching to the third tab.
        String shown = texts(records.recordView);
        assertTrue(shown, shown.contains("2024-04-25 10:00:00"));
        assertTrue(shown, !shown.contains("2024-04-20 10:00:00"));
        clickText(records.recordView, "已开票");
        settle();
        // tabs.get(2) is the page the click above switched to; each tab has its own view, so its
        // texts are read on their own.
        shown = texts(records.recordView.tabs.get(2));
        assertTrue(shown, shown.contains("2024-04-20 10:00:00"));
    }


    @Test
    public void filtersInvoiceRecordsByTaxSourceAndDate() {
        login();
        // Formats the current time the way records are stamped; one record gets that time and
        // state 1, so it is the record a recent start date keeps.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        JsonObject recent = StandInServer.state().invoice("FP2404180004");
        recent.addProperty("state", 1);
        recent.addProperty("addtime", today);
        InvoiceRecordListActivity records = Robolectric.buildActivity(InvoiceRecordListActivity.class).setup().get();
        settle();
        // Two rows before any filter: the seeded applying record and the one just changed.
        assertEquals(2, records.recordView.tabs.get(0).getRecyclerView().getDataList().size());
        records.titleView.rightActionText.performClick();
        InvoiceFilterPanel panel = records.recordView.filterView.filterView;
        tap(panel.binding.taxSourceView.getValueView());
        choose("日照税源地");
        panel.binding.actionView.confirmView.performClick();
        settle();
        // A tax source that no listed record has leaves the first tab empty, which shows the
        // filter is applied to the list.
        assertEquals(0, records.recordView.tabs.get(0).getRecyclerView().getDataList().size());

        // The title action reopens the same panel object, so its fields are still reached through
        // the reference kept above.
        records.titleView.rightActionText.performClick();
        tap(panel.binding.taxSourceView.getValueView());
        choose("青岛税源地");
        // Opens the start-time picker and presses OK, accepting the date it shows. Together with
        // the other tax source, this leaves only the record stamped with the current time.
        tap(panel.binding.timeView.startTimeLayout.getValueView());
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).okView.performClick();
        panel.binding.actionView.confirmView.performClick();
        settle();
        List<?> rows = records.recordView.tabs.get(0).getRecyclerView().getDataList();
        assertEquals(1, rows.size());
        assertEquals("FP2404180004", ((InvoiceInfo) rows.get(0)).getId());
    }


    @Test
    public void showsAnInvoiceRecordsDetails() {
        login();
        InvoiceRecordListActivity records = Robolectric.buildActivity(InvoiceRecordListActivity.class).setup().get();
        settle();
        // The row is found by its time text; clickText climbs to the clickable row, and that row
        // must start the details screen.
        clickText(records.recordView.tabs.get(0), "2024-04-25 10:00:00");
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(InvoiceRecordDetailsActivity.class.getName(), next.getComponent().getClassName());
        InvoiceRecordDetailsActivity details = Robolectric.buildActivity(InvoiceRecordDetailsActivity.class, next).setup().get();
        settle();
        String shown = texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|申请中详情|"));
        assertTrue(shown, shown.contains("|收件邮箱|finance@haisheng.example|"));
        assertTrue(shown, shown.contains("|开票金额|168468.3元|")); // freight 165165.00 + service fee 3303.30
        assertTrue(shown, shown.contains("|鲁青货1001|"));
        // the one action of this state, alone in its bar
        assertEquals("取消申请", details.binding.actionView.confirmView.getText().toString());
        // A width above zero shows the button was laid out, not just given text.
        assertTrue(details.binding.actionView.confirmView.getWidth() > 0);
        assertFalse(details.binding.actionView.cancelView.isShown());
    }


    @Test
    public void recallsAnApplicationFromTheRecordList() {
        login();
        InvoiceRecordListActivity records = Robolectric.buildActivity(InvoiceRecordListActivity.class).setup().get();
        settle();
        // The row's recall button asks for confirmation in a dialog, and only that dialog's
        // confirm sends the request.
        clickText(records.recordView.tabs.get(0), "取消申请");
        settle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        settle();
        // After the recall the invoice holds state 6, its waybill's invoice state is back to 0,
        // and the applying tab has no rows left.
        assertEquals(6, StandInServer.state().invoice("FP2404250001").get("state").getAsInt());
        assertEquals(0, StandInServer.state().waybill("YD2404100013").get("invoicestate").getAsInt());
        assertEquals(0, records.recordView.tabs.get(0).getRecyclerView().getDataList().size());
    }

    // ------------------------------------------------------------------ checks

    @Test
    public void paperApplicationNeedsAConsignee() {
        login();
        // With the waybill's tax source set to 2 in the server state, the form opens with the
        // paper consignee fields, as the next line checks.
        StandInServer.state().waybill("YD2404150010").addProperty("taxsource", 2);
        InvoiceActivity form = openInvoiceForm("YD2404150010");
        assertEquals(View.VISIBLE, form.binding.consigneeNameView.getVisibility());
        pick(form.binding.bankSelect.getValueView(), "中国工商银行青岛市南支行\n3803020109200000001");
        // Each confirm stops at the first missing or invalid field, so fields are filled one at a
        // time and each toast names the next check. The order is name, then phone (the first
        // number has only seven digits), then the remark once the address is in.
        form.binding.actionView.confirmView.performClick();
        assertEquals("请输入收件人姓名", ShadowToast.getTextOfLatestToast());
        form.binding.consigneeNameView.editView.setText("王会计");
        form.binding.consigneePhoneView.editView.setText("1390000");
        form.binding.actionView.confirmView.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        form.binding.consigneePhoneView.editView.setText("13900000002");
        form.binding.consigneeAddressView.editView.setText("青岛市市南区香港中路1号");
        form.binding.actionView.confirmView.performClick();
        assertEquals("请输入发票备注", ShadowToast.getTextOfLatestToast());
        form.binding.remarkView.editText.setText("运输服务费 4月");
        form.binding.actionView.confirmView.performClick();
        settle();
        JsonObject inv = StandInServer.state().invoice(StandInServer.state().waybill("YD2404150010").get("invoiceid").getAsString());
        assertEquals(2, inv.get("invoiceline").getAsInt());
        assertEquals("王会计", inv.get("consigneename").getAsString());
    }

    @Test
    public void electronicApplicationChecksTypesAndEmail() {
        login();
        InvoiceActivity form = openInvoiceForm("YD2404150010");
        // With nothing picked, the first check to fail is the load address type.
        form.binding.actionView.confirmView.performClick();
        assertEquals("请选择装货地址类型", ShadowToast.getTextOfLatestToast());
        fillElectronic(form);
        // An email with nothing after the @ fails the email check. The waybill's invoice state
        // staying 0 shows no application was recorded.
        form.binding.consigneeEmailView.editView.setText("finance@");
        form.binding.actionView.confirmView.performClick();
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StandInServer.state().waybill("YD2404150010").get("invoicestate").getAsInt());
    }

    // ------------------------------------------------------------------ helpers

    /** Chooses the four display types and the bank of an electronic application. */
    static void fillElectronic(BaseInvoiceActivity form) {
        // Each pick taps the picker and clicks the entry whose whole text matches. The bank entry
        // is matched as one TextView that holds the name and the account on two lines.
        pick(form.binding.addressTypeSelect.getValueView(), "显示港口码头");
        pick(form.binding.unloadAddressTypeSelect.getValueView(), "显示详细地址");
        pick(form.binding.bankAccountTypeSelect.getValueView(), "显示");
        pick(form.binding.showAddressTelSelect.getValueView(), "不显示");
        pick(form.binding.bankSelect.getValueView(), "中国工商银行青岛市南支行\n3803020109200000001");
    }

    static String texts(View root) {
        // Walks every TextView, shown or hidden, in depth-first order and ends each text with a
        // bar. For adjacent views A and B the result contains "A|B|", which is why the checks wrap
        // values in bars.
        StringBuilder sb = new StringBuilder();
        for (TextView tv : views(root, TextView.class)) {
            sb.append(tv.getText()).append('|');
        }
        return sb.toString();
    }

    /** signIn, with the first company current as the app's login leaves it. */
    static UserInfo login() {
        UserInfo info = signIn(PHONE);
        // Makes the first company current in the info signIn returned and saves it, after clearing
        // the static current company as signIn also does.
        info.setCurCargovo(info.getCargovos().get(0));
        UserSessionManager.currentCargovo = null;
        UserSessionManager.getInstance().saveUserInfo(info);
        return info;
    }

    /** Opens the waybill's details, and its title menu's "apply invoice" entry. */
    private InvoiceActivity openInvoiceForm(String waybillId) {
        // The details screen is built straight from an intent that carries the waybill id under
        // "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaybillDetailsActivity.class).putExtra("id", waybillId);
        WaybillDetailsActivity details = Robolectric.buildActivity(WaybillDetailsActivity.class, intent).setup().get();
        settle();
        // The title's right action opens a popup menu. The latest popup is read from the shadow
        // application, and its apply entry must start the invoice form.
        details.titleView.rightActionText.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        clickText(popup.getContentView(), "申请开票");
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(InvoiceActivity.class.getName(), next.getComponent().getClassName());
        InvoiceActivity form = Robolectric.buildActivity(InvoiceActivity.class, next).setup().get();
        settle();
        return form;
    }

    /** Runs the main looper until the condition holds (work handed to a background executor). */
    static void await(java.util.function.BooleanSupplier condition) {
        // The five-second limit is checked only while the condition is false. Each round calls
        // settle(), which itself waits for HTTP calls, and Thread.yield lets a background thread
        // run between rounds.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            settle();
            Thread.yield();
        }
    }

    /** Chooses the named entry in the list dialog just opened. */
    static void choose(String name) {
        // The first settle() makes sure a dialog still queued to show is the latest one; the
        // second lets the click's effects finish.
        settle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
        settle();
    }

    /** Taps a picker field and chooses the named entry in the list dialog it opens. */
    private static void pick(View field, String name) {
        tap(field);
        // Fails early when the tap opened no dialog, or one that is not showing, instead of
        // clicking into an older dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        clickText(dialog.getWindow().getDecorView(), name);
        settle();
    }

    static String dialogText() {
        // Unlike texts(), only shown and non-empty texts count here, so hidden buttons and blank
        // views don't enter the expected string.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        StringBuilder sb = new StringBuilder();
        for (TextView tv : views(dialog.getWindow().getDecorView(), TextView.class)) {
            if (tv.isShown() && tv.getText().length() > 0) {
                sb.append(tv.getText()).append('|');
            }
        }
        return sb.toString();
    }

    /** Clicks the first view showing this text, or its nearest clickable parent. */
    static void clickText(View root, String text) {
        // contentEquals compares the characters, so styled text still matches; hidden views are
        // skipped, and the first match in depth-first order wins.
        for (TextView tv : views(root, TextView.class)) {
            if (text.contentEquals(tv.getText()) && tv.isShown()) {
                View v = tv;
                // Climbs parents until one is clickable or has a listener. performClick on that
                // view bypasses touch dispatch, so unlike tap() it ignores anything covering the
                // view.
                while (v != null && !v.hasOnClickListeners() && !v.isClickable()) {
                    v = v.getParent() instanceof View ? (View) v.getParent() : null;
                }
                assertNotNull("nothing clickable holds " + text, v);
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        // Pre-order: the root comes first when it matches, then each child's subtree in child
        // index order.
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(views(g.getChildAt(i), type));
            }
        }
        return out;
    }
}
