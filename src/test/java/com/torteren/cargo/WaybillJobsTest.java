package com.torteren.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.account.UserSessionManager;
import app.api.CargoApi;
import app.support.MmkvPreferences;
import com.google.gson.JsonObject;
import com.torteren.cargo.activity.MainActivity;
import com.torteren.cargo.activity.ProofActivity;
import com.torteren.cargo.activity.waybill.GatherReceiveOrderActivity;
import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.cargo.activity.waybill.UnloadCommandActivity;
import com.torteren.cargo.activity.waybill.WaybillDetailsActivity;
import com.torteren.cargo.server.StandInServer;
import com.torteren.cargo.view.waybill.WaybillRecyclerView;
import com.torteren.cargo.waybill.BatchSignWaybillActivity;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.bean.QcPhoto;

import app.login2.PhotoIconView;
import app.login2.PhotoItemView;
import json.JsonUtil;
import com.torteren.qccore.listener.OnDataFetchListener;
import http.ApiResponse;

import filter.WaybillMoreFilterView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Waybills, each from where the user reaches it, against the stand-in. */
public class WaybillJobsTest extends CargoTestBase {

    // ------------------------------------------------------------------ helpers

    /** The first shown TextView whose text matches the given text, where "*" stands for any run of characters. */
    static TextView text(View v, String t) {
        if (v instanceof TextView && v.isShown()) {
            String s = String.valueOf(((TextView) v).getText());
            if (s.matches(java.util.regex.Pattern.quote(t).replace("*", "\\E.*\\Q"))) {
                return (TextView) v;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView r = text(g.getChildAt(i), t);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Taps the shown text (or its nearest clickable parent) and lets the app's requests finish. */
    static void tap(View root, String t) {
        View v = text(root, t);
        assertNotNull("no \"" + t + "\" on screen", v);
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v) && v.isShown()) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T r = find(g.getChildAt(i), cls);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** MainActivity with a signed-in shipper, on the waybill tab. */
    static MainActivity waybillTab() {
        signIn(PHONE);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(root(a), "运单");
        return a;
    }

    static WaybillDetailsActivity details(String id) {
        signIn(PHONE);
        WaybillDetailsActivity a = Robolectric.buildActivity(WaybillDetailsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        settle();
        return a;
    }

    /** The waybill as the app reads it from the stand-in. */
    static WaybillInfo waybill(String id) {
        WaybillInfo[] out = new WaybillInfo[1];
        CargoApi.getInstance().getWaybillDetail(id, new OnDataFetchListener<WaybillInfo>() {
            @Override
            public void onDataFetchSuccess(WaybillInfo result) {
                out[0] = result;
            }

            @Override
            public void onDataFetchError(ApiResponse response, int errorCode, String message) {
                throw new AssertionError(message);
            }
        });
        settle();
        return out[0];
    }

    /** The proof screen as a waybill action opens it (data = the waybill, type = the action). */
    static ProofActivity proof(String id, int type) {
        signIn(PHONE);
        Intent intent = new Intent().putExtra("data", waybill(id)).putExtra("type", type).putExtra("actionSource", 1);
        ProofActivity a = Robolectric.buildActivity(ProofActivity.class, intent).setup().get();
        settle();
        return a;
    }

    static JsonObject held(String id) {
        return StandInServer.state().waybill(id);
    }

    // ------------------------------------------------------------------ jobs

    /** The waybill tab lists every waybill with its totals; the pending-sign tab lists state 4 only. */
    @Test
    public void browseWaybillsByStatus() {
        MainActivity a = waybillTab();
        assertNotNull(text(root(a), "共*单，装货*"));
        assertEquals(10, a.tabController.cargoView.getRecyclerByTabId(0).getDataList().size());
        tap(root(a), "待签收");
        WaybillRecyclerView list = a.tabController.cargoView.getRecyclerByTabId(4);
        assertEquals(4, list.getDataList().size());
        assertNotNull(text(root(a), "共4单，装货15870吨，卸货15845.8吨"));
        assertNotNull(text(root(a), "签收"));
    }

    /** The more-filter panel narrows every list to a ship and an unload-command state, shown as chips. */
    @Test
    public void filterTheWaybillList() {
        MainActivity a = waybillTab();
        tap(root(a), "筛选");
        WaybillMoreFilterView more = a.tabController.cargoView.dialog.moreView2;
        assertTrue(more.expanded);
        more.binding.shipNameView.inputView.setText("浙舟货");
        more.binding.unloadCommandStateView.inputView.performClick();
        settle();
        tap(root((Dialog) ShadowDialog.getLatestDialog()), "已确认");
        tap(more, "确定");
        WaybillRecyclerView list = a.tabController.cargoView.getRecyclerByTabId(0);
        assertEquals(1, list.getDataList().size());
        assertEquals("YD2405010005", ((WaybillInfo) list.getDataList().get(0)).getId());
        assertNotNull(text(root(a), "共1单*"));
        assertNotNull(text(root(a), "*浙舟货"));
    }

    /** A transit row's load action records the tonnage and load time (an overdue row offers 催单 instead). */
    @Test
    public void recordLoading() {
        MainActivity a = waybillTab();
        tap(root(a), "待卸货");
        WaybillRecyclerView list = a.tabController.cargoView.getRecyclerByTabId(3);
        assertNotNull(text(list, "催单")); // YD2405020003, pay overdue
        tap(list, "压船");
        ProofActivity p = Robolectric.buildActivity(ProofActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("YD2405020004", p.waybill.getId());
        p.binding.loadTonView.editView.setText("3300.5");
        String time = p.binding.loadTimeSelect.getSelectDate();
        tap(p.binding.actionView, "确认装货");
        assertEquals("3300.5", held("YD2405020004").get("loadton").getAsString());
        assertEquals(time, held("YD2405020004").get("loadtimestr").getAsString());
        assertTrue(p.isFinishing());
    }

    /** Confirming a transit alteration in the details records the unloading; the waybill moves to pending sign. */
    @Test
    public void recordUnloading() {
        WaybillDetailsActivity d = details("YD2405020003");
        tap(d.actionView.binding.recyclerViewTabBar, "确认改单");
        ProofActivity p = Robolectric.buildActivity(ProofActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        settle();
        p.binding.unloadTonView.editView.setText("4975");
        tap(p.binding.actionView, "确认卸货");
        assertEquals(4, held("YD2405020003").get("state").getAsInt());
        assertEquals("4975", held("YD2405020003").get("unloadton").getAsString());
        assertTrue(p.isFinishing());
    }

    /** Runs the main looper until the condition holds (uploads run on the compressor's and OSS SDK's threads). */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A real JPEG in the device's media store, as a gallery would hold it. */
    static Uri galleryImage() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "proof.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        shadowOf(resolver).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        return uri;
    }

    /** A gallery photo added to the load proofs is compressed, uploaded to OSS and kept with the waybill. */
    @Test
    public void attachProofPhotos() throws Exception {
        // SplashActivity.loadStartupData keeps the STS decoding key at every start; signIn skips the splash
        MmkvPreferences prefs = UserSessionManager.preferences;
        prefs.mmkv.putString(prefs.buildKey("oss_token_key", "string"), JsonUtil.getOssToken());
        ProofActivity p = proof("YD2405020004", 7);
        find(p.binding.loadProofList, PhotoIconView.class).findViewById(R.id.remove_view).performClick();
        settle();
        tap(root(ShadowDialog.getLatestDialog()), "从相册选择");
        Intent picker = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        shadowOf(p).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(galleryImage()));
        List<?> tiles = p.binding.loadProofList.getDataList();
        QcPhoto photo = (QcPhoto) tiles.get(tiles.size() - 2); // the new photo goes before the add tile
        until(() -> photo.getState() == 3);
        String url = photo.getId();
        assertTrue(url, url.startsWith(StandInServer.baseUrl() + "/hyqccertificate/waybill/"));
        tap(p.binding.actionView, "确认装货");
        assertTrue(held("YD2405020004").getAsJsonArray("loadproofs").toString().contains(url));
        // the details show the photo from the stand-in, which serves the uploaded JPEG back
        WaybillDetailsActivity d = details("YD2405020004");
        QcPhoto shown = null;
        for (Object tile : d.actionView.binding.loadProofRecyclerView.getDataList()) {
            if (url.equals(((QcPhoto) tile).getId())) {
                shown = (QcPhoto) tile;
            }
        }
        assertNotNull(shown);
        HttpURLConnection get = (HttpURLConnection) new URL(shown.getPhoto().uri.toString()).openConnection();
        assertEquals(200, get.getResponseCode());
        assertNotNull(BitmapFactory.decodeStream(get.getInputStream()));
    }

    /** The proof editor of a loaded waybill saves a corrected tonnage without signing it. */
    @Test
    public void saveProofWithoutSigning() {
        WaybillDetailsActivity d = details("YD2405020004");
        tap(d.actionView.binding.recyclerViewTabBar, "船舶定位");
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(3, next.getIntExtra("type", 0));
        ProofActivity p = Robolectric.buildActivity(ProofActivity.class, next).setup().get();
        p.binding.loadTonView.editView.setText("3250");
        tap(p.binding.actionView, "提交");
        assertEquals("3250", held("YD2405020004").get("loadton").getAsString());
        assertEquals(3, held("YD2405020004").get("state").getAsInt());
        assertEquals("", held("YD2405020004").get("rejectremarks").getAsString());
        assertEquals(200, shadowOf(p).getResultCode());
    }

    /** A waybill with every proof in place is signed from its details. */
    @Test
    public void signAWaybill() {
        WaybillDetailsActivity d = details("YD2405010005");
        tap(d.actionView.binding.recyclerViewTabBar, "确认签收");
        assertEquals(6, held("YD2405010005").get("state").getAsInt());
        assertNotNull(text(root(d), "待付款*"));
    }

    /** A waybill still waiting for the skipper is cancelled from its details after confirming. */
    @Test
    public void cancelAWaybill() {
        WaybillDetailsActivity d = details("YD2405010001");
        tap(d.actionView.binding.recyclerViewTabBar, "取消");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(text(root(dialog), "确定要取消该运单吗？"));
        tap(root(dialog), "确定");
        assertNull(held("YD2405010001"));
        assertTrue(ShadowToast.showedToast("运单已取消"));
        assertTrue(d.isFinishing());
    }

    /** "Accept" on a waiting waybill records the receipt time on the skipper's behalf. */
    @Test
    public void recordGoodsCollection() {
        WaybillDetailsActivity d = details("YD2405010001");
        tap(d.actionView.binding.recyclerViewTabBar, "接受");
        Intent next = shadowOf(d).getNextStartedActivity();
        GatherReceiveOrderActivity g = Robolectric.buildActivity(GatherReceiveOrderActivity.class, next).setup().get();
        g.binding.editTab.editView.setText("13700000011");
        String time = g.binding.dateSelectView.getSelectDate();
        tap(g.binding.actionView, "代接单");
        assertEquals(2, held("YD2405010001").get("state").getAsInt());
        assertTrue(held("YD2405010001").get("receipttime").getAsString().startsWith(time));
        assertTrue(g.isFinishing());
    }

    /** The unload command link opens the command page, which gets the command and confirms it. */
    @Test
    public void viewAndConfirmUnloadCommand() {
        WaybillDetailsActivity d = details("YD2405020003");
        TextView link = text(root(d), "卸货指令已下发，点击查看");
        Spanned spanned = (Spanned) link.getText();
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(link);
        Intent next = shadowOf(d).getNextStartedActivity();
        UnloadCommandActivity u = Robolectric.buildActivity(UnloadCommandActivity.class, next).setup().get();
        settle();
        WebView web = u.webView;
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/agreement/cy/unload_command.html"));
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:unloadCommandBridge("));
        tap(u.actionView, "同意卸货");
        assertEquals(2, held("YD2405020003").get("unloadcommandstate").getAsInt());
        assertEquals("卸货指令已确认", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a view the way a finger does (down and up at its centre). */
    static void touch(View v) {
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Lets the pay screen's 300 ms input debounce run and its amount request finish. */
    static void typed() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
    }

    /** The pay screen as the details' pay button opens it, with a pay type chosen. */
    static PayActivity payScreen(String id, String payType) {
        WaybillDetailsActivity d = details(id);
        tap(d.actionView.binding.recyclerViewTabBar, "逾期支付");
        Intent next = shadowOf(d).getNextStartedActivity();
        PayActivity p = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        settle();
        touch(p.binding.payTypeSelect.editView);
        tap(root(ShadowDialog.getLatestDialog()), payType);
        typed();
        return p;
    }

    /** The final payment is worked out as it is typed and paid with the pay password. */
    @Test
    public void applyForPayment() {
        PayActivity p = payScreen("YD2404250008", "尾款");
        JsonObject before = held("YD2404250008");
        BigDecimal left = before.get("payamount").getAsBigDecimal().subtract(before.get("paidfreight").getAsBigDecimal());
        assertEquals(0, left.compareTo(new BigDecimal(p.binding.priceIncludingTaxInput.getEditText())));
        p.binding.passwordInput.editView.setText("123456");
        tap(p.binding.submitAction, "申请付款");
        JsonObject w = held("YD2404250008");
        assertEquals(ShadowToast.getTextOfLatestToast(), 2, w.getAsJsonArray("payrecords").size());
        assertEquals("尾款", w.getAsJsonArray("payrecords").get(1).getAsJsonObject().get("typestr").getAsString());
        assertTrue(w.get("state").getAsInt() >= 7);
        assertTrue(p.isFinishing());
    }

    /** Paying the waybill's end-receipt agent: the agent's phone and ID card stay apart, and a fixed price is paid as a price. */
    @Test
    public void payToEndReceiptAgentAtFixedPrice() {
        JsonObject w = held("YD2404250008");
        w.addProperty("endreceiptskipperid", "A01");
        w.addProperty("endreceiptname", "孙代理");
        w.addProperty("endreceiptphone", "13500000001");
        w.addProperty("endreceiptidcard", "370202198806060066");
        w.addProperty("endreceiptprice", 500);
        w.addProperty("endreceiptrate", 0);
        w.addProperty("endreceipttype", 1);
        w.addProperty("morereceipt", 1);
        PayActivity p = payScreen("YD2404250008", "尾款");
        assertEquals("13500000001", p.agent.getPhone());
        assertEquals("370202198806060066", p.agent.getIdcardno());
        tap(p.binding.verifyView.containerLayout);
        p.binding.passwordInput.editView.setText("123456");
        tap(p.binding.submitAction, "申请付款");
        assertEquals(ShadowToast.getTextOfLatestToast(), 2, held("YD2404250008").getAsJsonArray("payrecords").size());
        JsonObject record = held("YD2404250008").getAsJsonArray("payrecords").get(1).getAsJsonObject();
        assertEquals(record.toString(), 0, new BigDecimal(500).compareTo(record.get("receiptamount").getAsBigDecimal()));
    }

    /** Checks: paying needs an amount, then the pay password; neither sends anything. */
    @Test
    public void payNeedsAmountAndPassword() {
        PayActivity p = payScreen("YD2405020003", "预付款");
        tap(p.binding.submitAction, "申请付款");
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        p.binding.priceInput.editView.setText("1000");
        typed();
        p.binding.verifyView.containerLayout.performClick();
        tap(p.binding.submitAction, "申请付款");
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, held("YD2405020003").getAsJsonArray("payrecords").size());
    }

    /** An advance payment (pay type 2) goes to the ship owner himself, skipper id "0", and is paid. */
    @Test
    public void payAdvanceToShipOwnerHimself() {
        PayActivity p = payScreen("YD2405020003", "预付款");
        assertEquals("0", p.agent.getSkipperid());
        p.binding.priceInput.editView.setText("1000");
        typed();
        tap(p.binding.verifyView.containerLayout);
        p.binding.passwordInput.editView.setText("123456");
        tap(p.binding.submitAction, "申请付款");
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, held("YD2405020003").getAsJsonArray("payrecords").size());
    }

    /** The batch-sign screen as the pending-sign tab's floating button opens it. */
    static BatchSignWaybillActivity batchSign() {
        MainActivity a = waybillTab();
        tap(root(a), "待签收");
        View button = a.tabController.cargoView.floatingButton;
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        BatchSignWaybillActivity b = Robolectric.buildActivity(BatchSignWaybillActivity.class, next).setup().get();
        settle();
        return b;
    }

    /** The waybills ready for signing are listed, all selected; one row is tapped off and the other two are signed. */
    @Test
    public void batchSignWaybills() {
        BatchSignWaybillActivity b = batchSign();
        assertEquals(3, b.binding.waybillListView.getDataList().size());
        assertNotNull(text(root(b), "全选（3/3）"));
        tap(root(b), "2024-05-08 14:00:00"); // the row of YD2405030023, by its unload time
        assertNotNull(text(root(b), "全选（2/3）"));
        assertEquals(View.VISIBLE, b.binding.summaryView.getVisibility());
        tap(root(b), "提交签收");
        assertEquals(6, held("YD2405010005").get("state").getAsInt());
        assertEquals(6, held("YD2405030022").get("state").getAsInt());
        assertEquals(4, held("YD2405030023").get("state").getAsInt());
        Dialog done = b.dialog;
        assertNotNull(text(root(done), "批量签收成功"));
        tap(root(done), "关闭");
        assertTrue(b.isFinishing());
    }

    /** Dragging the floating button, even with a last small move, snaps it to an edge and opens nothing. */
    @Test
    public void dragFloatingButtonOpensNothing() {
        MainActivity a = waybillTab();
        tap(root(a), "待签收");
        View button = a.tabController.cargoView.floatingButton;
        int[] at = new int[2];
        button.getLocationInWindow(at);
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        View window = button.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - 100, y - 100, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x - 101, y - 100, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 101, y - 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(a).getNextStartedActivity());
        float edge = ((View) button.getParent()).getWidth() - button.getWidth();
        assertTrue(String.valueOf(button.getX()), button.getX() == 0 || button.getX() == edge);
    }

    /** Check: submitting with nothing selected only asks for a selection. */
    @Test
    public void batchSignWithNothingSelected() {
        BatchSignWaybillActivity b = batchSign();
        b.binding.checkboxView.containerLayout.performClick();
        settle();
        tap(root(b), "提交签收");
        assertEquals("请选择要签收的运单", ShadowToast.getTextOfLatestToast());
        assertEquals(4, held("YD2405010005").get("state").getAsInt());
    }

    /** A list row opens the details, which show the waybill's number, ship and state title. */
    @Test
    public void viewWaybillDetails() {
        MainActivity a = waybillTab();
        tap(root(a), "待卸货");
        tap(a.tabController.cargoView.getRecyclerByTabId(3), "鲁青货1001");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WaybillDetailsActivity.class.getName(), next.getComponent().getClassName());
        WaybillDetailsActivity d = Robolectric.buildActivity(WaybillDetailsActivity.class, next).setup().get();
        settle();
        assertNotNull(text(root(d), "运输中*"));
        assertNotNull(text(root(d), next.getStringExtra("id")));
    }

    /** Proof re-upload (type 3): unchanged proofs just close the screen; a replaced photo is sent. */
    @Test
    public void resubmitProofsOnlyWhenChanged() throws Exception {
        MmkvPreferences prefs = UserSessionManager.preferences;
        ProofActivity p = proof("YD2405020004", 3);
        prefs.mmkv.putString(prefs.buildKey("oss_token_key", "string"), JsonUtil.getOssToken());
        List<?> saved = held("YD2405020004").getAsJsonArray("loadproofs").asList();
        tap(p.binding.actionView, "提交");
        assertTrue(p.isFinishing());
        assertEquals("装货凭证不清晰，请重新上传", held("YD2405020004").get("rejectremarks").getAsString());

        p = proof("YD2405020004", 3);
        tap(find(p.binding.loadProofList, PhotoItemView.class).deleteIcon);
        find(p.binding.loadProofList, PhotoIconView.class).findViewById(R.id.remove_view).performClick();
        settle();
        tap(root(ShadowDialog.getLatestDialog()), "从相册选择");
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(galleryImage()));
        List<?> tiles = p.binding.loadProofList.getDataList();
        QcPhoto photo = (QcPhoto) tiles.get(tiles.size() - 2);
        until(() -> photo.getState() == 3);
        assertEquals(saved.size(), tiles.size() - 1);
        tap(p.binding.actionView, "提交");
        String sent = held("YD2405020004").getAsJsonArray("loadproofs").toString();
        assertTrue(sent, sent.contains(photo.getId()));
        assertEquals("", held("YD2405020004").get("rejectremarks").getAsString());
    }

    /** The details of a waybill whose load province is unknown: the details open and show the city. */
    @Test
    public void detailsWithoutLoadProvince() {
        held("YD2405020003").remove("startprovince");
        WaybillDetailsActivity d = details("YD2405020003");
        assertNotNull(text(root(d), "*日照*"));
    }

    /** Check: loading with an empty tonnage is sent as 0 and the stand-in keeps the waybill's tonnage unset. */
    @Test
    public void loadWithEmptyTonnage() {
        ProofActivity p = proof("YD2405010002", 7);
        assertEquals("", p.getLoadTonText());
        tap(p.binding.actionView, "确认装货");
        assertEquals(3, held("YD2405010002").get("state").getAsInt());
        assertEquals(0, held("YD2405010002").get("loadton").getAsBigDecimal().signum());
    }

    /** The skipper's phone arrow in the details dials the skipper. */
    @Test
    public void callTheSkipper() {
        WaybillDetailsActivity d = details("YD2405020003");
        String phone = StandInServer.state().waybill("YD2405020003").get("skipperphone").getAsString();
        d.actionView.binding.bottomArrowView.performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }
}
