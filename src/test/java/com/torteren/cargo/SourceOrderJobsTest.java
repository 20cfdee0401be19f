/*
 * Robolectric tests that drive MainActivity's source-order tab and the screens opened from it,
 * checking both the views shown and the records in StandInServer.state(). The static helpers walk
 * the view tree for shown views and find TextViews by exact or partial text. They click a match or
 * its nearest ancestor that handles clicks, then call settle() so queued main-thread work runs
 * before the next assertion. Screens started by an activity are taken with openNext, and results
 * from nested pickers are forwarded by hand with receiveResult, second picker before first. Most
 * tests begin with signInCompany, and their counts assume the StandInServer data: two in-progress
 * orders for the current subject, three on the freeze tab, seven orders in all.
 */
package com.torteren.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.account.UserSessionManager;
import com.google.gson.JsonObject;
import com.torteren.cargo.activity.MainActivity;
import com.torteren.cargo.activity.SearchShipOrCaptainActivity;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.activity.sourceorder.PublishSourceOrderActivity;
import com.torteren.cargo.activity.sourceorder.SearchGoodsNameActivity;
import com.torteren.cargo.activity.sourceorder.SearchSecondGoodsNameActivity;
import com.torteren.cargo.activity.sourceorder.SelectSourceOrderQrCodeAddressActivity;
import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.cargo.activity.sourceorder.SourceOrderQrCodeActivity;
import com.torteren.cargo.server.StandInServer;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.bean.user.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import ui.sourceorder.ShipInfoView;
import ui.sourceorder.SourceOrderItemView;
import ui.sourceorder.SourceOrderListView;
import ui.sourceorder.SourceOrderTabView;

/** Source orders (MainActivity's first tab) and the checks they rest on. */
@Config(qualifiers = "w360dp-h2000dp")
public class SourceOrderJobsTest extends CargoTestBase {

    // ------------------------------------------------------------------ helpers

    static <T extends View> List<T> all(View root, Class<T> type) {
        // Depth-first and pre-order, so results come in tree order and index 0 is the topmost
        // shown match.
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // isShown() needs this view and every ancestor visible and attached. Children of a hidden
        // group are still visited, but none of them passes, so lists on hidden tabs drop out.
        if (type.isInstance(v) && v.isShown()) {
            out.add(type.cast(v));
        }
        // Leaf views stop the recursion here, which keeps TextViews nested inside compound widgets
        // reachable only through their ViewGroup parents.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** The shown TextView whose text is exactly {@code text}. */
    static TextView text(View root, String text) {
        // Returns the first exact match in tree order. It throws AssertionError instead of
        // returning null, so a missing label fails with its text.
        for (TextView t : all(root, TextView.class)) {
            if (text.equals(t.getText().toString())) {
                return t;
            }
        }
        throw new AssertionError("no view shows \"" + text + "\"");
    }

    static String texts(View root) {
        // Each shown text is followed by '|', so a contains() check cannot match across two
        // neighbouring views. The joined string also serves as the assertion message.
        StringBuilder sb = new StringBuilder();
        for (TextView t : all(root, TextView.class)) {
            sb.append(t.getText()).append('|');
        }
        return sb.toString();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    static void click(View v) {
        // performClick() returns true only when a click listener ran, so clicking a view with no
        // listener fails here rather than silently doing nothing.
        assertTrue(v.performClick());
        // Runs the work the click posted, such as activity starts, dialogs and list reloads, so
        // the caller can assert on the result straight away.
        settle();
    }

    /** Clicks the view showing {@code text}, or its nearest ancestor that handles clicks (a list row). */
    static void clickText(View root, String text) {
        View v = text(root, text);
        // Labels inside list rows usually have no listener of their own, so the walk climbs to the
        // row. Some ancestor must have one, or the walk runs off the view tree.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    static String s(int id) {
        // Screens are checked against the resolved resource string, so numeric ids used in the
        // tests are only passed through here and never compared as text.
        return AppUtils.getString2(id);
    }

    static String toast() {
        // Only the newest toast is kept, so call this right after the action whose message is
        // expected.
        return ShadowToast.getTextOfLatestToast();
    }

    static MainActivity main() {
        // Signs in first so the session already holds a current company when setup() creates,
        // starts and resumes MainActivity.
        signInCompany();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the first list load finish before tests read rows.
        settle();
        return main;
    }

    static SourceOrderTabView sourceTab(MainActivity main) {
        // getDataList() index 0 is the in-progress list and index 1 the list behind the freeze
        // tab, as browseSourceOrders uses them.
        return main.tabController.financeView.listView;
    }

    static List<SourceOrderItemView> rows(SourceOrderListView list) {
        return all(list, SourceOrderItemView.class);
    }

    /** Picks a dock in the open AddressSelectDialog: its province, city and dock rows, then the title's confirm. */
    static void pickDock(String province, String city, String dock) {
        // Must be called right after the click that opened the address dialog, since it takes the
        // newest dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The order matters: province, then city, then dock, then confirm. The confirm click must
        // also close the dialog, which the last assertion checks.
        clickText(root(d), province);
        clickText(root(d), city);
        clickText(root(d), dock);
        clickText(root(d), s(2131755152));
        assertTrue(!d.isShowing());
    }

    /**
     * Runs the main looper, its clock moving on, until {@code done} holds (debounced searches, work the app hands to
     * its background executor).
     */
    static void waitUntil(BooleanSupplier done) {
        // The 10 s deadline is wall-clock time, while each round moves the looper clock 50 ms. A
        // task posted with a 300 ms delay therefore runs after six rounds, and yield() gives
        // background threads time between rounds.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Fails with "timed out" rather than looping forever when the condition never holds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
    }

    /** Signs in the way the app's login leaves it: the first company is the current one. */
    static UserInfo signInCompany() {
        UserInfo info = signIn(PHONE);
        // Requires at least one company: get(0) on an empty list throws IndexOutOfBoundsException.
        info.setCurCargovo(info.getCargovos().get(0));
        // The static currentCargovo and the saved user info are both set, so code that reads
        // either sees the same company.
        UserSessionManager.currentCargovo = info.getCurCargovo();
        UserSessionManager.getInstance().saveUserInfo(info);
        return info;
    }

    static boolean shows(View root, String text) {
        // Same exact-text match as text(), but it returns false where text() throws, for checks
        // that a label is absent.
        for (TextView t : all(root, TextView.class)) {
            if (text.equals(t.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the (row of the) view whose text contains {@code part}. */
    static void clickContaining(View root, String part) {
        // Unlike clickText, this matches the first text that contains part, so a short fragment
        // can pick a longer row label such as a search result line.
        for (TextView t : all(root, TextView.class)) {
            if (t.getText().toString().contains(part)) {
                View v = t;
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                click(v);
                return;
            }
        }
        // The message lists every shown text, which shows what the screen held instead.
        throw new AssertionError("no view shows \"" + part + "\" in " + texts(root));
    }

    /** MainActivity, then the details of the first in-progress order (SO240502002) from its row. */
    static SourceOrderDetailsActivity details(MainActivity main) {
        // Clicks the first row of the in-progress list, then takes the details screen MainActivity
        // started.
        click(rows(sourceTab(main).getDataList().get(0)).get(0));
        return openNext(main, SourceOrderDetailsActivity.class);
    }

    /** From the details, dispatches ship 鲁青货1001 at price 40; returns the dispatch screen. */
    static DispatchShipActivity dispatchOneShip(SourceOrderDetailsActivity d) {
        // The first dispatch option opens DispatchShipActivity; tapping the ship field opens the
        // ship search.
        click(d.binding.dispatchSelectView.viewBinding.firstText);
        DispatchShipActivity ds = openNext(d, DispatchShipActivity.class);
        tap(ds.binding.etShip.valueView);
        SearchShipOrCaptainActivity search = openNext(ds, SearchShipOrCaptainActivity.class);
        ((EditText) search.binding.searchInput).setText("鲁青货");
        waitUntil(() -> texts(root(search)).contains("鲁青货1001"));
        settle();
        clickContaining(root(search), "鲁青货1001");
        // The pick finishes the search and fills ds's ship field directly; unlike pickGoods, no
        // receiveResult is forwarded here.
        assertTrue(search.isFinishing());
        assertEquals("鲁青货1001", ds.binding.etShip.getEditText());
        // Freight is set on the field itself before submitting the dispatch with the confirm
        // label.
        ds.binding.labledFreight.valueView.setText("40");
        clickText(root(ds), s(2131755153));
        return ds;
    }

    /** The stand-in's newest waybill (the one a dispatch just created). */
    static JsonObject newestWaybill() {
        // Takes the last element of the waybills list; on an empty list, size()-1 is -1 and get
        // throws.
        List<JsonObject> all = StandInServer.state().waybills;
        return all.get(all.size() - 1);
    }

    static JsonObject order(String id) {
        // Reads the order record by its id from StandInServer state, so tests can check fields the
        // screens saved.
        return StandInServer.state().sourceOrder(id);
    }


    @Test
    public void browseSourceOrders() {
        MainActivity main = main();
        SourceOrderTabView tab = sourceTab(main);
        SourceOrderListView inProgress = tab.getDataList().get(0);
        // Only shown rows are counted, so the freeze tab's list is left out while it is hidden.
        List<SourceOrderItemView> rows = rows(inProgress);
        // the current subject's (1) orders in state 3, newest first: SO240502002 日照 → 南通, SO240501001
        assertEquals(2, rows.size());
        String first = texts(rows.get(0));
        // The row's joined text must hold the load and unload docks, goods name and price.
        assertTrue(first, first.contains("日照市日照港石臼港区") && first.contains("南通市南通港狼山港区")
                && first.contains("矿石(铁矿石)") && first.contains("38.50元/吨") && first.contains("周装货"));

        View freezeTab = text(tab.tabLayout, s(R.string.waybill_freeze_tab));
        // This climb tests isClickable() rather than hasOnClickListeners(), stopping at the first
        // clickable tab container.
        while (!freezeTab.isClickable()) {
            freezeTab = (View) freezeTab.getParent();
        }
        click(freezeTab);
        // After switching, index 1 is the shown list, and it holds three rows.
        assertEquals(3, rows(tab.getDataList().get(1)).size());
    }


    /** Fills the publish form the way a user does; the goods name through the goods-name picker. */
    static void fillPublishForm(PublishSourceOrderActivity a) {
        // Fills load dock and contact, unload dock and contact, goods, price and ship count in
        // that order. Each dock pick opens its own address dialog from the click just before it.
        click(a.binding.loadAddressView.addressText);
        pickDock("山东省", "青岛市", "青岛港董家口码头");
        a.binding.loadAddressView.loadNameEdit.editView.setText("李装货");
        a.binding.loadAddressView.loadPhoneEdit.editView.setText("13311112222");
        click(a.binding.unloadAddressView.addressText);
        pickDock("上海市", "上海市", "上海港罗泾港区");
        a.binding.unloadAddressView.loadNameEdit.editView.setText("王卸货");
        a.binding.unloadAddressView.loadPhoneEdit.editView.setText("13322223333");
        pickGoods(a, "粮食", "大豆");
        a.binding.priceView.editInput.setText("52.5");
        a.binding.needShipView.editView.setText("2");
    }

    static void pickGoods(PublishSourceOrderActivity a, String parent, String child) {
        // Robolectric does not deliver activity results on its own, so both results are forwarded
        // by hand.
        tap(a.binding.goodsNameLayout.valueEditText);
        SearchGoodsNameActivity first = openNext(a, SearchGoodsNameActivity.class);
        clickText(root(first), parent);
        SearchSecondGoodsNameActivity second = openNext(first, SearchSecondGoodsNameActivity.class);
        clickText(root(second), child);
        assertTrue(second.isFinishing());
        // First, the second-level picker's result goes to the first-level one. The first picker
        // finishes only after that, as the next assertion checks.
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivityForResult().intent,
                shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertTrue(first.isFinishing());
        // Then the first picker's result goes to the publish form, which fills the goods name from
        // it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent,
                shadowOf(first).getResultCode(), shadowOf(first).getResultIntent());
    }

    @Test
    public void publishSourceOrder() {
        MainActivity main = main();
        click(main.tabController.financeView.floatingButton);
        PublishSourceOrderActivity a = openNext(main, PublishSourceOrderActivity.class);
        // The load contact phone is filled from the signed-in account before any input.
        assertEquals("13800000000", a.binding.loadAddressView.getLoadAddressPhone());
        fillPublishForm(a);
        // Ticks the agreement; the publish button is clicked after it.
        click(a.binding.agreementView.containerLayout);
        clickText(root(a), s(2131755157));

        assertTrue(a.isFinishing());
        JsonObject added = null;
        // The loop keeps the last order whose load contact matches, and added stays null if none
        // does.
        for (JsonObject so : StandInServer.state().sourceOrders) {
            if ("李装货".equals(so.get("startperson").getAsString())) {
                added = so;
            }
        }
        assertNotNull(added);
        // These are the dock ids and the goods id StandInServer holds for the docks and goods just
        // picked.
        assertEquals(2, added.get("startdockid").getAsInt());
        assertEquals(6, added.get("unloaddockid").getAsInt());
        assertEquals(302, added.get("nameid").getAsInt());
        assertEquals(2, added.get("needship").getAsInt());
        // the list shows the new order first
        List<SourceOrderItemView> rows = rows(sourceTab(main).getDataList().get(0));
        // Three rows: the two seeded in-progress orders plus the new one on top.
        assertEquals(3, rows.size());
        String first = texts(rows.get(0));
        assertTrue(first, first.contains("青岛市青岛港董家口码头") && first.contains("粮食(大豆)") && first.contains("李装货"));
    }

    @Test
    public void publishChecks() {
        signInCompany();
        PublishSourceOrderActivity a = Robolectric.buildActivity(PublishSourceOrderActivity.class).setup().get();
        settle();
        // Each submit stops at its first failing check, so the test fixes one field per step and
        // expects a different toast each time. The unticked agreement stays unticked throughout.
        clickText(root(a), s(2131755157));
        assertEquals(s(2131755450), toast());

        fillPublishForm(a);
        a.binding.priceView.editInput.setText("0");
        clickText(root(a), s(2131755157));
        assertEquals(s(2131755363), toast());

        a.binding.priceView.editInput.setText("52.5");
        clickText(root(a), s(2131755157));
        assertEquals(s(2131755838), toast());
        // a landline with a dash gets the phone hint, as any phone that is not all digits
        a.binding.loadAddressView.loadPhoneEdit.editView.setText("0532-8888888");
        clickText(root(a), s(2131755157));
        assertEquals(s(2131755329), toast());
        // The activity must stay open and the server's order count must stay at its seeded 7, so
        // no failed check publishes.
        assertTrue(!a.isFinishing());
        assertEquals(7, StandInServer.state().sourceOrders.size());
    }


    @Test
    public void pickGoodsNameWithFuzzySearch() {
        signInCompany();
        PublishSourceOrderActivity a = Robolectric.buildActivity(PublishSourceOrderActivity.class).setup().get();
        settle();
        tap(a.binding.goodsNameLayout.valueEditText);
        SearchGoodsNameActivity first = openNext(a, SearchGoodsNameActivity.class);
        assertTrue(shows(root(first), "煤炭") && shows(root(first), "粮食"));
        // The filter applies after a delay, so the test waits until a name outside the query
        // disappears before clicking a match.
        first.searchEditText.setText("矿");
        waitUntil(() -> !shows(root(first), "煤炭"));
        assertTrue(shows(root(first), "矿石"));
        clickText(root(first), "矿石");
        SearchSecondGoodsNameActivity second = openNext(first, SearchSecondGoodsNameActivity.class);
        second.searchEditText.setText("铜");
        // The second level is filtered the same way, with its own keyword.
        waitUntil(() -> !shows(root(second), "铁矿石"));
        clickText(root(second), "铜矿石");
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivityForResult().intent,
                shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent,
                shadowOf(first).getResultCode(), shadowOf(first).getResultIntent());
        assertEquals("矿石(铜矿石)", a.binding.goodsNameLayout.valueEditText.getText().toString());
        // The form stores the picked child entry's id, not only the joined label text.
        assertEquals(202, a.selectedGoodsName.getId());
    }


    @Test
    public void confirmTaxSubject() {
        UserInfo info = signInCompany();
        // the user had switched company 1001 to its subject 2 (连云港航运服务)
        UserSessionManager session = UserSessionManager.getInstance();
        Crgovos company = session.getCurrentCargovo();
        // Switches the current company to subject 2 and saves it, so the publish screen opens with
        // a subject it asks to confirm.
        company.setCurSubject(2);
        info.setCurCargovo(company);
        session.saveUserInfo(info);

        PublishSourceOrderActivity a = Robolectric.buildActivity(PublishSourceOrderActivity.class).setup().get();
        settle();
        // The confirmation dialog appears as the screen starts, without any click.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(texts(root(d)), shows(root(d), String.format(s(R.string.current_use_tax_source_unit_confirm), "青岛港航供应链")));
        clickText(root(d), s(2131755279));
        // Confirming sets subject 1 on both the session's current company and the saved user info.
        assertEquals(1, session.getCurrentCargovo().getCurSubject());
        assertEquals(1, session.getUserInfo().getCurCargovo().getCurSubject());
    }


    @Test
    public void filterByDockAndPublishDate() {
        MainActivity main = main();
        SourceOrderTabView tab = sourceTab(main);
        SourceOrderListView list = tab.getDataList().get(0);
        // The filter bar's load-address field opens the same address dialog pickDock drives.
        click(tab.filterView.findViewById(R.id.tvLoadAddress));
        pickDock("山东省", "日照市", "日照港石臼港区");
        List<SourceOrderItemView> rows = rows(list);
        // Only the order loading at the picked dock remains.
        assertEquals(1, rows.size());
        assertTrue(texts(rows.get(0)).contains("日照市日照港石臼港区"));
        assertTrue(texts(tab.filterView), texts(tab.filterView).contains("山东省日照市日照港石臼港区"));

        // the title action opens the publish-date panel
        click(main.findViewById(R.id.tv_base_title_right_action));
        assertTrue(tab.filterView.moreFilterView.expanded);
        // With a start date later than both in-progress orders, the list empties after the resume
        // label is clicked and shows the empty label.
        tab.filterView.timeFilterView.timeView.startTimeView.setText("2024-05-03");
        clickText(tab.filterView.timeFilterView, s(R.string.resume));
        assertEquals(0, rows(list).size());
        assertTrue(shows(list, s(R.string.waybill_empty_label)));
    }


    @Test
    public void refreshOrderToTop() {
        MainActivity main = main();
        SourceOrderListView list = sourceTab(main).getDataList().get(0);
        List<SourceOrderItemView> rows = rows(list);
        // Row 1 is the older order, since the list is newest first.
        SourceOrderItemView oldest = rows.get(1);
        assertTrue(texts(oldest).contains("上海市上海港罗泾港区"));
        // A refresh moves the order to the top of the list, which the reload then shows.
        click(oldest.refreshIcon);
        assertEquals(s(R.string.waybill_refresh_success), toast());
        assertTrue(texts(rows(list).get(0)).contains("上海市上海港罗泾港区"));
    }


    @Test
    public void viewDetailsAndJumpToWaybills() {
        MainActivity main = main();
        SourceOrderDetailsActivity d = details(main);
        String all = texts(root(d));
        assertTrue(all, all.contains("SO240502002") && all.contains("矿石(铁矿石)") && all.contains("周装货")
                && all.contains("13300000001") && all.contains("吴收货"));
        // the status counts come from the statistics request
        assertTrue(all, d.binding.statisticsLayout.isShown());

        // each cell reads its status and count; the "finished" one jumps to the waybill tab of that
        // name, filtered by this order
        String signCell = d.binding.waitSignText.getText().toString();
        // The cell reads as the pending label followed by a count in parentheses, for example
        // "label(3)".
        assertTrue(signCell, signCell.matches(s(R.string.pending_get) + "\\(\\d+\\)"));
        // Tapping the completed cell finishes the details screen and hands the order id back to
        // MainActivity.
        tap(d.binding.completedText);
        assertTrue(d.isFinishing());
        settle();
        // MainActivity then selects the tab named by the tab_finance string and, inside it, the
        // finished tab, filtered by the order id.
        assertEquals(s(R.string.tab_finance), main.tabController.getSelectTab());
        assertEquals(s(R.string.finished), main.tabController.cargoView.getSelectTabName());
        assertEquals("SO240502002", main.tabController.cargoView.dialog.getWaybillListFilter().getSourceId());
    }


    @Test
    public void dispatchShip() {
        MainActivity main = main();
        SourceOrderDetailsActivity d = details(main);
        // Counted before the dispatch so the new waybill is the only addition.
        int before = StandInServer.state().waybills.size();
        DispatchShipActivity ds = dispatchOneShip(d);
        assertEquals(before + 1, StandInServer.state().waybills.size());
        JsonObject w = newestWaybill();
        assertEquals("SO240502002", w.get("sourceorderid").getAsString());
        assertEquals("S01", w.get("shipid").getAsString());
        // The new waybill is tied to the order and to ship id S01, with state 1.
        assertEquals(1, w.get("state").getAsInt());
        assertEquals("派船成功", toast());
        // the dispatched ship is listed and the form is cleared for the next one
        assertTrue(texts(ds.binding.recyclerDispatchShip), texts(ds.binding.recyclerDispatchShip).contains("鲁青货1001"));
        // An empty ship field shows the form is ready for the next ship.
        assertEquals("", ds.binding.etShip.getEditText());
    }

    @Test
    public void dispatchWithoutShip() {
        MainActivity main = main();
        SourceOrderDetailsActivity d = details(main);
        click(d.binding.dispatchSelectView.viewBinding.firstText);
        DispatchShipActivity ds = openNext(d, DispatchShipActivity.class);
        // Freight is filled but no ship is picked, so the submit stops at the ship check.
        ds.binding.labledFreight.valueView.setText("40");
        clickText(root(ds), s(2131755153));
        assertEquals(s(2131755357), toast());
    }


    @Test
    public void cancelDispatchedShip() {
        MainActivity main = main();
        DispatchShipActivity ds = dispatchOneShip(details(main));
        // Taken before the cancel, so the assertion below reads the same record.
        JsonObject w = newestWaybill();
        // The action button on the single dispatched-ship row starts the cancel and asks for
        // confirmation.
        click(all(ds.binding.recyclerDispatchShip, ShipInfoView.class).get(0).actionButton);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(root(confirm), s(R.string.confirm_cancel_waybill)));
        clickText(root(confirm), s(R.string.confirm));
        // The cancelled waybill carries the _deleted key, and the row leaves the dispatched list.
        assertTrue(w.has("_deleted"));
        assertEquals(s(R.string.dispatch_success), toast());
        assertTrue(all(ds.binding.recyclerDispatchShip, ShipInfoView.class).isEmpty());
    }


    @Test
    public void allowScanDispatch() {
        MainActivity main = main();
        SourceOrderDetailsActivity d = details(main);
        // The seeded order allows scanning, and the checkbox reflects that on open.
        assertEquals(1, order("SO240502002").get("canscan").getAsInt());
        assertTrue(d.binding.canScanCheckbox.isChecked());
        click(d.binding.canScanCheckbox.containerLayout);
        // Unchecking alone saves nothing; the save comes from the bar's button, after which
        // canscan is 0.
        clickText(root(d), s(R.string.unfinish));
        assertEquals(0, order("SO240502002").get("canscan").getAsInt());
        // saved: the bar offers closing the order again
        assertTrue(shows(root(d), s(2131755746)));
    }


    @Test
    public void closeSourceOrder() {
        MainActivity main = main();
        SourceOrderDetailsActivity d = details(main);
        clickText(root(d), s(2131755746));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming sets the order's state to 5.
        assertTrue(shows(root(confirm), s(2131755810)));
        clickText(root(confirm), s(2131755152));
        assertEquals(5, order("SO240502002").get("state").getAsInt());
        // the in-progress list no longer shows it
        settle();
        // After the reload, the in-progress list keeps only the other seeded order.
        assertEquals(1, rows(sourceTab(main).getDataList().get(0)).size());
    }


    /** The title action's popup, then its single entry: the share/save bottom sheet. */
    static Dialog openShareSheet(SourceOrderDetailsActivity d) {
        click(d.findViewById(R.id.tv_base_title_right_action));
        // The popup is taken from the application shadow, since a PopupWindow is not a Dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The sheet opened from the popup is the newest dialog.
        clickText(popup.getContentView(), s(2131755751));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    @Test
    public void shareOrQrSaveOrderQrCode() {
        MainActivity main = main();
        SourceOrderDetailsActivity d = details(main);
        Dialog sheet = openShareSheet(d);
        // no WeChat on this device: the app says so
        clickText(root(sheet), s(R.string.shareText));
        assertEquals(s(R.string.wechat_not_installed), toast());

        // A new sheet is opened for saving, and the save finishes off the main thread, so the test
        // waits for the success toast.
        clickText(root(openShareSheet(d)), s(R.string.operateText));
        waitUntil(() -> s(R.string.share_success).equals(toast()));
        // saved into DCIM itself: relative_path is the folder, the file name is the display name
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(d.getContentResolver()).getInsertStatements();
        assertEquals(Environment.DIRECTORY_DCIM, saved.get(saved.size() - 1).getContentValues().getAsString("relative_path"));
    }


    @Test
    public void companyScanToShipQrCode() {
        MainActivity main = main();
        // Switches to the tab with the entry that opens the company QR code screen.
        clickText(main.tabController.tabLayout, s(2131755866));
        clickText(root(main), s(2131755753));
        SourceOrderQrCodeActivity qr =
                openNext(main, SourceOrderQrCodeActivity.class);
        String companyPic = qr.qrCodePic;
        // The code image URL is served under /qrcode/ on the server's base URL.
        assertTrue(companyPic, companyPic.startsWith(StandInServer.baseUrl() + "/qrcode/"));

        // narrow it to one load dock
        click(qr.binding.titleText);
        SelectSourceOrderQrCodeAddressActivity pick =
                openNext(qr, SelectSourceOrderQrCodeAddressActivity.class);
        click(pick.binding.loadRow.labelView);
        pickDock("山东省", "青岛市", "青岛港董家口码头");
        assertEquals("山东省 青岛市 青岛港董家口码头", pick.binding.loadRow.labelView.getText().toString());
        // Confirming finishes the picker, and its result is forwarded to the QR screen by hand.
        clickText(root(pick), s(2131755152));
        assertTrue(pick.isFinishing());
        shadowOf(qr).receiveResult(shadowOf(qr).getNextStartedActivityForResult().intent,
                shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        settle();
        // A narrower range yields a different image URL.
        assertTrue(!companyPic.equals(qr.qrCodePic));

        // share: no WeChat here; save: to the gallery
        click(qr.findViewById(R.id.tv_waybill_action_cancel));
        // Share and save both finish asynchronously, so each waits for its own toast.
        waitUntil(() -> s(R.string.wechat_not_installed).equals(toast()));
        click(qr.findViewById(R.id.tv_waybill_action_confirm));
        waitUntil(() -> s(R.string.share_success).equals(toast()));
    }

    // ------------------------------------------------------------------ search checks

    @Test
    public void searchNeedsKeywordAndFullPhone() {
        signInCompany();
        // The type 2 extra sets the search mode; in it, input must be a full phone number.
        Intent intent = new Intent().putExtra("type", 2);
        SearchShipOrCaptainActivity search = Robolectric.buildActivity(SearchShipOrCaptainActivity.class, intent).setup().get();
        // The three submits are empty input, seven digits, then eleven digits, each with its own
        // result.
        click(search.binding.submit);
        assertEquals(s(R.string.tip_please_input_search_keyword), toast());
        ((EditText) search.binding.searchInput).setText("1360000");
        click(search.binding.submit);
        assertEquals(s(R.string.tip_input_right_phone), toast());
        ((EditText) search.binding.searchInput).setText("13600000001");
        click(search.binding.submit);
        assertTrue(texts(root(search)), shows(root(search), "赵大海"));
    }
}
