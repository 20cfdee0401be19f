/*
 * Sends form-encoded POST requests through one shared OkHttp client and turns an account-disable
 * code into a screen change. getInstance lazily builds the single instance with double-checked
 * locking, and each instance builds its own client with 30-second connect, read and write
 * timeouts. post and request copy any Map into an ArrayMap and pass it to requestWithParams, which
 * checks the URL, builds the form body and enqueues the call with a ResponseHandler.
 * ResponseHandler calls back into handleRetCode, which does nothing until
 * setOnNetworkDisableListener has stored a listener.
 */
package app.http;

import android.content.Intent;
import android.util.ArrayMap;

import app.account.UserSessionManager;
import app.support.MmkvPreferences;
import cargo.navigation.CallbackAdapter;
import com.torteren.cargo.QcCargoApplication;
import com.torteren.cargo.activity.LoginActivity;
import com.torteren.cargo.activity.SplashActivity;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApiClient<T> {

    /**
     * volatile so that a thread seeing a non-null instance under double-checked locking also sees
     * its fully built client.
     */
    public static volatile ApiClient instance;
    /**
     * Read by handleRetCode; while null, that method does nothing.
     */
    public GoodsNameCallback networkDisableListener;
    //OkHttp的操作类
    public OkHttpClient client;

    {
        if (client == null) {
            //创建OkHttpClient对象
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // 超时时间，毫秒
            builder.connectTimeout(30000L, unit);
            builder.readTimeout(30000L, unit);
            builder.writeTimeout(30000L, unit);

            client = builder.build();
        }
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public void setOnNetworkDisableListener(GoodsNameCallback listener) {
        networkDisableListener = listener;
    }

    public void handleRetCode(int retcode) {
        GoodsNameCallback listener = networkDisableListener;
        if (listener != null) {
            // The cast is outside the try, so the listener must be a CallbackAdapter whose target
            // is the application object, or a ClassCastException reaches the caller.
            QcCargoApplication application = (QcCargoApplication) ((CallbackAdapter) listener).target;
            // 103：清除登录信息并重新进入登录流程
            if (retcode == 103) {
                try {
                    UserSessionManager.getInstance().clearSession();
                    application.onAccountDisabled();
                    MmkvPreferences preferences = UserSessionManager.preferences;
                    Intent intent;
                    // The stored login type defaults to 1: a stored 2 opens LoginActivity
                    // directly, while 1, a missing key or any other value opens SplashActivity
                    // with is_login set to 1.
                    if (preferences.store.getInt(preferences.buildKey("KEY_LOGIN_TYPE", "int"), 1) == 2) {
                        intent = new Intent(application, LoginActivity.class);
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent = new Intent();
                        intent.setClass(application, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("is_login", 1);
                    }
                    application.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void requestWithParams(String url, ArrayMap params, ResponseHandler handler) {
        // Both calls dereference their arguments, so a null handler or null params throws
        // NullPointerException before any URL check.
        handler.hashCode();
        params.toString();
        boolean flag = false;
        // A null, empty or unparseable URL leaves flag false; then nothing is sent and the handler
        // is never called back.
        if (!(url == null || url.length() == 0)) {
            HttpUrl parsedUrl = null;
            try {
                parsedUrl = HttpUrl.get(url);
            } catch (IllegalArgumentException exception) {
                // 非法url，不发起请求
            }
            if (parsedUrl != null) {
                flag = true;
            }
        }
        if (flag) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (!params.isEmpty()) {
                for (int i = 0; i < params.size(); i++) {
                    // String.valueOf turns a null key or value into the text "null". FormBody
                    // form-encodes each name and value.
                    String decodedEntryName = String.valueOf(params.keyAt(i));
                    String decodedEntryValue = String.valueOf(params.valueAt(i));
                    formBuilder.add(decodedEntryName, decodedEntryValue);
                }
            }
            FormBody formBody = formBuilder.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.post(formBody);
            requestBuilder.url(url);
            //创建Request
            Request request = requestBuilder.build();
            request.toString();
            // enqueue returns at once; OkHttp later calls the handler's onResponse or onFailure on
            // a background thread.
            client.newCall(request).enqueue(handler);

            params.toString();
        }
    }

    /** Same as requestWithParams, for any map of params. */
    public void post(String url, Map params, ResponseHandler handler) {
        // requestWithParams reads entries by index with keyAt and valueAt, which ArrayMap
        // provides, so the entries are copied into a new one.
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.putAll(params);
        requestWithParams(url, arrayMap, handler);
    }

    /** Same as requestWithParams, for any map of params. */
    public void request(String url, Map params, ResponseHandler handler) {
        post(url, params, handler);
    }
}
