/*
 * Shared base for request builders: it assembles the common request parameters (session id,
 * platform, app version and, optionally, the user token with a timestamp and a double MD5
 * signature), adds paging and RSA-encrypted login fields, and hands results to listeners by
 * scheduling runnables on TaskExecutor. Session values are read from the UserSessionManager
 * singleton at each call, so the parameters reflect whoever is signed in at that moment. The
 * one-line methods at the end forward to these few, so a change to a core method changes every
 * name that delegates to it.
 */
package app.account;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.torteren.qccore.listener.OnDataFetchListener;

import app.callbacks.GoodsSearchRunnable;
import app.callbacks.SplashResultRunnable;
import app.core.MainApplication;
import app.core.Md5Util;
import http.ApiResponse;
import app.support.RsaCrypto;
import app.task.TaskExecutor;

@SuppressWarnings("unchecked")
abstract public class BaseRequest<T> {

    /**
     * Mutates and returns the same map so calls can be chained; no range check is made on page
     * size or page number.
     */
    public ArrayMap putPageParams(ArrayMap params, int pageSize, int pageNo) {
        params.put("maxresult", pageSize);
        params.put("currentpage", pageNo);
        return params;
    }

    /**
     * 构建公共参数
     *
     * @return 公共参数 map
     */
    public ArrayMap buildCommonParams() {
        // Starts from an empty map and always includes the token fields.
        return addCommonParams(new ArrayMap(), true);
    }

    /**
     * 添加公共参数
     *
     * @param params 参数map
     * @return 添加 "cargocid","version","platform" 到参数Map，如果addToken为true，则还会添加 "cargoupk","_tm","_sc"
     */
    public ArrayMap addCommonParams(ArrayMap params, boolean addToken) {
        final UserSessionManager userSessionManager = UserSessionManager.getInstance();
        params.put("cargocid", userSessionManager.getCurrentCargovoId());
        params.put("platform", "7");
        // Version stays empty if there is no application context, the package lookup throws, or
        // PackageInfo is null; any other Throwable is swallowed the same way, so the version
        // lookup never makes this method throw.
        String version = "";
        final Context context = MainApplication.instance;
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                if (info != null) {
                    version = info.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                version = "";
            }
        }
        params.put("version", version);
        if (addToken) {
            params.put("cargoupk", userSessionManager.getUserUpk());
            // The same timestamp value goes into _tm and into the signed string, so both fields
            // must come from this one read.
            long timestamp = System.currentTimeMillis();
            params.put("_tm", timestamp);
            // The signed string is the device id followed by the millisecond timestamp; for
            // example id "abc" at 1000 gives "abc1000", which is then MD5-hashed.
            String sc = userSessionManager.getDeviceId() + timestamp;
            final String sc_md5 = Md5Util.md5Hex(sc);
            // When the hash is longer than two characters its last two are dropped and the rest is
            // hashed again; for a 32-character hex digest the first 30 characters are re-hashed.
            // Otherwise the first hash, even if empty or null, is sent unchanged.
            if (!TextUtils.isEmpty(sc_md5) && sc_md5.length() > 2) {
                String subString = sc_md5.substring(0, sc_md5.length() - 2);
                params.put("_sc", Md5Util.md5Hex(subString));
            } else {
                params.put("_sc", sc_md5);
            }
        }
        return params;
    }

    public void putLoginParams(String username, String password, String pke, ArrayMap paramMap) {
        // Both values are encrypted with the same public key pke; platform is written here too, so
        // a login map built without addCommonParams still carries it.
        String pkeUsername = RsaCrypto.encryptWithPublicKey(username, pke);
        String pkePassword = RsaCrypto.encryptWithPublicKey(password, pke);
        paramMap.put("phone", pkeUsername);
        paramMap.put("passworden", pkePassword);
        paramMap.put("platform", "7");
    }

    /**
     * Does nothing without a listener; otherwise delivery is asynchronous through TaskExecutor,
     * with SplashResultRunnable and 1 for failures and GoodsSearchRunnable and 2 for successes.
     */
    public void postFailure(ApiResponse apiResponse, OnDataFetchListener listener) {
        if (listener == null) {
            return;
        }
        TaskExecutor.execute(
                new SplashResultRunnable(apiResponse, listener, 1));
    }

    public void postSuccess(T response, OnDataFetchListener listener) {
        if (listener == null) {
            return;
        }
        TaskExecutor.execute(
                new GoodsSearchRunnable(listener, response, 2));
    }

    public boolean isTokenEmpty() {
        // A null or empty user token counts as signed out.
        return TextUtils.isEmpty(UserSessionManager.getInstance().getUserUpk());
    }

    // Same members under the names some callers use.

    /** Same as buildCommonParams. */
    public ArrayMap createParams() {
        // Each of these builders returns a fresh map with the token fields included.
        return buildCommonParams();
    }

    /** Same as buildCommonParams. */
    public ArrayMap newParams() {
        return buildCommonParams();
    }

    /** Same as buildCommonParams. */
    public ArrayMap baseParams() {
        return buildCommonParams();
    }

    /** Same as buildCommonParams. */
    public ArrayMap buildParams() {
        return buildCommonParams();
    }

    /** Same as buildCommonParams. */
    public ArrayMap createBaseParams() {
        return buildCommonParams();
    }

    /** Same as buildCommonParams. */
    public ArrayMap getBaseParams() {
        return buildCommonParams();
    }

    /** Same as addCommonParams. */
    public ArrayMap prepareParams(ArrayMap params, boolean addToken) {
        return addCommonParams(params, addToken);
    }

    /** Same as putPageParams. */
    public ArrayMap addPageParams(ArrayMap params, int pageSize, int pageNo) {
        return putPageParams(params, pageSize, pageNo);
    }

    /** Same as putPageParams. */
    public ArrayMap putPaging(ArrayMap params, int pageSize, int pageNo) {
        return putPageParams(params, pageSize, pageNo);
    }

    /** Same as putLoginParams (phone and password RSA-encrypted with key). */
    public void putPasswordParams(String phone, String password, String key, ArrayMap paramMap) {
        putLoginParams(phone, password, key, paramMap);
    }

    /** Same as putLoginParams (phone and password RSA-encrypted with key). */
    public void putAccountParams(String phone, String password, String key, ArrayMap paramMap) {
        putLoginParams(phone, password, key, paramMap);
    }

    /** Same as isTokenEmpty: true when no one is signed in, so no request is sent. */
    public boolean shouldSkipRequest() {
        return isTokenEmpty();
    }

    /** Same as isTokenEmpty. */
    public boolean isRequestBlocked() {
        return isTokenEmpty();
    }

    /** Same as isTokenEmpty. */
    public boolean isLocalMode() {
        return isTokenEmpty();
    }

    /** Same as postFailure. */
    public void deliverResult(ApiResponse apiResponse, OnDataFetchListener listener) {
        // Goes down the failure path, so the listener receives the response through
        // SplashResultRunnable and never through the success runnable.
        postFailure(apiResponse, listener);
    }

    /** Same as postFailure. */
    public void notifyBlocked(ApiResponse apiResponse, OnDataFetchListener listener) {
        postFailure(apiResponse, listener);
    }

    /** Same as postFailure. */
    public void loadLocal(ApiResponse apiResponse, OnDataFetchListener listener) {
        postFailure(apiResponse, listener);
    }
}
