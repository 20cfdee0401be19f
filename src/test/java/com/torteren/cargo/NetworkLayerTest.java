/*
 * Exercises the data layer without screens: each helper builds the same parameters and callbacks a
 * screen would, sends them through ApiClient with a ResponseHandler, and settles so StandInServer
 * answers. A Recorder stands in for the screen's OnDataFetchListener and keeps what it was told.
 * Tests cover password and SMS-code login and the session they leave, paged and filtered waybill
 * lists checked against the server's own data, cancelling a waybill, the 103 session-expired
 * answer, and HTTP and parse failures.
 */
package com.torteren.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.ArrayMap;

import app.account.ApiConfig;
import app.account.RepositoryResultCallback;
import app.account.UserAuthCallback;
import app.account.UserSessionManager;
import app.account.UserVerifyCallback;
import app.account.WaybillListCallback;
import app.account.WaybillRepository;
import app.api.CargoApi;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.support.RsaCrypto;
import com.google.gson.JsonObject;
import com.torteren.cargo.activity.LoginActivity;
import com.torteren.cargo.activity.PasswordLoginHandler;
import com.torteren.cargo.server.StandInServer;
import com.torteren.qccore.bean.XApi.UserModule;
import com.torteren.qccore.bean.XApi.WaybillModule;
import com.torteren.qccore.bean.XApi.XBaseBooleanModule;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.bean.user.UserInfo;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qccore.bean.waybill.WaybillListFilter;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.R;
import http.ApiResponse;
import json.JsonUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The data side (CargoApi, UserSessionManager, WaybillRepository, ApiClient) as the screens call it. */
public class NetworkLayerTest extends CargoTestBase {

    /** What a screen's OnDataFetchListener was told. */
    @SuppressWarnings("rawtypes")
    static final class Recorder implements OnDataFetchListener {
        /**
         * Counts callbacks of either kind, so a test can check that exactly one answer arrived, or
         * none, as with 103.
         */
        int calls;
        /**
         * Set only by a success; stays false after an error.
         */
        boolean ok;
        Object result;
        /**
         * errorCode of the last error: a server retcode such as 101, an HTTP status such as 405,
         * or 200 when the body could not be parsed.
         */
        int code;
        String msg;

        @Override
        public void onDataFetchSuccess(Object result) {
            calls++;
            ok = true;
            this.result = result;
        }

        @Override
        public void onDataFetchError(ApiResponse response, int errorCode, String message) {
            calls++;
            code = errorCode;
            msg = message;
        }
    }

    /** PasswordLoginHandler.passwordLogin's request. */
    private static Recorder passwordLogin(String phone, String password) {
        Recorder r = new Recorder();
        UserSessionManager session = UserSessionManager.getInstance();
        // One AES key per request; the same key goes both to putLoginParams and to the device id's
        // encryption.
        String aesKey = JsonUtil.getAesKey();
        ArrayMap map = session.createBaseParams();
        session.putLoginParams(phone, password, aesKey, map);
        map.put("deviceno", RsaCrypto.encrypt(session.getDeviceId(), aesKey));
        ApiClient.getInstance().post(ApiConfig.apiHost + "/cargoopen/login/loginpass", map,
                new ResponseHandler<>(new UserAuthCallback(session, phone, r), UserModule.class));
        settle();
        return r;
    }

    /** WaybillRecyclerView.loadData's list request for one tab, filter and page. */
    private static List<WaybillInfo> waybillPage(int tab, WaybillListFilter filter, int page) {
        Recorder r = new Recorder();
        WaybillRepository repository = WaybillRepository.getInstance();
        ArrayMap params = repository.buildCommonParams();
        // Page size 10, pages counted from 1; a null filter still applies the tab's own
        // parameters.
        repository.putPageParams(params, 10, page);
        repository.putFilterParams(tab, filter, params);
        ApiClient.getInstance().request(ApiConfig.getWaybillListUrl(), params,
                new ResponseHandler<>(new WaybillListCallback(repository, r), WaybillModule.class));
        settle();
        // Fails right here, with the server's message, if the page did not load; the cast takes
        // the result as the waybill list WaybillListCallback delivered.
        assertTrue("list page " + page + " failed: " + r.msg, r.ok);
        return (List<WaybillInfo>) r.result;
    }

    private static List<String> ids(List<WaybillInfo> list) {
        List<String> ids = new ArrayList<>();
        for (WaybillInfo w : list) {
            ids.add(w.getId());
        }
        return ids;
    }

    @Test
    public void passwordLogin_rightWrongAndEmpty() {
        Recorder ok = passwordLogin(PHONE, PASSWORD);
        assertTrue("login failed: " + ok.msg, ok.ok);
        UserInfo user = (UserInfo) ok.result;
        assertFalse(user.getUpk().isEmpty());
        assertEquals(user.getUpk(), UserSessionManager.getInstance().getUserUpk());
        assertTrue(StandInServer.state().sessions.containsKey(user.getUpk()));
        assertEquals("1001", UserSessionManager.getInstance().getCurrentCargovoId());
        assertEquals(PHONE, CargoApi.getInstance().getUserPhone());

        UserSessionManager.getInstance().clearSession();
        // clearSession first, so the failed attempt starts with no user and the null check below
        // proves it set none.
        Recorder wrong = passwordLogin(PHONE, "wrong12345");
        assertEquals(1, wrong.calls);
        // A bad password comes back as retcode 101 with the server's message, passed through as
        // errorCode and message.
        assertEquals(101, wrong.code);
        assertEquals("账号或密码错误", wrong.msg);
        assertNull(UserSessionManager.getInstance().getUserInfo());

        // An empty password stops at the view's check (PasswordLoginView.validateLogin): a toast, no request.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int sessions = StandInServer.state().sessions.size();
        // validateLogin returns false on an empty password and shows the hint toast; the unchanged
        // session count proves no login reached the server.
        assertFalse(new PasswordLoginHandler(activity, activity).validateLogin(PHONE, ""));
        assertEquals(activity.getString(R.string.hint_password), ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(sessions, StandInServer.state().sessions.size());
    }

    @Test
    public void smsCodeLogin() {
        Recorder sent = new Recorder();
        // SetPasswordActivity (type 4) through PasswordPresenter.sendAuthCode
        CargoApi.getInstance().sendMsgInit(PHONE, JsonUtil.randomNonce(), sent);
        settle();
        assertTrue("code not sent: " + sent.msg, sent.ok);
        String code = StandInServer.lastCode(PHONE);
        assertNotNull(code);

        // PasswordPresenter.onResetPassword, type 4
        Recorder login = new Recorder();
        UserSessionManager session = UserSessionManager.getInstance();
        ArrayMap params = session.createParams();
        params.put("phone", PHONE);
        params.put("code", code);
        // Here the device number is encrypted with a random salt, not with a per-request AES key
        // as in the password login.
        params.put("deviceno", RsaCrypto.encrypt(session.getDeviceNo(), JsonUtil.randomSalt()));
        ApiClient.getInstance().post(ApiConfig.baseUrl + "/cargoopen/login/logincode", params,
                new ResponseHandler<>(new UserVerifyCallback(session, PHONE, login), UserModule.class));
        settle();
        assertTrue("code login failed: " + login.msg, login.ok);
        String upk = ((UserInfo) login.result).getUpk();
        assertEquals(upk, session.getUserUpk());
        assertTrue(StandInServer.state().sessions.containsKey(upk));
    }

    @Test
    public void waybillList_pagedWithFilter() {
        UserInfo user = signIn(PHONE);
        Crgovos company = user.getCargovos().get(0);
        Crgovos.Taxsources qingdao = company.getTaxsources().get(0);
        WaybillListFilter filter = new WaybillListFilter();
        filter.setTaxsources(qingdao);

        List<String> expected = new ArrayList<>();
        List<JsonObject> held = new ArrayList<>(StandInServer.state().waybills);
        held.sort(Comparator.comparing((JsonObject w) -> w.get("addtime").getAsString()).reversed());
        for (JsonObject w : held) {
            if (w.get("_cid").getAsString().equals(company.getId())
                    && w.get("taxsource").getAsInt() == qingdao.getValue()) {
                expected.add(w.get("id").getAsString());
            }
        }
        // 21 ids with page size 10 give pages of 10, 10 and 1; joined they must equal the expected
        // list, so paging neither drops nor repeats an item.
        assertEquals(21, expected.size());

        List<WaybillInfo> page1 = waybillPage(0, filter, 1);
        List<WaybillInfo> page2 = waybillPage(0, filter, 2);
        List<WaybillInfo> page3 = waybillPage(0, filter, 3);
        assertEquals(10, page1.size());
        assertEquals(10, page2.size());
        assertEquals(1, page3.size());
        List<String> got = ids(page1);
        got.addAll(ids(page2));
        got.addAll(ids(page3));
        assertEquals(expected, got);
        assertEquals(qingdao.getValue(), page1.get(0).getTaxsource());
    }

    @Test
    public void cancelledWaybillLeavesTheList() {
        signIn(PHONE);
        // Tab 1 lists YD2405010001 before the cancel; afterwards neither tab 1 nor tab 0 does.
        assertTrue(ids(waybillPage(1, null, 1)).contains("YD2405010001"));
        Recorder cancel = new Recorder();
        // WaybillDetailsActivity / SourceOrderDetailsActivity: cancel a waybill still waiting for the skipper
        CargoApi.getInstance().cancelWaybillOrder("YD2405010001", cancel);
        settle();
        assertTrue("cancel failed: " + cancel.msg, cancel.ok);
        assertEquals(Boolean.TRUE, cancel.result);
        assertFalse(ids(waybillPage(1, null, 1)).contains("YD2405010001"));
        assertFalse(ids(waybillPage(0, null, 1)).contains("YD2405010001"));
    }

    @Test
    public void retcode103ClearsTheSessionAndGoesToLogin() {
        signIn(PHONE);
        // Login type 2 sends the 103 handling to LoginActivity, as in the screen test.
        UserSessionManager.getInstance().saveLoginType(2);
        StandInServer.reset(); // the stand-in no longer knows the stored token
        Recorder r = new Recorder();
        CargoApi.getInstance().getAccountDetail(1, UserSessionManager.getInstance().getCurrentCargovoId(), r);
        settle();
        // The recorder gets no callback at all: the 103 answer is handled before it, clearing the
        // user and the token and starting LoginActivity from the application context.
        assertEquals(0, r.calls);
        assertNull(UserSessionManager.getInstance().getUserInfo());
        assertEquals("", CargoApi.getInstance().getToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void envelope_httpErrorAndUnparsableBody() {
        signIn(PHONE);
        UserSessionManager session = UserSessionManager.getInstance();
        Recorder status = new Recorder();
        // A path with no route answers with an HTTP error, reported as errorCode 405.
        ApiClient.getInstance().requestWithParams(ApiConfig.baseUrl + "/cargo/no/such/path", session.buildCommonParams(),
                new ResponseHandler<>(new RepositoryResultCallback(session, status), ApiResponse.class));
        Recorder unparsable = new Recorder();
        // an object where the bean wants a boolean
        ApiClient.getInstance().requestWithParams(ApiConfig.baseUrl + "/basic/appinit/init", session.buildCommonParams(),
                new ResponseHandler<>(new RepositoryResultCallback(session, unparsable), XBaseBooleanModule.class));
        // Both requests are queued before a single settle, and each recorder must see exactly one
        // call.
        settle();
        assertEquals(1, status.calls);
        assertFalse(status.ok);
        assertEquals(405, status.code);
        assertEquals(1, unparsable.calls);
        assertFalse(unparsable.ok);
        assertEquals(200, unparsable.code);
    }
}
