package com.torteren.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.account.UserSessionManager;
import app.api.CargoApi;
import app.util.AppUtils;
import app.http.ApiClient;
import com.google.gson.Gson;
import com.torteren.cargo.server.StandInServer;
import com.torteren.qccore.bean.XApi.UserModule;
import com.torteren.qccore.bean.user.UserInfo;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.util.LiveDataBus;
import http.ApiResponse;
import java.lang.reflect.Field;
import java.util.Map;
import okhttp3.Dispatcher;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Robolectric tests against the backend stand-in, which each test starts from its seed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class CargoTestBase {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "abc12345";

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.quiet", "true");
        StandInServer.start();
    }

    @Before
    public void resetServer() {
        StandInServer.reset();
        // the app's fast-click guard is a static that would otherwise swallow the first click of a test
        AppUtils.lastClickTime = 0;
        goOnline();
    }

    /**
     * The host stands in for a device that is online: the active network reports INTERNET and VALIDATED,
     * which login.NetworkChecker and BaseListLayout ask for (Robolectric's default network reports neither).
     */
    public static void goOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
    }

    /**
     * The app's event bus is a process-wide static, and the screens of a finished test are never
     * destroyed, so their observers would answer the next test's events: start each test with an
     * empty bus, as a new process would.
     */
    @After
    public void clearEventBus() throws Exception {
        Field bus = LiveDataBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        ((Map<?, ?>) bus.get(LiveDataBus.get())).clear();
    }

    /** Runs the main looper until the app's HTTP calls are answered and nothing is left to run. */
    public static void settle() {
        Dispatcher dispatcher = ApiClient.getInstance().client.dispatcher();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                    return;
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the app's requests did not finish");
    }

    /** A finger's tap at the middle of a view that shows with a size. */
    public static void tap(View v) {
        tapAt(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /**
     * A finger's tap (down, up) at (x, y) of a view that shows with a size, scrolled into sight and
     * given to its window as the screen gives it, so that whatever covers or intercepts that point
     * gets it; then lets the app run.
     */
    public static void tapAt(View v, float x, float y) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v + " is not shown", v.isShown());
        assertTrue(v + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View window = v.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        settle();
    }

    /** Starts the activity the given one started last, and lets its requests finish. */
    public static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Accepts the privacy agreement and logs the shipper in the way the app does once the stand-in has
     * answered a login: UserSessionManager.loginUser stores the user (first company current) and
     * fetches the company list and the menus.
     */
    public static UserInfo signIn(String phone) {
        CargoApi.getInstance().setPrivacyAccepted(true);
        CargoApi.cachedStrings.clear();
        UserSessionManager.currentCargovo = null;
        UserModule module = new Gson().fromJson(
                "{\"retcode\":200,\"data\":" + StandInServer.userInfoJson(phone) + "}", UserModule.class);
        UserSessionManager.loginUser(UserSessionManager.getInstance(), module, phone, 2, new OnDataFetchListener<Object>() {
            @Override
            public void onDataFetchSuccess(Object result) {
            }

            @Override
            public void onDataFetchError(ApiResponse response, int errorCode, String message) {
                throw new AssertionError("login follow-up failed: " + message);
            }
        });
        settle();
        return UserSessionManager.getInstance().getUserInfo();
    }
}
