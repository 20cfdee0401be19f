/*
 * Singleton facade that turns app calls into HTTP requests against the cargo backend and reports
 * results through OnDataFetchListener. Most request methods start from a common parameter map
 * built by UserSessionManager, WaybillRepository or OssUploader, add the call's fields (optional
 * ones only when non-empty), and give ApiClient a ResponseHandler that pairs a result callback
 * with the module class the response is parsed into. Other methods delegate straight to
 * UserSessionManager or WaybillRepository, or read and write MMKV-backed preferences without any
 * network call. sendMsgInit chains two requests: an init call carrying a freshly generated RSA
 * public key, then the verification-code request sent from the init callback. The trailing methods
 * are aliases that forward to the main methods.
 */
package app.api;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.account.AccountDetailsCallback;
import app.account.AccountRoleCallback;
import app.account.ApiConfig;
import app.account.BooleanResultCallback;
import app.account.DecryptedLoginCallback;
import app.account.InvoiceAddresseeTypeRef;
import app.account.InvoiceStatusCallback;
import app.account.LoggingBooleanCallback;
import app.account.LoggingShipListCallback;
import app.account.OssUploadCallback;
import app.account.OssUploadParamsCallback;
import app.account.OssUploader;
import app.account.QrCodeCallback;
import app.account.StringResultCallback2;
import app.account.UserSessionManager;
import app.account.RepositoryResultCallback;
import app.account.WaybillDetailsCallback;
import app.account.WaybillRepository;
import app.core.Md5Util;
import app.http.ApiClient;
import app.http.ResponseHandler;
import json.JsonUtil;
import http.ApiResponse;
import app.support.MmkvPreferences;
import app.support.RsaCrypto;
import app.util.AppUtils;
import app.util.CacheManager;

import com.torteren.qccore.R;
import com.torteren.qccore.bean.DockList;
import com.torteren.qccore.bean.EnumsValues;
import com.torteren.qccore.bean.XApi.OssUploadParamsModule;
import com.torteren.qccore.bean.XApi.WaybillDetailsModule;
import com.torteren.qccore.bean.XApi.XBaseBooleanModule;
import com.torteren.qccore.bean.XApi.XBaseStringModule;
import com.torteren.qccore.bean.XApi.XQrCodeModule;
import com.torteren.qccore.bean.XApi.XShipListModule;
import com.torteren.qccore.bean.accountbalance.AccountDetails;
import com.torteren.qccore.bean.accountbalance.XAccountDetailsModule;
import com.torteren.qccore.bean.accountconfig.AccountRoleList;
import com.torteren.qccore.bean.accountconfig.AccountRoleListModule;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;
import com.torteren.qccore.bean.accountconfig.QcRoleMenu;
import com.torteren.qccore.bean.invoice.InvoiceAddresseeInfo;
import com.torteren.qccore.bean.sourceorder.GoodsName;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.bean.user.MenuInfo;
import com.torteren.qccore.bean.user.MsgInit;
import com.torteren.qccore.bean.user.UserInfo;
import com.torteren.qccore.bean.waybill.QrCode;
import com.torteren.qccore.bean.waybill.ShipList;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.AppVersionInfo;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * API facade for waybill management, source orders, invoices,
 * user info, account balance, role/menu management and customer service.
 *
 * <ul>
 *   <li>Waybill APIs: {@code /cargo/waybillorder/*}</li>
 *   <li>Source order APIs: {@code /cargo/sourceorder/*}</li>
 *   <li>Invoice APIs: {@code /cargo/invoice/*}</li>
 *   <li>Role/Menu APIs: {@code /cargo/employeeauth/*}</li>
 *   <li>Account APIs: {@code /cargo/account/*}</li>
 *   <li>User APIs: {@code /basic/val/*}, {@code /cargoopen/login/*}</li>
 * </ul>
 */
public class CargoApi implements CargoService, UserService {

    /**
     * Volatile so that a thread reading a non-null value in getInstance's unlocked check also sees
     * the fully constructed object that another thread published.
     */
    public static volatile CargoApi instance;

    /**
     * pendingList is assigned this same list object, so an element added through either field is
     * visible through both. Reassigning one field later would not change the other.
     */
    public static List<String> cachedStrings = new ArrayList<>();
    /** The same menu-address list as cachedStrings, under the name the waybill tabs read. */
    public static List<String> pendingList = cachedStrings;

    /**
     * Returns the shared instance, creating it on first use
     */
    public static CargoApi getInstance() {
        // The unlocked check keeps calls after creation from synchronizing. The second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (CargoApi.class) {
                if (instance == null) {
                    instance = new CargoApi();
                }
            }
        }

        return instance;
    }

    // ==================== Account / company ====================

    /**
     * Get account details
     * API: /cargo/account/detail
     */
    public void getAccountDetail(int subject, String cargoCid, OnDataFetchListener<AccountDetails> listener) {
        // Unlike the waybill calls, this request takes its common parameters and its callback
        // context from UserSessionManager.
        UserSessionManager userSessionManager = UserSessionManager.getInstance();
        ArrayMap<String, Object> valMap = userSessionManager.buildCommonParams();
        // A negative subject leaves the key out entirely, while zero is sent. For example, -1
        // sends no subject and 0 sends subject=0.
        if (subject >= 0) {
            valMap.put("subject", subject);
        }
        // A null or empty cargoCid is omitted rather than sent as an empty value.
        if (!TextUtils.isEmpty(cargoCid)) {
            valMap.put("cargocid", cargoCid);
        }
        ApiClient.getInstance().requestWithParams(
                ApiConfig.baseUrl + "/cargo/account/detail", valMap,
                new ResponseHandler<>(new AccountDetailsCallback(userSessionManager, listener), XAccountDetailsModule.class));
    }

    /**
     * Get user's associated company list - delegates to UserSessionManager
     */
    @Override
    public void getUserCompanyList(OnDataFetchListener<List<Crgovos>> listener) {
        UserSessionManager.getInstance().getUserCompanyList(listener);
    }

    /**
     * Get current associated company - delegates to UserSessionManager
     */
    public Crgovos getCurrentCompany() {
        return UserSessionManager.getInstance().getCurrentCargovo();
    }

    // ==================== Waybill APIs ====================

    /**
     * 获取运单详细
     * @param id 运单id
     * @param listener 回调
     */
    public void getWaybillDetail(String id, final OnDataFetchListener<WaybillInfo> listener) {
        WaybillRepository repository = WaybillRepository.getInstance();
        // With no session token, the listener is failed through postFailure with a null response
        // and no request is made.
        if (repository.isTokenEmpty()) {
            repository.postFailure(null, listener);
            return;
        }

        // The common parameters come first, so the id put afterwards overrides any "id" the common
        // map might already hold.
        ArrayMap<String, Object> valMap = repository.buildCommonParams();
        valMap.put("id", id);
        ApiClient.getInstance().requestWithParams(
                ApiConfig.baseUrl + "/cargo/waybillorder/detail", valMap,
                new ResponseHandler<>(new WaybillDetailsCallback(repository, listener), WaybillDetailsModule.class));
    }

    /**
     * 撤回发票
     * API: /cargo/invoice/recallapply
     */
    public void recallInvoice(String invoiceId, OnDataFetchListener<ApiResponse> listener) {
        // This call has no token check before building the request; its parameters come from
        // WaybillRepository.
        WaybillRepository repository = WaybillRepository.getInstance();
        ArrayMap<String, Object> valMap = repository.buildCommonParams();
        valMap.put("id", invoiceId);
        final Crgovos crgovos = UserSessionManager.getInstance().getCurrentCargovo();
        // The company id is attached only when a current company exists. Without one, the recall
        // is sent with just the invoice id and the common parameters.
        if (crgovos != null) {
            valMap.put("cargocid", crgovos.getId());
        }
        // The response is parsed as a plain ApiResponse rather than a typed module.
        // InvoiceStatusCallback turns it into the listener's result.
        ApiClient.getInstance().requestWithParams(
                ApiConfig.baseUrl + "/cargo/invoice/recallapply", valMap,
                new ResponseHandler<>(new InvoiceStatusCallback(repository, listener), ApiResponse.class));
    }

    /**
     * 取消运单
     * API: /cargo/waybillorder/cancel
     */
    public void cancelWaybillOrder(String id, final OnDataFetchListener<Boolean> listener) {
        WaybillRepository repository = WaybillRepository.getInstance();
        ArrayMap<String, Object> valMap = repository.buildCommonParams();
        // The id is put unconditionally, so a null id is sent as a null value instead of being
        // skipped.
        valMap.put("id", id);
        ApiClient.getInstance().requestWithParams(
                ApiConfig.baseUrl + "/cargo/waybillorder/cancel", valMap,
                new ResponseHandler<>(new BooleanResultCallback(repository, listener), XBaseBooleanModule.class));
    }

    // ==================== Source Order APIs ====================

    /**
     * 扫码核销
     * API: /cargo/sourceorder/scan
     */
    public void scanQrCode(String qrCode, String loadProvCode, String loadCityCode,
                          String loadPostalCode, String loadDockCode, String unloadProvCode,
                          String unloadCityCode, String unloadPostalCode, String unloadDockCode,
                          OnDataFetchListener<QrCode> listener) {
        // Scanning goes to ApiConfig.qrCodeUrl rather than baseUrl. Each of the nine strings is
        // added only when non-empty. For example, a call with only qrCode "X" sends the common
        // parameters plus sourceid=X.
        WaybillRepository repository = WaybillRepository.getInstance();
        ArrayMap<String, Object> valMap = repository.buildCommonParams();
        if (!TextUtils.isEmpty(loadProvCode)) {
            valMap.put("startprovincecode", loadProvCode);
        }
        if (!TextUtils.isEmpty(loadCityCode)) {
            valMap.put("startcitycode", loadCityCode);
        }
        // The postal-code argument is sent under the district-code key, and the dock codes are
        // sent as dock ids.
        if (!TextUtils.isEmpty(loadPostalCode)) {
            valMap.put("startdistrictcode", loadPostalCode);
        }
        if (!TextUtils.isEmpty(loadDockCode)) {
            valMap.put("startdockid", loadDockCode);
        }
        // The unload side uses "unload…" keys, while the load side uses "start…" keys.
        if (!TextUtils.isEmpty(unloadProvCode)) {
            valMap.put("unloadprovincecode", unloadProvCode);
        }
        if (!TextUtils.isEmpty(unloadCityCode)) {
            valMap.put("unloadcitycode", unloadCityCode);
        }
        if (!TextUtils.isEmpty(unloadPostalCode)) {
            valMap.put("unloaddistrictcode", unloadPostalCode);
        }
        if (!TextUtils.isEmpty(unloadDockCode)) {
            valMap.put("unloaddockid", unloadDockCode);
        }
        if (!TextUtils.isEmpty(qrCode)) {
            valMap.put("sourceid", qrCode);
        }
        ApiClient.getInstance().requestWithParams(
                ApiConfig.qrCodeUrl + "/cargo/sourceorder/scan", valMap,
                new ResponseHandler<>(new QrCodeCallback(repository, listener), XQrCodeModule.class));
    }

    /**
     * 分配车船
     * API: /cargo/sourceorder/assignships
     */
    public void assignShips(String shipName, final OnDataFetchListener<List<ShipList>> listener) {
        WaybillRepository repository = WaybillRepository.getInstance();
        ArrayMap<String, Object> valMap = repository.buildCommonParams();
        // shipname is always sent, even when null, and the matching ships come back through
        // LoggingShipListCallback as a List<ShipList>.
        valMap.put("shipname", shipName);
        ApiClient.getInstance().requestWithParams(
                ApiConfig.baseUrl + "/cargo/sourceorder/assignships", valMap,
                new ResponseHandler<>(new LoggingShipListCallback(repository, listener), XShipListModule.class));
    }

    /**
     * 运单签收
     * API: /cargo/waybillorder/sign
     */
    public void signWaybill(String id, String loadImg, String loadNumber, String loadOCRJson,
                            String unloadImg, String unloadNumber, String unloadOCRJson,
                            final OnDataFetchListener<Boolean> listener) {
        WaybillRepository repository = WaybillRepository.getInstance();
        ArrayMap<String, Object> valMap = repository.buildCommonParams();
        // Only the waybill id is mandatory. Each of the six proof fields is added only when
        // non-empty, so a load-only signing sends no unload keys at all.
        valMap.put("id", id);
        // The image arguments map to the …proofoss keys, the OCR JSON strings to the …portoss
        // keys, and the numbers to the …ton keys.
        if (!TextUtils.isEmpty(loadImg)) {
            valMap.put("loadproofoss", loadImg);
        }
        if (!TextUtils.isEmpty(loadNumber)) {
            valMap.put("loadton", loadNumber);
        }
        if (!TextUtils.isEmpty(loadOCRJson)) {
            valMap.put("loadportoss", loadOCRJson);
        }
        if (!TextUtils.isEmpty(unloadImg)) {
            valMap.put("unloadproofoss", unloadImg);
        }
        if (!TextUtils.isEmpty(unloadNumber)) {
            valMap.put("unloadton", unloadNumber);
        }
        if (!TextUtils.isEmpty(unloadOCRJson)) {
            valMap.put("unloadportoss", unloadOCRJson);
        }
        ApiClient.getInstance().requestWithParams(
                ApiConfig.baseUrl + "/cargo/waybillorder/sign", valMap,
                new ResponseHandler<>(new LoggingBooleanCallback(repository, listener), XBaseBooleanModule.class));
    }

    /**
     * 获取品名列表 - delegates to WaybillRepository
     */
    @Override
    public void getGoodsNameList(OnDataFetchListener<List<GoodsName>> listener) {
        WaybillRepository.getInstance().getGoodsNameList(listener);
    }

    /**
     * 请求所有站台列表 - delegates to WaybillRepository
     */
    @Override
    public void getAllDockList(OnDataFetchListener<List<DockList>> listener) {
        WaybillRepository.getInstance().getAllDockList(listener);
    }

    // ==================== Invoice APIs ====================

    /**
     * 获取企业电票抬头信息，从本地缓存中按当前企业读取
     */
    public InvoiceAddresseeInfo getElectronInvoiceInfo() {
        // This method is synchronous: it reads the cached JSON from userPrefs under the key built
        // from KEY_TAKE_ELECTRON_INFO with type "string".
        UserSessionManager userSessionManager = UserSessionManager.getInstance();
        MmkvPreferences prefs = UserSessionManager.userPrefs;
        MMKV mmkv = prefs.mmkv;
        String key = prefs.buildKey("KEY_TAKE_ELECTRON_INFO", "string");
        InvoiceAddresseeInfo info = null;
        String json = mmkv.getString(key, null);
        // The stored JSON is a map from company key to invoice info, parsed with the Type supplied
        // by InvoiceAddresseeTypeRef.
        if (!TextUtils.isEmpty(json)) {
            Map map = (Map) JsonUtil.fromJson(json, new InvoiceAddresseeTypeRef(userSessionManager).type);
            // The method returns null when nothing is stored, when parsing yields a null or empty
            // map, or when the current company key has no entry.
            if (map != null && !map.isEmpty()) {
                info = (InvoiceAddresseeInfo) map.get(userSessionManager.getCompanyKey());
            }
        }
        return info;
    }

    // ==================== Role/Menu APIs ====================

    /**
     * 获取员工角色信息
     * API: /cargo/employeeauth/emprolesinfo
     */
    public void getEmployeeRoles(String staffId, final OnDataFetchListener<AccountRoleList> listener) {
        UserSessionManager userSessionManager = UserSessionManager.getInstance();
        ArrayMap<String, Object> valMap = userSessionManager.buildCommonParams();
        // Without a staffId the employeeid key is omitted, and the server receives only the common
        // parameters.
        if (!TextUtils.isEmpty(staffId)) {
            valMap.put("employeeid", staffId);
        }
        ApiClient.getInstance().requestWithParams(
                ApiConfig.baseUrl + "/cargo/employeeauth/emprolesinfo", valMap,
                new ResponseHandler<>(new AccountRoleCallback(userSessionManager, listener), AccountRoleListModule.class));
    }

    /**
     * 更新员工角色菜单
     * 注意：这是异步回调操作
     */
    public void updateRoleMenu(String empId, boolean isAdmin, QcCompanyMenus filterMenus,
                               List<QcCompanyMenus> roleMenusList, OnDataFetchListener<QcRoleMenu> listener) {
        UserSessionManager userSessionManager = UserSessionManager.getInstance();
        // Holding the UserSessionManager monitor keeps other code that synchronizes on the same
        // object from interleaving with this filter-and-build sequence.
        synchronized (userSessionManager) {
            // A null or empty menu list fails the listener immediately, before any filtering.
            if (roleMenusList == null || roleMenusList.isEmpty()) {
                userSessionManager.postFailure(null, listener);
                return;
            }
            // The filtered menus and the list returned by AppUtils.deepCopyList are handed to
            // buildRoleMenu together with filterMenus and the true flag. buildRoleMenu delivers
            // the QcRoleMenu result to the listener.
            List<QcCompanyMenus> menus = userSessionManager.filterMenus(empId, isAdmin, roleMenusList);
            userSessionManager.buildRoleMenu(menus, AppUtils.deepCopyList(roleMenusList),
                    filterMenus, true, listener);
        }
    }

    /**
     * 为员工添加角色
     * API: /cargo/employeeauth/empaddrole
     */
    public void addEmployeeRole(String staffId, String roleIds, final OnDataFetchListener<String> listener) {
        UserSessionManager userSessionManager = UserSessionManager.getInstance();
        ArrayMap<String, Object> valMap = userSessionManager.buildCommonParams();
        valMap.put("employeeid", staffId);
        // A null or empty roleIds is sent as "" rather than omitted, so the roleids key is always
        // present.
        valMap.put("roleids", TextUtils.isEmpty(roleIds) ? "" : roleIds);
        // The staffId is passed to the callback as well as sent in the request.
        ApiClient.getInstance().requestWithParams(
                ApiConfig.baseUrl + "/cargo/employeeauth/empaddrole", valMap,
                new ResponseHandler<>(new StringResultCallback2(userSessionManager, staffId, listener), ApiResponse.class));
    }

    // ==================== Enum APIs ====================

    /**
     * 获取枚举值 - delegates to UserSessionManager
     */
    public void getEnumValues(String paramId, final OnDataFetchListener<EnumsValues> listener) {
        UserSessionManager.getInstance().getEnumsValues(paramId, listener);
    }

    // ==================== User APIs ====================

    /**
     * Send MSG verification init with a fresh RSA key pair, then request the verification code
     * API: /basic/val/sendmsginit, /cargoopen/login/sendvalcode
     */
    public void sendMsgInit(final String phone, String uniqueKey, final OnDataFetchListener listener) {
        final UserSessionManager userSessionManager = UserSessionManager.getInstance();
        MmkvPreferences prefs = UserSessionManager.appPrefs;
        // The device id is computed once and then read back from appPrefs on later calls.
        String sn = prefs.getString("deviceId");
        if (TextUtils.isEmpty(sn)) {
            // Derive a device id from ANDROID_ID and the serial number, then cache it
            String androidId = Settings.Secure.getString(AppUtils.context.getContentResolver(), "android_id");
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(androidId)) {
                builder.append(androidId);
            }
            String serial = Build.SERIAL;
            // A serial that is empty or reported as "unknown" is left out. For example, ANDROID_ID
            // "a1" with serial "unknown" hashes just "a1".
            if (!TextUtils.isEmpty(serial) && !"unknown".equals(serial)) {
                builder.append(serial);
            }
            sn = Md5Util.digest(builder.toString());
            // The digest is cached only when non-empty. If caching is skipped, the next call
            // derives it again.
            if (!TextUtils.isEmpty(sn)) {
                prefs.mmkv.putString(prefs.buildKey("deviceId", "string"), sn);
            }
        }
        // This wrapper is the second step of the flow. The caller's listener hears only from it,
        // or from the sendvalcode callback that it starts.
        OnDataFetchListener onDataFetchListener = new OnDataFetchListener() {
            @Override
            public void onDataFetchSuccess(Object object) {
                MsgInit msgInit = (MsgInit) object;
                if (msgInit != null) {
                    UserSessionManager manager = UserSessionManager.getInstance();
                    // The device number and unique key for the code request come from the server's
                    // init reply, not from the locally derived sn or the uniqueKey argument.
                    String deviceNo = msgInit.getDeviceNo();
                    String uniquekey = msgInit.getUniquekey();
                    ArrayMap<String, Object> codeMap = manager.buildCommonParams();
                    codeMap.put("phone", phone);
                    codeMap.put("deviceno", deviceNo);
                    codeMap.put("uniquekey", uniquekey);
                    ApiClient.getInstance().requestWithParams(
                            ApiConfig.baseUrl + "/cargoopen/login/sendvalcode", codeMap,
                            new ResponseHandler<>(new RepositoryResultCallback(manager, listener), ApiResponse.class));
                } else {
                    // A null MsgInit is reported as an error with code -1 and the msg_error text;
                    // a null listener is tolerated.
                    if (listener != null) {
                        listener.onDataFetchError(null, -1, AppUtils.getString2(R.string.msg_error));
                    }
                }
            }

            @Override
            public void onDataFetchError(ApiResponse resultCode, int resultCount, String resultMsg) {
                // Errors from the init request are forwarded to the caller's listener unchanged.
                if (listener != null) {
                    listener.onDataFetchError(resultCode, resultCount, resultMsg);
                }
            }
        };
        // 1 -> encoded public key, 2 -> encoded private key
        Map<Integer, String> keyMap = new HashMap<>();
        // A new 1024-bit RSA key pair is generated on every call, and both halves are stored in
        // keyMap as strings produced by RsaCrypto.encodeKey.
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            RSAPublicKey publicKey = (RSAPublicKey) pair.getPublic();
            RSAPrivateKey privateKey = (RSAPrivateKey) pair.getPrivate();
            keyMap.put(1, RsaCrypto.encodeKey(publicKey.getEncoded()));
            keyMap.put(2, RsaCrypto.encodeKey(privateKey.getEncoded()));
        } catch (Exception e) {
            // The exception is only printed. A failure before the first put leaves keyMap empty,
            // and the check below turns that into an error.
            e.printStackTrace();
        }
        if (keyMap.isEmpty()) {
            // Key-generation failure goes through the wrapper listener, so the caller receives
            // code -1 with the entry_error text.
            userSessionManager.postFailure(new ApiResponse(-1,
                    AppUtils.getString2(R.string.entry_error)), onDataFetchListener);
            return;
        }
        ArrayMap<String, Object> valMap = userSessionManager.buildCommonParams();
        valMap.put("phone", phone);
        // Only the public key and the device id go into the payload. That JSON is encrypted with
        // the uniqueKey argument through RsaCrypto.encryptWithPublicKey before it is sent as
        // "content".
        Map<String, String> contentMap = new HashMap<>();
        contentMap.put("publickey", keyMap.get(1));
        contentMap.put("deviceno", sn);
        valMap.put("content", RsaCrypto.encryptWithPublicKey(JsonUtil.toJson(contentMap), uniqueKey));
        // DecryptedLoginCallback receives the whole keyMap, private key included, together with sn
        // and the wrapper listener that continues the flow.
        ApiClient.getInstance().requestWithParams(
                ApiConfig.baseUrl + "/basic/val/sendmsginit", valMap,
                new ResponseHandler<>(new DecryptedLoginCallback(userSessionManager, keyMap, sn, onDataFetchListener), XBaseStringModule.class));
    }

    /**
     * Upload file to OSS: fetches the upload params from /osspath/get, then uploads
     */
    public void uploadFile(File file, int methodType, String exception, int uploadType,
                           String accessId, final OnDataFetchListener listener) {
        UserSessionManager userSessionManager = UserSessionManager.getInstance();
        // Without a session token, no upload parameters are requested and the listener is failed
        // at once.
        if (userSessionManager.isTokenEmpty()) {
            userSessionManager.postFailure(null, listener);
            return;
        }
        OssUploader ossUploader = OssUploader.getInstance();
        String name = file.getName();
        String rootPath = CacheManager.cachePath;
        if (name != null && name.length() > 0) {
            int lastIndexOf = name.lastIndexOf('.');
            if (lastIndexOf > -1 && lastIndexOf < name.length() - 1) {
                lastIndexOf++;
                name.substring(lastIndexOf);
            }
        }
        // OssUploadCallback holds the file and the caller's listener.
        OssUploadCallback uploadCallback = new OssUploadCallback(userSessionManager, file, listener);
        ArrayMap<String, Object> valMap = ossUploader.buildCommonParams();
        valMap.put("type", uploadType);
        // Uploading is a two-step flow. This request asks for upload parameters of the given type,
        // and OssUploadParamsCallback passes them with uploadCallback to OssUploader, so the file
        // is sent only after the parameters arrive.
        ApiClient.getInstance().requestWithParams(
                ApiConfig.ossBaseUrl + "/osspath/get", valMap,
                new ResponseHandler<>(new OssUploadParamsCallback(ossUploader, uploadCallback), OssUploadParamsModule.class));
    }

    /**
     * Check APP version - delegates to UserSessionManager
     */
    @Override
    public void checkAppVersion(final OnDataFetchListener<AppVersionInfo> listener) {
        UserSessionManager.getInstance().checkAppVersion(listener);
    }

    /**
     * Logout - delegates to UserSessionManager
     */
    @Override
    public void logout(OnDataFetchListener listener) {
        UserSessionManager.getInstance().logout(listener);
    }

    /**
     * Account cancellation - delegates to UserSessionManager
     */
    @Override
    public void accountCancel(OnDataFetchListener listener) {
        UserSessionManager.getInstance().accountCancel(listener);
    }

    /**
     * Get user upk - delegates to UserSessionManager
     */
    public String getToken() {
        // The value returned here is the user's upk as held by UserSessionManager.
        return UserSessionManager.getInstance().getUserUpk();
    }

    /**
     * Get UserInfo - delegates to UserSessionManager
     */
    public UserInfo getUserInfo() {
        return UserSessionManager.getInstance().getUserInfo();
    }

    /**
     * Get user login phone number from preferences
     */
    public String getUserPhone() {
        MmkvPreferences prefs = UserSessionManager.appPrefs;
        // Returns "" when no phone is stored, because the default passed to MMKV is an empty
        // string.
        return prefs.mmkv.getString(prefs.buildKey("KEY_USER_PHONE", "string"), "");
    }

    /**
     * Check if user has accepted privacy policy
     */
    public boolean isPrivacyAccepted() {
        MmkvPreferences prefs = UserSessionManager.appPrefs;
        // The read uses the same built key as setPrivacyAccepted, and acceptance defaults to false
        // until that method writes it.
        return prefs.mmkv.getBoolean(prefs.buildKey("KEY_USER_PRIVACY", "boolean"), false);
    }

    /**
     * Set privacy policy acceptance status
     */
    public void setPrivacyAccepted(boolean isPrivacyCheck) {
        MmkvPreferences prefs = UserSessionManager.appPrefs;
        prefs.mmkv.putBoolean(prefs.buildKey("KEY_USER_PRIVACY", "boolean"), isPrivacyCheck);
    }

    /**
     * 获取历史联系人号码 - delegates to UserSessionManager
     */
    @Override
    public void getPhoneHistory(OnDataFetchListener<List<String>> listener) {
        UserSessionManager.getInstance().getPhoneHistory(listener);
    }

    /**
     * 获取历史车牌号 - delegates to UserSessionManager
     */
    @Override
    public void getCarHistory(OnDataFetchListener<List<String>> listener) {
        UserSessionManager.getInstance().getCarHistory(listener);
    }

    /**
     * 获取菜单列表 - delegates to UserSessionManager
     */
    @Override
    public void getMenuList(OnDataFetchListener<List<MenuInfo>> listener) {
        UserSessionManager.getInstance().getMenuList(listener);
    }

    /**
     * 获取客服电话
     */
    public String getCustomerPhone() {
        // This value comes through MmkvPreferences.getString with the bare name, while the other
        // getters here build the key themselves and read MMKV directly.
        return UserSessionManager.appPrefs.getString("customer_phone");
    }

    // ==================== Same calls under the names some callers use ====================

    /** Same as cancelWaybillOrder. */
    public void cancelWaybill(String id, OnDataFetchListener listener) {
        // The raw OnDataFetchListener is passed to a typed parameter through an unchecked
        // conversion, so a listener expecting another result type compiles and fails only at run
        // time.
        cancelWaybillOrder(id, listener);
    }

    /** Same as recallInvoice. */
    public void cancelInvoice(String invoiceId, OnDataFetchListener listener) {
        // Forwards to recallInvoice, with the same optional cargocid from the current company.
        recallInvoice(invoiceId, listener);
    }

    /** Same as getWaybillDetail. */
    public void getWaybillDetails(String id, OnDataFetchListener listener) {
        // Forwards to getWaybillDetail, so the same token check and immediate failure apply.
        getWaybillDetail(id, listener);
    }

    /** Same as getEnumValues. */
    public void fetchSettings(String keys, OnDataFetchListener listener) {
        // The keys string is passed as the parameter id for the enum lookup.
        getEnumValues(keys, listener);
    }

    /** Same as addEmployeeRole: gives the employee the roles (comma list; null clears them). */
    public void switchRole(String staffId, String roleIds, OnDataFetchListener listener) {
        // Because addEmployeeRole always sends roleids, a null roleIds reaches the server as an
        // empty string.
        addEmployeeRole(staffId, roleIds, listener);
    }

    /** Same as getCurrentCompany. */
    public Crgovos getCrgovos() {
        return getCurrentCompany();
    }

    /** Same as getElectronInvoiceInfo. */
    public InvoiceAddresseeInfo getInvoiceAddresseeInfo() {
        // Reads only the local cache for the current company and returns null when nothing is
        // cached.
        return getElectronInvoiceInfo();
    }

    /** Same as setPrivacyAccepted. */
    public void setAgreementAccepted(boolean accepted) {
        // Writes the same privacy flag that isPrivacyAccepted reads.
        setPrivacyAccepted(accepted);
    }
}
