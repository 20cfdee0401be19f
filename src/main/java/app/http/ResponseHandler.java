/*
 * Turns the outcome of an enqueued OkHttp call into calls on one of two targets. Built with a
 * ResponseCallback and a class, it parses a 2xx body as JSON into that class; for an ApiResponse
 * it sends disabled accounts to ApiClient.handleRetCode, OK results to onSuccess and the rest to
 * onFailure. Built with an ErrorCallbackRunnable, which must be an InitCallback, it saves a 2xx
 * body as a file in the activity's skinDir, stores the URL in preferences and sets the theme
 * color, then calls InitCallback's notify methods on the UI thread. Network exceptions and other
 * status codes become a code and message passed to notifyFailure.
 */
package app.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;

import http.ApiResponse;
import app.core.AppConstants;
import json.JsonUtil;
import app.util.AppUtils;
import app.util.CacheManager;
import com.torteren.cargo.activity.InitCallback;
import com.torteren.cargo.activity.SplashActivity;
import com.torteren.qcui.bean.AppInitInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import http.ErrorCallbackRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.torteren.cargo.R;

//请求响应处理
public class ResponseHandler<T> implements Callback {
    public Class<T> type;
    /**
     * True after either callback constructor and false after the listener constructor; when false,
     * a 2xx response is reported through dispatchError with its HTTP code.
     */
    public boolean parseJson;
    /**
     * When true, an OK ApiResponse is delivered as the raw body String instead of the parsed
     * object.
     */
    public boolean returnRawString = false;

    public ResponseCallback callback;
    public ErrorCallbackRunnable splashListener;

    public ResponseHandler(ResponseCallback callback, Class<T> cls) {
        this.parseJson = true;
        this.callback = callback;
        this.type = cls;
    }

    public ResponseHandler(ResponseCallback callback, Class<T> cls, boolean rawString) {
        this.parseJson = true;
        this.callback = callback;
        this.type = cls;
        this.returnRawString = rawString;
    }

    /**
     * Leaves callback and type null and parseJson false, so only the file-saving branch and the
     * splash part of notifyFailure run.
     */
    public ResponseHandler(ErrorCallbackRunnable listener) {
        splashListener = listener;
    }

    @Override
    public void onFailure(Call closeOrder, IOException e) {
        // Codes: -2 for an unknown host, -3 for a timeout, and -1 for a refused connection and for
        // every other IOException.
        if (e instanceof UnknownHostException) {
            notifyFailure(-2, "手机网络不稳定，请检查网络后重试");
        } else if (e instanceof SocketTimeoutException) {
            notifyFailure(-3, "网络超时，请重试");
        } else if (e instanceof ConnectException) {
            notifyFailure(-1, "网络异常，请检查网络，稍后重试");
        } else {
            // Here only the message varies: SSL handshake and protocol failures get fixed texts,
            // and anything else is matched on words in its exception message, with a generic text
            // when that message is null.
            String errmsg = null;
            if (e instanceof UnknownHostException) {
                errmsg = "手机网络不稳定，请检查网络后重试";
            } else if (e instanceof SocketTimeoutException) {
                errmsg = "请求超时，请稍后重试";
            } else if (e instanceof ConnectException) {
                errmsg = "网络异常，请检查网络，稍后重试";
            } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
                if (e.getMessage() != null) {
                    if (e.getMessage().contains("CertificateExpiredException")) {
                        errmsg = "连接异常，请重试或联系客服-44";
                    } else if (e.getMessage().contains("CertificateNotYetValidException")) {
                        errmsg = "连接异常，请重试或联系客服-44";
                    } else if (e.getMessage().contains("UnrecognizedNameException")) {
                        errmsg = "连接异常，请重试或联系客服-44";
                    } else {
                        errmsg = "连接异常，请重试或联系客服-44";
                    }
                } else {
                    errmsg = "连接异常，请稍后重试或联系客服";
                }
            } else if (e instanceof ProtocolException) {
                errmsg = "连接异常，请重试或联系客服";
            } else {
                if (e.getMessage() != null) {
                    if (e.getMessage().contains("Failed to connect")) {
                        errmsg = "连接服务器异常，请检查网络连接";
                    } else if (e.getMessage().contains("Connection reset")) {
                        errmsg = "连接异常，请稍后再试";
                    } else {
                        errmsg = "连接异常，请稍后重试或联系客服";
                    }
                } else {
                    errmsg = "连接异常，请稍后重试或联系客服";
                }

            }
            notifyFailure(-1, errmsg);
        }
    }

    @Override
    public void onResponse(Call closeOrder, Response response) {
        // Only status codes from 200 to 299 count as success. Anything else is reported through
        // dispatchError.
        boolean success = response.code() >= 200 && response.code() < 300;
        response.toString();
        if (success) {
            if (splashListener != null) {
                InitCallback callback = (InitCallback) splashListener;
                //处理回调结果
                int len = 0;
                InputStream is = null;
                FileOutputStream fos = null;
                byte[] buf = new byte[2048];
                //创建目录
                File filedir = new File(callback.activity.skinDir);
                if (!filedir.exists()) {
                    filedir.mkdir();
                }
                File filedir2 = null;
                try {
                    is = response.body().byteStream();
                    //创建文件
                    filedir2 = new File(callback.activity.skinDir, CacheManager.getFileName(callback.url));
                    fos = new FileOutputStream(filedir2);
                    // Copies the body in 2048-byte chunks until read returns -1 at the end of the
                    // stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }

                    fos.flush();

                    // 仅操作 SharedPreferences 数据
                    SharedPreferences.Editor editor = callback.activity.getSharedPreferences("skin", Context.MODE_PRIVATE).edit();
                    editor.putString("skinUrl", callback.url);
                    // commit writes synchronously, so skinUrl is stored before the color is parsed
                    // and the notify methods run.
                    editor.commit();

                    AppInitInfo.ColorBean colorBean = JsonUtil.fromJson(callback.info.getColor(), AppInitInfo.ColorBean.class);
                    // An empty theme color keeps the current mainColor; a string Color.parseColor
                    // rejects, such as "#12", throws IllegalArgumentException and lands in the
                    // catch, which sets the default color.
                    if (!TextUtils.isEmpty(colorBean.getThemeColor())) {
                        AppConstants.mainColor = Color.parseColor(colorBean.getThemeColor());
                    }

                    SplashActivity.showToastOnUiThread(callback.activity, filedir2.getAbsolutePath());

                    //完成下载
                    System.currentTimeMillis(); //当前系统时间,毫秒为单位
                } catch (Exception e) {
                    // 失败时使用默认颜色资源
                    AppConstants.mainColor = AppUtils.getColor2(R.color.color_primary_blue);
                    e.printStackTrace();
                    e.toString();
                } finally {
                    callback.activity.dismissLoadingDialog();
                    //关闭资源
                    try {
                        // The nested try closes fos even when closing the input stream throws.
                        try {
                            if (is != null)
                                is.close();
                        } finally {
                            if (fos != null)
                                fos.close();
                        }
                        // Posted to the UI thread because OkHttp runs this callback on a
                        // background thread; a clean close leads to notifyInitDone.
                        callback.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                InitCallback.notifyInitDone(callback, callback.info);
                            }
                        });
                    } catch (IOException e) {
                        // If closing throws, the saved path is shown again and notifyInitSuccess
                        // runs instead of notifyInitDone.
                        if (filedir2 != null) {
                            SplashActivity.showToastOnUiThread(callback.activity, filedir2.getAbsolutePath());
                        }
                        callback.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                InitCallback.notifyInitSuccess(callback, callback.info);
                            }
                        });
                    }
                }
            } else {
                // Without a callback there is no target to notify, so the body is only closed.
                if (callback == null) {
                    response.close();
                    return;
                }
                // With no target class nothing can be parsed, so the failure goes out with code
                // -1.
                if (type == null) {
                    notifyFailure(-1, "cls is null");
                    response.close();
                    return;
                }
                //解析json
                if (parseJson) {
                    try { //数据解析错误
                        // string() reads the whole body into memory and closes it.
                        String string = response.body().string();
                        type.toString();
                        Object data = JsonUtil.fromJson(string, type);
                        // Only ApiResponse results are checked for business status; any other
                        // class counts as success, and onSuccess always receives -1 as retCode.
                        if (data instanceof ApiResponse) {
                            ApiResponse err = (ApiResponse) data;
                            // A disabled result calls neither onSuccess nor onFailure;
                            // handleRetCode acts only on retcode 103.
                            if (err.isDisable()) {
                                //禁用处理
                                ApiClient.getInstance().handleRetCode(err.retcode);
                            } else if (err.isOk()) {
                                //业务成功
                                if (returnRawString) {
                                    callback.onSuccess(string, -1);
                                } else {
                                    callback.onSuccess(data, -1);
                                }
                            } else {
                                //业务失败
                                callback.onFailure(err);
                            }
                        } else {
                            //解析成功，直接回调数据
                            callback.onSuccess(data, -1);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // This catch also covers exceptions thrown by the callback itself, so the
                        // caller can get onFailure with the HTTP status, for example 200 and OK,
                        // after onSuccess has started.
                        dispatchError(response);
                    }
                } else {
                    dispatchError(response);
                }
            }
        } else {
            // For example, a 404 Not Found response arrives as onFailure with retcode 404 and
            // retmsg Not Found.
            dispatchError(response);
            response.close();
        }
    }

    /**
     * http请求失败
     */
    public final void dispatchError(Response response) {
        // Passes the HTTP status code and reason phrase, for example 500 and Internal Server
        // Error.
        notifyFailure(response.code(), response.message());
    }

    /**
     * When both targets are set, both are notified. The splash path always continues init through
     * notifyInitSuccess and shows a toast only for -3, which onFailure produces for timeouts.
     */
    public final void notifyFailure(int code, String msg) {
        if (callback != null) {
            // Each failure builds a fresh ApiResponse holding only the code and the message.
            ApiResponse response = new ApiResponse();
            response.setRetcode(code);
            response.setRetmsg(msg);
            callback.onFailure(response);
        }
        if (splashListener != null) {
            // Throws ClassCastException unless the listener is an InitCallback.
            InitCallback callback1 = (InitCallback) splashListener;
            callback1.activity.dismissLoadingDialog();
            if (code == -3) {
                callback1.activity.showToast(msg);
            }
            // Posted to the UI thread because OkHttp calls onFailure and onResponse off the main
            // thread.
            callback1.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InitCallback.notifyInitSuccess(callback1, callback1.info);
                }
            });
        }
    }
}
