package app.http;

import android.content.Intent;
import android.util.ArrayMap;

import app.account.UserSessionManager;
import app.support.MmkvPreferences;
import cargo.navigation.CallbackAdapter;
import com.torteren.cargo.QcCargoApplication;
import com.torteren.cargo.activity.LoginActivity;
import com.torteren.cargo.activity.SplashActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import o8.q_2;
import o8.u_2;
import o8.x_2;
import o8.z_2;

/**
 * One shared instance per process, created lazily by getInstance.
 */
public class ApiClient<T> {

    public static ApiClient instance;
    public SdkConfig networkDisableListener;
    //OkHttp的操作类
    public x_2 client;

    {
        // Instance initializers run before the constructor body, while client is still null, so
        // every new ApiClient builds its own client.
        if (client == null) {
            //创建OkHttpClient对象
            x_2.a_2 builder = new x_2.a_2();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // 超时时间，毫秒
            builder.x = p8.b_2.b("timeout", 30000L, unit);
            builder.y = p8.b_2.b("timeout", 30000L, unit);
            builder.z = p8.b_2.b("timeout", 30000L, unit);

            client = new x_2(builder);
        }
    }

    /**
     * The lock is taken only while the instance is still null; later calls return the cached
     * object.
     */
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

    public void setOnNetworkDisableListener(SdkConfig listener) {
        networkDisableListener = listener;
    }

    /**
     * This acts only on retcode 103 and only when a listener is set. The listener must be a
     * CallbackAdapter holding a QcCargoApplication, and that cast sits outside the try.
     */
    public void handleRetCode(int retcode) {
        SdkConfig listener = networkDisableListener;
        if (listener != null) {
            QcCargoApplication application = (QcCargoApplication) ((CallbackAdapter) listener).application;
            // 103：清除登录信息并重新进入登录流程
            if (retcode == 103) {
                try {
                    // The session is cleared before the next screen starts, so that screen opens
                    // logged out.
                    UserSessionManager.getInstance().clearSession();
                    application.onAccountDisabled();
                    MmkvPreferences preferences = UserSessionManager.preferences;
                    Intent intent;
                    // Login type 2 goes straight to LoginActivity. Any other value, including the
                    // default 1 when nothing is stored, restarts through SplashActivity with
                    // is_login=1.
                    if (preferences.store.getInt(preferences.buildKey("KEY_LOGIN_TYPE", "int"), 1) == 2) {
                        intent = new Intent(application, LoginActivity.class);
                        // The start comes from the Application context, which requires
                        // FLAG_ACTIVITY_NEW_TASK.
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

    /**
     * Nothing is sent when url is null, empty or fails to parse, and handler then gets no callback
     * at all.
     */
    public void requestWithParams(String url, ArrayMap params, ResponseHandler handler) {
        handler.hashCode();
        params.toString();
        boolean flag = false;
        if (!(url == null || url.length() == 0)) {
            u_2 parsedUrl = null;
            try {
                u_2.a_2 urlBuilder = new u_2.a_2();
                urlBuilder.d((u_2) null, url);
                parsedUrl = urlBuilder.a();
            } catch (IllegalArgumentException exception) {
                // 非法url，不发起请求
            }
            if (parsedUrl != null) {
                flag = true;
            }
        }
        if (flag) {
            ArrayList<String> decodedNames = new ArrayList<String>();
            ArrayList<String> decodedValues = new ArrayList<String>();
            if (!params.isEmpty()) {
                for (int i = 0; i < params.size(); i++) {
                    // String.valueOf turns a null key or value into the text "null". The names and
                    // values lists stay index-aligned.
                    String decodedEntryName = String.valueOf(params.keyAt(i));
                    String decodedEntryValue = String.valueOf(params.valueAt(i));
                    decodedNames.add(u_2.b_2.a(u_2.j, decodedEntryName, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                    decodedValues.add(u_2.b_2.a(u_2.j, decodedEntryValue, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                }
            }
            q_2 formBody = new q_2(decodedNames, decodedValues);

            z_2.a_2 requestBuilder = new z_2.a_2();
            requestBuilder.e(formBody);
            requestBuilder.g(url);
            //创建Request
            z_2 request = requestBuilder.b();
            request.toString();
            s8.e_2 call = (s8.e_2) client.a(request);
            call.d(handler);

            params.toString();
        }
    }


}
