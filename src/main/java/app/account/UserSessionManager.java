/*
 * Keeps the signed-in user's session on the device and runs the account requests that feed it. A
 * single lazily built instance first moves old preference data into the MmkvPreferences store. It
 * then serves the device id, login type and phone from that store, while the user record stays as
 * JSON in its own preferences file. Login saves the user and asks for the company list;
 * CompanyCallback refreshes the current company from that list, saves the user again and loads the
 * app menus, whose addresses are cached in CargoApi. The menu helpers build and filter a
 * three-level menu tree in place.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.torteren.qccore.bean.AppVersionResponse;
import com.torteren.qccore.bean.EnumsValues;
import com.torteren.qccore.bean.XApi.CompanyModule;
import com.torteren.qccore.bean.XApi.EnumsValuesModule;
import com.torteren.qccore.bean.XApi.UserModule;
import com.torteren.qccore.bean.accountconfig.AllMenusListModule;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;
import com.torteren.qccore.bean.accountconfig.QcRoleMenu;
import com.torteren.qccore.bean.accountconfig.RoleMenusIdListModule;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.bean.user.MenuInfo;
import com.torteren.qccore.bean.user.MenusResponse;
import com.torteren.qccore.bean.user.UserInfo;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.AppVersionInfo;

import app.api.CargoApi;
import app.core.Md5Util;
import app.http.ApiClient;
import app.http.ResponseCallback;
import app.http.ResponseHandler;
import json.JsonUtil;
import http.ApiResponse;
import app.support.MmkvPreferences;
import app.util.AppUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>用户管理类</p>
 */
public class UserSessionManager extends BaseRequest {
    /**
     * Kept apart from cargoPrefs: a distinct store that the aliases below do not share.
     */
    public static final MmkvPreferences invoiceAddresseePrefs = new MmkvPreferences("INVOICE_ADDRESSEE");
    public static final MmkvPreferences cargoPrefs = new MmkvPreferences("CARGO");
    /**
     * The same store as cargoPrefs under the names other classes read it by: the login type,
     * phone, privacy flag, device id, OSS token and invoice headers written to one are read from
     * another.
     */
    public static final MmkvPreferences preferences = cargoPrefs;
    public static final MmkvPreferences appPrefs = cargoPrefs;
    public static final MmkvPreferences userPrefs = cargoPrefs;
    /**
     * Cache of the current company. getCurrentCargovo fills it lazily from the saved user,
     * loginUser and CompanyCallback set it, and clearUserSession resets it to null so the next
     * read reloads it.
     */
    public static volatile Crgovos currentCargovo;
    public static volatile UserSessionManager instance;
    /**
     * Runs once per process through getInstance. It copies each entry of the old "CARGO"
     * preferences file into cargoPrefs, writing each value under a key typed by its runtime class.
     * It then empties the old file, so later starts copy nothing and cannot overwrite newer
     * values.
     */
    public UserSessionManager() {
        // 将旧的 SharedPreferences 数据迁移到 MMKV 后清空
        SharedPreferences sp = getPrefs("CARGO");
        if (sp != null) {
            MmkvPreferences mc = cargoPrefs;
            Map<String, ?> cache = sp.getAll();
            if (cache != null && cache.size() > 0) {
                Set<String> keys = cache.keySet();
                boolean condition;
                String key;
                Object data;
                for (Iterator<String> it = keys.iterator(); it.hasNext(); ) {
                    key = it.next();
                    data = cache.get(key);
                    if (key != null && data != null) {
                        condition = true;
                        // The condition flag makes the first matching type win, so each value is
                        // written once; the checks run Boolean, Integer, Long, Float, String, then
                        // Set.
                        if (condition && data instanceof Boolean) {
                            condition = false;
                            mc.mmkv.putBoolean(mc.typedKey(key, "boolean"), (Boolean) data);
                        }
                        if (condition && data instanceof Integer) {
                            condition = false;
                            mc.mmkv.putInt(mc.typedKey(key, "int"), (Integer) data);
                        }
                        if (condition && data instanceof Long) {
                            condition = false;
                            mc.mmkv.putLong(mc.typedKey(key, "long"), (Long) data);
                        }
                        if (condition && data instanceof Float) {
                            condition = false;
                            mc.mmkv.putFloat(mc.typedKey(key, "float"), (Float) data);
                        }
                        if (condition && data instanceof String) {
                            condition = false;
                            mc.mmkv.putString(mc.typedKey(key, "string"), (String) data);
                        }
                        if (condition && data instanceof Set) {
                            condition = false;
                            mc.mmkv.putStringSet(mc.typedKey(key, "set"), (Set) data);
                        }
                        if (condition) {
                            // A value of any other type is not copied, yet the clear below still
                            // removes it.
                            data.getClass().toString();
                        }
                    }
                }
                cache.size();
            }
            // commit writes the cleared file synchronously, before the constructor returns and the
            // instance is published; this runs even when the file was already empty.
            sp.edit().clear().commit();
        }
    }

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock, and the second
     * null check inside it keeps two threads from both building the manager and running the
     * migration twice.
     */
    public static UserSessionManager getInstance() {
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the stored id when there is one. Otherwise it builds one from the Android id and the
     * build serial, hashes it and writes it back under the typed "deviceId2" string key, so later
     * calls skip the rebuild until the store is cleared.
     */
    public String getDeviceId() {
        String mid = cargoPrefs.getStringOrNull("deviceId2");
        if (TextUtils.isEmpty(mid)) {
            Context context = AppUtils.appContext;
            StringBuilder sb = new StringBuilder();

            // 方案1：基于ANDROID_ID
            try {
                // Each source sits in its own try block, so a failure reading one still lets the
                // other contribute.
                String androidId = Settings.Secure.getString(
                        context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(androidId)) {
                    sb.append(androidId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 方案2：基于Build.SERIAL
            try {
                String buildSerial = Build.SERIAL;
                // The platform reports the literal "unknown" when the serial is not available, so
                // that value is skipped like an empty one.
                if (!TextUtils.isEmpty(buildSerial) && !"unknown".equals(buildSerial)) {
                    sb.append(buildSerial);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The hash of a fixed string is appended only when at least one source gave text; with
            // no source, the empty builder is hashed as it is.
            if (sb.length() > 0) {
                sb.append(Md5Util.md5Hex("QSYGFS"));
            }
            mid = Md5Util.md5Hex(sb.toString());
            if (!TextUtils.isEmpty(mid)) {
                cargoPrefs.mmkv.putString(cargoPrefs.typedKey("deviceId2", "string"), mid);
            }
        }
        return mid;
    }

    /**
     * When the saved user has no current company, the cache stays null, so every call re-reads and
     * re-parses the saved user until one is set.
     */
    public Crgovos getCurrentCargovo() {
        if (currentCargovo == null) {
            UserInfo userInfo = getUserInfo();
            currentCargovo = userInfo != null ? userInfo.getCurCargovo() : null;
        }
        return currentCargovo;
    }

    /**
     * Gives "" when there is no current company; otherwise it gives the id exactly as the company
     * object holds it.
     */
    public String getCurrentCargovoId() {
        Crgovos crgovos = getCurrentCargovo();
        return crgovos == null ? "" : crgovos.getId();
    }

    //获取车辆历史记录
    public void getCarHistory(final OnDataFetchListener<List<String>> listener) {
        // The history is a JSON array kept in its own preferences file under the same name, parsed
        // with the list type taken from WaybillListRequest. An absent or empty entry reaches the
        // listener as a null list, not an empty one.
        SharedPreferences sp = getPrefs("KEY_CAR_HISTORY");
        String historyStr = sp.getString("KEY_CAR_HISTORY", "");
        List<String> historyList = TextUtils.isEmpty(historyStr) ? null
                : ((List<String>) JsonUtil.fromJsonType(historyStr, new WaybillListRequest(this).type));
        postSuccess(historyList, listener);
    }

    //获取电话号码历史记录
    public void getPhoneHistory(final OnDataFetchListener<List<String>> listener) {
        // Same scheme as the car history, in the "KEY_PHONE_HISTORY" file, parsed with the type
        // taken from CargoListRequest.
        SharedPreferences sp = getPrefs("KEY_PHONE_HISTORY");
        String historyStr = sp.getString("KEY_PHONE_HISTORY", "");
        List<String> historyList = TextUtils.isEmpty(historyStr) ? null
                : ((List<String>) JsonUtil.fromJsonType(historyStr, new CargoListRequest(this).type));
        postSuccess(historyList, listener);
    }

    /**
     * Returns "" both when no user is saved and when the saved user's upk is empty.
     */
    public String getUserUpk() {
        UserInfo info = getUserInfo();
        return info != null && !TextUtils.isEmpty(info.getUpk()) ? info.getUpk() : "";
    }

    //获取枚举值
    public void getEnumsValues(String keyStr, final OnDataFetchListener<EnumsValues> listener) {
        // The keys string is sent as given alongside the common parameters. Success needs an ok
        // reply that carries data; anything else, including a null reply, goes to postFailure.
        ArrayMap<String, Object> params = buildCommonParams();
        params.put("keys", keyStr);
        ApiClient.getInstance().requestWithParams(ApiConfig.baseUrl + "/basic/enums/values", params, new ResponseHandler<>(new ResponseCallback() {
            @Override
            public void onFailure(ApiResponse response) {
                postFailure(response, listener);
            }

            @Override
            public void onSuccess(Object obj, int code) {
                EnumsValuesModule response = (EnumsValuesModule) obj;
                if (response != null && response.isOk() && response.getData() != null) {
                    postSuccess(response.getData(), listener);
                }else {
                    postFailure(response, listener);
                }
            }

        }, EnumsValuesModule.class));
    }

    /**
     * Asks for upgrade information with channel 1 added to the common parameters.
     */
    public void checkAppVersion(final OnDataFetchListener<AppVersionInfo> listener) {
        ArrayMap<String, Object> param = buildCommonParams();
        param.put("channel", 1);
        ApiClient.getInstance().requestWithParams(ApiConfig.baseUrl + "/basic/appinit/upgrade", param, new ResponseHandler(new ResponseCallback() {
            @Override
            public void onSuccess(Object obj, int code) {
                AppVersionResponse response = (AppVersionResponse) obj;
                // Unlike the enum request, isOk is not checked here: any reply that carries data
                // counts as success.
                if (response != null && response.getData() != null) {
                    postSuccess(response.getData(), listener);
                } else {
                    postFailure(response, listener);
                }
            }

            @Override
            public void onFailure(ApiResponse response) {
                postFailure(response, listener);
            }
        }, AppVersionResponse.class));
    }

    /**
     * Builds the menu state with no selected list and no default company. The select-all action is
     * therefore 0, and the default is the first company with children, or else the first entry.
     */
    public static void loadMenus(UserSessionManager session, List coms, QcCompanyMenus defWorkCom, OnDataFetchListener listener) {
        session.buildRoleMenu(coms, null, null, false, listener);
    }

    /**
     * Works out the select-all state from selectedComs and picks the default company in coms. It
     * packs both into a QcRoleMenu and posts it as a success, changing the view-selected flags on
     * the caller's own objects.
     */
    public final void buildRoleMenu(List<QcCompanyMenus> coms, List<QcCompanyMenus> selectedComs, QcCompanyMenus defWorkCom, boolean isAllCheckAllSelect, OnDataFetchListener<QcRoleMenu> listener) {
        // Select-all action is 2 when every selected top-level entry has selectAction 2. It is 1
        // when any menu at any of the three levels has selectAction above 0, and 0 otherwise. For
        // example, with three selected entries at 2, 2 and 1, the count is 2, not 3, so the result
        // is 1.
        int allCheckAllSelectAction = 0;
        // The action is worked out only when select-all is asked for and the selected list is
        // non-empty; otherwise it stays 0.
        if (isAllCheckAllSelect && selectedComs != null && !selectedComs.isEmpty()) {
            boolean isHasSelect = false;
            int size = selectedComs.size() - 1;
            QcCompanyMenus secondMenu;
            List<QcCompanyMenus> tempThridMenus;
            int i;
            QcCompanyMenus thirdMenu;
            QcCompanyMenus firstMenu;
            List<QcCompanyMenus> tempSecondMenus;
            int j;
            int allCheckAllIndex = 0;
            for (; size >= 0; size--) {
                firstMenu = selectedComs.get(size);
                if (firstMenu != null && !TextUtils.isEmpty(firstMenu.getName())) {
                    tempSecondMenus = firstMenu.getChildren();
                    if (tempSecondMenus != null && !tempSecondMenus.isEmpty()) {
                        for (i = tempSecondMenus.size() - 1; i >= 0; i--) {
                            secondMenu = tempSecondMenus.get(i);
                            if (secondMenu != null && !TextUtils.isEmpty(secondMenu.getName())) {
                                tempThridMenus = secondMenu.getChildren();
                                if (tempThridMenus != null && !tempThridMenus.isEmpty()) {
                                    for (j = tempThridMenus.size() - 1; j >= 0; j--) {
                                        thirdMenu = tempThridMenus.get(j);
                                        if (thirdMenu != null && !TextUtils.isEmpty(thirdMenu.getName())) {
                                            if (thirdMenu.selectAction > 0) {
                                                isHasSelect = true;
                                            }
                                        }
                                    }
                                }
                                if (secondMenu.selectAction > 0) {
                                    isHasSelect = true;
                                }
                            }
                        }
                    }
                    if (firstMenu.selectAction > 0) {
                        isHasSelect = true;
                    }
                    // Only non-null, named top-level entries are counted. A null or unnamed entry
                    // in selectedComs therefore keeps the count below the list size and rules out
                    // the value 2.
                    if (firstMenu.selectAction == 2) {
                        allCheckAllIndex++;
                    }
                }
            }
            if (allCheckAllIndex == selectedComs.size()) {
                allCheckAllSelectAction = 2;
            } else if (isHasSelect) {
                allCheckAllSelectAction = 1;
            } else {
                allCheckAllSelectAction = 0;
            }
        }
        // 查找默认选中的菜单
        QcCompanyMenus defaultSelectMenus = null;
        QcCompanyMenus defaultMenus = null;
        // Each company with an id has its view flag cleared before the default is flagged; entries
        // without an id keep whatever flag they had.
        if (coms != null) {
            QcCompanyMenus tempMenus;
            for (int index = 0; index < coms.size(); index++) {
                tempMenus = coms.get(index);
                if (tempMenus != null && !TextUtils.isEmpty(tempMenus.getId())) {
                    tempMenus.setViewSelect(false);
                    // There is no break, so when several entries share the default company's id,
                    // the last one wins.
                    if (defWorkCom != null && tempMenus.getId().equals(defWorkCom.getId())) {
                        defaultSelectMenus = tempMenus;
                    }
                    // Fallback default: the first company with an id that has a non-empty child
                    // list.
                    if (defaultMenus == null && tempMenus.getChildren() != null && !tempMenus.getChildren().isEmpty()) {
                        defaultMenus = tempMenus;
                    }
                }
            }
        }
        QcRoleMenu roleMenu = new QcRoleMenu();
        roleMenu.setRoleMenus(coms);
        roleMenu.setAllCheckAllSelectAction(allCheckAllSelectAction);
        roleMenu.setPrimaryList(selectedComs);
        if (defaultSelectMenus != null) {
            defaultSelectMenus.setViewSelect(true);
            roleMenu.setDefaultSelectMenus(defaultSelectMenus);
        } else {
            // Without a match, the fallback is the first company with children, then the first
            // entry of coms. When that entry is null, no flag is set and the default is null.
            if (defaultMenus == null && coms != null && !coms.isEmpty()) {
                defaultMenus = coms.get(0);
            }
            if (defaultMenus != null) {
                defaultMenus.setViewSelect(true);
            }
            roleMenu.setDefaultSelectMenus(defaultMenus);
        }
        postSuccess(roleMenu, listener);
    }

    /**
     * A copy of the menu tree given as JSON, filtered as filterMenus does; the caller's own tree
     * is left as it is.
     */
    public List<QcCompanyMenus> buildMenuParams(String keyword, boolean removeUnselected, String menusJson) {
        List<QcCompanyMenus> menus = JsonUtil.fromJson(menusJson, new TypeToken<List<QcCompanyMenus>>() {}.getType());
        return filterMenus(keyword, removeUnselected, menus);
    }

    /** Same as buildRoleMenu. */
    public void updateMenus(List<QcCompanyMenus> coms, List<QcCompanyMenus> selectedComs, QcCompanyMenus defWorkCom, boolean isAllCheckAllSelect, OnDataFetchListener<QcRoleMenu> listener) {
        buildRoleMenu(coms, selectedComs, defWorkCom, isAllCheckAllSelect, listener);
    }

    /** Hands the built menu state (null for an empty tree) to the listener as a success. */
    public void deliverMenus(QcRoleMenu roleMenu, OnDataFetchListener listener) {
        postSuccess(roleMenu, listener);
    }

    // 按关键字过滤菜单树；removeUnselected 为 true 时移除未选中的菜单
    public final synchronized List<QcCompanyMenus> filterMenus(String keyword, boolean removeUnselected, List<QcCompanyMenus> menus) {
        // Prunes the three-level tree in place and returns the same list, or null when the input
        // is null or empty. A menu whose name contains the keyword keeps its whole subtree,
        // trimmed of unselected entries only when removeUnselected is set. Any other menu keeps
        // only descendants that are selected (with removeUnselected) and match the keyword (when
        // one is given). Null or unnamed entries are never removed.
        if (menus != null && !menus.isEmpty()) {
            // Each level is walked from the end, so removing an entry does not shift the entries
            // still to be visited.
            for (int i = menus.size() - 1; i >= 0; i--) {
                QcCompanyMenus firstMenu = menus.get(i);
                if (firstMenu != null && !TextUtils.isEmpty(firstMenu.getName())) {
                    // The contains test is case-sensitive, and an empty keyword never counts as a
                    // match. With an empty keyword, only the selection rule can remove anything.
                    if (!TextUtils.isEmpty(keyword) && firstMenu.getName().contains(keyword)) {
                        // Inside a matching menu, an unselected child is dropped even when it
                        // still has selected children of its own.
                        if (removeUnselected) {
                            List<QcCompanyMenus> secondMenus = firstMenu.getChildren();
                            if (secondMenus != null && !secondMenus.isEmpty()) {
                                for (int j = secondMenus.size() - 1; j >= 0; j--) {
                                    QcCompanyMenus secondMenu = secondMenus.get(j);
                                    if (secondMenu != null && !TextUtils.isEmpty(secondMenu.getName())) {
                                        List<QcCompanyMenus> thirdMenus = secondMenu.getChildren();
                                        if (thirdMenus != null && !thirdMenus.isEmpty()) {
                                            for (int k = thirdMenus.size() - 1; k >= 0; k--) {
                                                QcCompanyMenus thirdMenu = thirdMenus.get(k);
                                                if (thirdMenu != null && !TextUtils.isEmpty(thirdMenu.getName())
                                                        && thirdMenu.selectAction == 0) {
                                                    thirdMenus.remove(thirdMenu);
                                                }
                                            }
                                        }
                                        if (secondMenu.selectAction == 0) {
                                            secondMenus.remove(secondMenu);
                                        }
                                    }
                                }
                            }
                            if (firstMenu.selectAction == 0) {
                                menus.remove(firstMenu);
                            }
                        }
                    } else {
                        List<QcCompanyMenus> secondMenus = firstMenu.getChildren();
                        if (secondMenus != null && !secondMenus.isEmpty()) {
                            for (int j = secondMenus.size() - 1; j >= 0; j--) {
                                QcCompanyMenus secondMenu = secondMenus.get(j);
                                if (secondMenu != null && !TextUtils.isEmpty(secondMenu.getName())) {
                                    if (!TextUtils.isEmpty(keyword) && secondMenu.getName().contains(keyword)) {
                                        if (removeUnselected) {
                                            List<QcCompanyMenus> thirdMenus = secondMenu.getChildren();
                                            if (thirdMenus != null && !thirdMenus.isEmpty()) {
                                                for (int k = thirdMenus.size() - 1; k >= 0; k--) {
                                                    QcCompanyMenus thirdMenu = thirdMenus.get(k);
                                                    if (thirdMenu != null && !TextUtils.isEmpty(thirdMenu.getName())
                                                            && thirdMenu.selectAction == 0) {
                                                        thirdMenus.remove(thirdMenu);
                                                    }
                                                }
                                            }
                                            if (secondMenu.selectAction == 0) {
                                                secondMenus.remove(secondMenu);
                                            }
                                        }
                                    } else {
                                        // Neither this menu nor its parent matched. A leaf stays
                                        // only if it is selected (when removeUnselected is set)
                                        // and contains the keyword (when one is given).
                                        List<QcCompanyMenus> thirdMenus = secondMenu.getChildren();
                                        if (thirdMenus != null && !thirdMenus.isEmpty()) {
                                            for (int k = thirdMenus.size() - 1; k >= 0; k--) {
                                                QcCompanyMenus thirdMenu = thirdMenus.get(k);
                                                if (thirdMenu != null && !TextUtils.isEmpty(thirdMenu.getName())) {
                                                    if (removeUnselected && thirdMenu.selectAction == 0) {
                                                        thirdMenus.remove(thirdMenu);
                                                    } else if (!TextUtils.isEmpty(keyword) && !thirdMenu.getName().contains(keyword)) {
                                                        thirdMenus.remove(thirdMenu);
                                                    }
                                                }
                                            }
                                        }
                                        // A second-level menu survives whenever any child
                                        // survived; only a childless one is tested against the
                                        // same two rules. Example with keyword "Pay" and no
                                        // selection filter: under Reports, "Pay slip" stays and
                                        // "Refund" goes, so Reports keeps one child and stays.
                                        if (thirdMenus == null || thirdMenus.isEmpty()) {
                                            if (removeUnselected && secondMenu.selectAction == 0) {
                                                secondMenus.remove(secondMenu);
                                            } else if (!TextUtils.isEmpty(keyword) && !secondMenu.getName().contains(keyword)) {
                                                secondMenus.remove(secondMenu);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The top level follows the same rule: it is tested only when no children
                        // are left, or none were there.
                        if (secondMenus == null || secondMenus.isEmpty()) {
                            if (removeUnselected && firstMenu.selectAction == 0) {
                                menus.remove(firstMenu);
                            } else if (!TextUtils.isEmpty(keyword) && !firstMenu.getName().contains(keyword)) {
                                menus.remove(firstMenu);
                            }
                        }
                    }
                }
            }
            return menus;
        }
        return null;
    }

    /**
     * Saves the phone and login type, makes the first company of the reply current, stores the
     * user, then starts the company-list refresh. The listener hears the outcome through
     * UserInfoSaveCallback, not from this method.
     */
    public static void loginUser(UserSessionManager session, UserModule response, String phone, int loginType, OnDataFetchListener listener) {
        cargoPrefs.mmkv.putString(cargoPrefs.typedKey("KEY_USER_PHONE", "string"), phone);
        session.saveLoginType(loginType);
        UserInfo info = response.getData();
        if (info != null) {
            List<Crgovos> cargovos = info.getCargovos();
            // An empty or missing company list leaves the current-company cache as it was.
            if (cargovos != null && !cargovos.isEmpty()) {
                Crgovos cargovo = cargovos.get(0);
                info.setCurCargovo(cargovo);
                currentCargovo = cargovo;
            }
        }
        if (info != null) {
            info.setPhone(phone);
        }
        // The save must come before the company request, because CompanyCallback reads the saved
        // user back to find the current company's id.
        session.saveUserInfo(info);
        session.getUserCompanyList(new UserInfoSaveCallback(session, info, listener));
    }

    /**
     * The user record is a JSON string in the "KEY_USER" preferences file, outside the migrated
     * store, and is null when absent or empty. Each call parses it afresh, so changes to a
     * returned object last only once passed to saveUserInfo.
     */
    public UserInfo getUserInfo() {
        SharedPreferences sp = getPrefs("KEY_USER");
        String userStr = sp.getString("KEY_USER", null);
        return !TextUtils.isEmpty(userStr) ? JsonUtil.fromJson(userStr, UserInfo.class) : null;
    }

    /**
     * Each key names its own private preferences file. AppUtils.appContext must be set before any
     * call, including the one the constructor makes.
     */
    public final SharedPreferences getPrefs(String key) {
        return AppUtils.appContext.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    /**
     * A null user is ignored, leaving the saved record untouched.
     */
    public void saveUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }
        List<Crgovos> cargovoList = info.getCargovos();
        if (cargovoList != null) {
            Crgovos cargovo;
            for (int index = 0; index < cargovoList.size(); index++) {
                cargovo = cargovoList.get(index);
                if (cargovo == null) {
                    continue;
                }
                // Each company's name is copied into its item name before saving, so the stored
                // JSON carries both.
                cargovo.setItemName(cargovo.getName());
            }
        }
        SharedPreferences sp = getPrefs("KEY_USER");
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("KEY_USER", JsonUtil.toJson(info));
        // commit writes synchronously before returning, so the next getUserInfo, such as the one
        // in CompanyCallback, sees this record.
        editor.commit();
    }

    /**
     * Stored as an int under the typed "KEY_LOGIN_TYPE" key in the shared cargo store.
     */
    public void saveLoginType(int loginType) {
        cargoPrefs.mmkv.putInt(cargoPrefs.typedKey("KEY_LOGIN_TYPE", "int"), loginType);
    }

    /**
     * Drops the cached company and the whole saved user record. The phone, login type and device
     * id in the cargo store are kept.
     */
    public void clearUserSession() {
        currentCargovo = null;
        SharedPreferences sp = getPrefs("KEY_USER");
        sp.edit().clear().commit();
    }

    /** Same as clearUserSession. */
    public void clearSession() {
        clearUserSession();
    }

    /** Same as getCurrentCargovo. */
    public Crgovos getCrgovos() {
        return getCurrentCargovo();
    }

    /** Same as getCurrentCargovo. */
    public Crgovos getCurrentCrgovos() {
        return getCurrentCargovo();
    }

    /** Same as getDeviceId. */
    public String getDeviceNo() {
        return getDeviceId();
    }

    /**
     * Key of the current company in the stored per-company maps (invoice headers): its id, "" when
     * there is none.
     */
    public String getCompanyKey() {
        return getCurrentCargovoId();
    }

    /** Same as getCompanyKey. */
    public String getUserKey() {
        return getCompanyKey();
    }

    /**
     * The session is cleared and success posted before the server call, so the listener always
     * sees success; the server's reply, good or bad, is ignored.
     */
    public void logout(final OnDataFetchListener listener) {
        clearUserSession();
        postSuccess(null, listener);
        ArrayMap<String, Object> param = buildCommonParams();
        ApiClient.getInstance().requestWithParams(ApiConfig.baseUrl + "/cargo/employee/logout", param, new ResponseHandler(new ResponseCallback() {
            @Override
            public void onSuccess(Object obj, int code) {
                ApiResponse response = (ApiResponse) obj;
            }

            @Override
            public void onFailure(ApiResponse response) {
            }
        }, ApiResponse.class));

    }

    //注销账号
    public void accountCancel(final OnDataFetchListener listener) {
        // Without a token the request is not sent, and the listener gets a failure with a null
        // response.
        if (isTokenEmpty()) {
            postFailure(null, listener);
            return;
        }
        ArrayMap<String, Object> param = buildCommonParams();
        ApiClient.getInstance().requestWithParams(ApiConfig.baseUrl + "/cargo/employee/logoff", param, new ResponseHandler(new ResponseCallback() {
            @Override
            public void onSuccess(Object obj, int code) {
                ApiResponse response = (ApiResponse) obj;
                // Any reply that reaches onSuccess, ok or not, clears the session and blanks the
                // stored phone before success is posted.
                clearUserSession();
                cargoPrefs.mmkv.putString(cargoPrefs.typedKey("KEY_USER_PHONE", "string"), "");
                postSuccess(response, listener);
            }

            @Override
            public void onFailure(ApiResponse response) {
                postFailure(response, listener);
            }
        }, ApiResponse.class));
    }

    /**
     * The reply goes to CompanyCallback, which refreshes the saved companies and loads the menus
     * before the listener hears back.
     */
    public void getUserCompanyList(final OnDataFetchListener<List<Crgovos>> listener) {
        ArrayMap<String, Object> params = buildCommonParams();
        ApiClient.getInstance().requestWithParams(ApiConfig.baseUrl + "/cargo/employee/cargosn", params, new ResponseHandler(new CompanyCallback(this, listener), CompanyModule.class));
    }

    // 获取商家列表后刷新当前商家并加载菜单
    public static class CompanyCallback implements ResponseCallback {
        public final UserSessionManager session;
        public final OnDataFetchListener listener;

        public CompanyCallback(UserSessionManager session, OnDataFetchListener listener) {
            this.session = session;
            this.listener = listener;
        }

        /**
         * On a reply with data, this refreshes the saved user's company list, keeps the current
         * company by id, saves the user, then fetches the menus. The listener is answered by
         * UserChangedListener once that request ends.
         */
        @Override
        public void onSuccess(Object obj, int code) {
            CompanyModule response = (CompanyModule) obj;
            if(response!=null&&response.getData()!=null){
                List<Crgovos> cargovoList = response.getData();
                UserInfo info = session.getUserInfo();
                if (info != null) {
                    Crgovos curCargovo = info.getCurCargovo();
                    if (curCargovo != null && !TextUtils.isEmpty(curCargovo.getId())) {
                        // The current company's curSubject value is carried over to the fresh
                        // entry with the same id. Example: with saved current company A at subject
                        // 3 and reply [B, A'], A' gets subject 3 and becomes current.
                        int curFourAction = curCargovo.getCurSubject();
                        if (cargovoList != null && !cargovoList.isEmpty()) {
                            Crgovos item;
                            for (int index = 0; index < cargovoList.size(); index++) {
                                item = cargovoList.get(index);
                                if (item == null || TextUtils.isEmpty(item.getId())) {
                                    continue;
                                }
                                if (item.getId().equals(curCargovo.getId())) {
                                    item.setCurSubject(curFourAction);
                                    curCargovo = item;
                                    break;
                                }
                            }
                        }
                    }
                    // The list is replaced even when no entry matched; in that case the saved
                    // current company object is kept as it was.
                    info.setCargovos(cargovoList);
                    if (curCargovo != null) {
                        currentCargovo = curCargovo;
                        info.setCurCargovo(curCargovo);
                    }
                    session.saveUserInfo(info);
                }
                // Menus are fetched even when no user was saved; the company list from this reply
                // is what finally reaches the listener.
                session.getMenuList(new UserChangedListener(this, cargovoList));
            } else {
                session.postFailure(response, listener);
            }

        }

        @Override
        public void onFailure(ApiResponse response) {
            session.postFailure(response,listener);

        }
    }

    /**
     * On success, CargoApi.cachedStrings is rebuilt from the menus' android addresses,
     * skipping null menu entries. On failure it is left unchanged.
     */
    public void getMenuList(final OnDataFetchListener<List<MenuInfo>> listener) {
        ArrayMap<String, Object> params = buildCommonParams();
        ApiClient.getInstance().requestWithParams(ApiConfig.baseUrl + "/cargo/employee/appmenus", params, new ResponseHandler(new ResponseCallback() {
            @Override
            public void onFailure(ApiResponse response) {
                postFailure(response, listener);
            }
            @Override
            public void onSuccess(Object obj, int code) {
                MenusResponse response = (MenusResponse) obj;
                if (response != null && response.getData() != null) {
                    CargoApi.cachedStrings.clear();
                    for(int i=0;i<response.getData().size();i++){
                        MenuInfo menu=response.getData().get(i);
                        if(menu!=null){
                            CargoApi.cachedStrings.add(menu.getAndroidaddress());
                        }

                    }
                    postSuccess(response.getData(), listener);
                }else {
                    postFailure(response, listener);
                }
            }
        }, MenusResponse.class));
    }

    /**
     * Success needs only non-null data; the list is handed over without further processing.
     */
    public void getCompanyAllMenusList(final OnDataFetchListener<List<QcCompanyMenus>> listener) {
        ArrayMap<String, Object> params = buildCommonParams();
        ApiClient.getInstance().requestWithParams(ApiConfig.baseUrl + "/cargo/employeeauth/allmeuns", params, new ResponseHandler(new ResponseCallback() {
            @Override
            public void onFailure(ApiResponse response) {
                postFailure(response, listener);
            }
            @Override
            public void onSuccess(Object obj, int code) {
                AllMenusListModule response = (AllMenusListModule) obj;
                if (response != null && response.getData() != null) {
                    postSuccess(response.getData(), listener);
                }else {
                    postFailure(response, listener);
                }
            }
        }, AllMenusListModule.class));
    }

    /**
     * The role id is sent as "roleid"; a reply without data is a failure.
     */
    public void getRoleMenuIds(String id, final OnDataFetchListener<List<String>> listener) {
        ArrayMap<String, Object> params = buildCommonParams();
        params.put("roleid",id);
        ApiClient.getInstance().requestWithParams(ApiConfig.baseUrl + "/cargo/employeeauth/rolemeuns", params, new ResponseHandler(new ResponseCallback() {
            @Override
            public void onFailure(ApiResponse response) {
                postFailure(response, listener);
            }

            @Override
            public void onSuccess(Object obj, int code) {
                RoleMenusIdListModule response = (RoleMenusIdListModule) obj;
                if(response !=null&&response.getData() != null){
                    postSuccess(response.getData(), listener);
                }else{
                    postFailure(response, listener);
                }
            }
        }, RoleMenusIdListModule.class));
    }
}
