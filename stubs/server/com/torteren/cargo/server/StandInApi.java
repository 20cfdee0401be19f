// Stand-in for the app's backend (the real one can't be had): the endpoints the app calls.
package com.torteren.cargo.server;

import static com.torteren.cargo.server.StandInState.arr;
import static com.torteren.cargo.server.StandInState.bd;
import static com.torteren.cargo.server.StandInState.byId;
import static com.torteren.cargo.server.StandInState.day;
import static com.torteren.cargo.server.StandInState.i;
import static com.torteren.cargo.server.StandInState.list;
import static com.torteren.cargo.server.StandInState.money;
import static com.torteren.cargo.server.StandInState.now;
import static com.torteren.cargo.server.StandInState.obj;
import static com.torteren.cargo.server.StandInState.out;
import static com.torteren.cargo.server.StandInState.s;
import static com.torteren.cargo.server.StandInState.strings;
import static com.torteren.cargo.server.StandInState.ton;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * One method per endpoint. Each gets the request (form params, the session's employee and the
 * current company) and returns the envelope's data, or throws {@link Fail} for a non-200 answer.
 */
final class StandInApi {
    /** A non-200 envelope: retcode and retmsg. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The parsed request. */
    static final class Req {
        final Map<String, String> p;
        JsonObject user;
        JsonObject company;
        String token;

        Req(Map<String, String> p) {
            this.p = p;
        }

        /** A param, "" when missing; the app sends null map values as the text "null". */
        String get(String k) {
            String v = p.get(k);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        boolean has(String k) {
            return !get(k).isEmpty();
        }

        int num(String k, int def) {
            try {
                return has(k) ? new BigDecimal(get(k)).intValue() : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        BigDecimal dec(String k) {
            try {
                return has(k) ? new BigDecimal(get(k)) : BigDecimal.ZERO;
            } catch (NumberFormatException e) {
                throw new Fail(101, "参数" + k + "格式错误");
            }
        }

        String need(String k, String msg) {
            if (!has(k)) {
                throw new Fail(101, msg);
            }
            return get(k);
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        final boolean session;
        final Handler handler;

        Route(boolean session, Handler handler) {
            this.session = session;
            this.handler = handler;
        }
    }

    static final String PASSWORD_RULE = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";

    final StandInState st;
    final String base;
    final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    StandInApi(StandInState st) {
        this.st = st;
        this.base = st.base;
        open("/basic/appinit/init", this::init);
        open("/basic/appinit/upgrade", this::upgrade);
        open("/basic/enums/values", this::enums);
        open("/basic/sourcename/all", r -> out(st.goods));
        open("/basic/val/sendmsginit", this::sendMsgInit);
        open("/cargoopen/login/sendvalcode", this::sendValCode);
        open("/cargoopen/login/isexist", r -> st.employeeByPhone(StandInCrypto.plain(r.get("phone"))) != null);
        open("/cargoopen/login/loginpass", this::loginPass);
        open("/cargoopen/login/logincode", this::loginCode);
        open("/cargoopen/login/changepass", this::changePass);
        open("/cargoopen/login/loginmobile", this::loginMobile);
        open("/cargo/employee/logout", this::logout);
        auth("/cargo/employee/cargosn", r -> companiesOf(r.user));
        auth("/cargo/employee/appmenus", r -> appMenus(r.user, r.company));
        auth("/cargo/employee/logoff", this::logoff);
        auth("/cargo/account/detail", this::accountDetail);
        auth("/cargo/account/flow", this::accountFlow);
        auth("/cargo/employeeauth/employeesn", this::employees);
        auth("/cargo/employeeauth/altergroup", this::addEmployee);
        auth("/cargo/employeeauth/editemp", this::editEmployee);
        auth("/cargo/employeeauth/emprolesinfo", this::employeeRoles);
        auth("/cargo/employeeauth/empaddrole", this::setEmployeeRoles);
        auth("/cargo/employeeauth/roles", r -> obj("list", out(arr(page(rolesOf(r.company), r)))));
        auth("/cargo/employeeauth/addrole", this::addRole);
        auth("/cargo/employeeauth/editrole", this::editRole);
        auth("/cargo/employeeauth/updatestate", this::roleState);
        auth("/cargo/employeeauth/allmeuns", r -> out(st.menus));
        auth("/cargo/employeeauth/rolemeuns", r -> list(role(r, "roleid"), "_menuids").deepCopy());
        auth("/cargo/employeeauth/addmeuns", this::setRoleMenus);
        auth("/cargo/invoice/apply", this::invoiceApply);
        auth("/cargo/invoice/list", this::invoiceList);
        auth("/cargo/invoice/detail", r -> out(invoice(r, r.get("id"))));
        auth("/cargo/invoice/perview", r -> preview(invoice(r, r.get("invoiceid"))));
        auth("/cargo/invoice/pervieworders", this::previewOrders);
        auth("/cargo/invoice/recallapply", this::invoiceRecall);
        auth("/cargo/sourceorder/viewlist", this::sourceList);
        auth("/cargo/sourceorder/refresh", this::sourceRefresh);
        auth("/cargo/sourceorder/params", this::sourceParams);
        auth("/cargo/sourceorder/add", this::sourceAdd);
        auth("/cargo/sourceorder/detail", this::sourceDetail);
        auth("/cargo/sourceorder/updateorder", this::sourceUpdate);
        auth("/cargo/sourceorder/close", this::sourceClose);
        auth("/cargo/sourceorder/scan", this::scan);
        auth("/cargo/sourceorder/assignships", this::assignShips);
        auth("/cargo/sourceorder/assigncaptains", this::assignCaptains);
        auth("/cargo/sourceorder/payee", this::payee);
        auth("/cargo/waybillorder/viewlist", this::waybillList);
        auth("/cargo/waybillorder/statistics", this::waybillStatistics);
        auth("/cargo/waybillorder/detail", r -> out(waybill(r, r.get("id"))));
        auth("/cargo/waybillorder/add", this::dispatch);
        auth("/cargo/waybillorder/cancel", this::waybillCancel);
        auth("/cargo/waybillorder/load", this::load);
        auth("/cargo/waybillorder/unload", this::unload);
        auth("/cargo/waybillorder/sign", this::sign);
        auth("/cargo/waybillorder/signlist", this::signList);
        auth("/cargo/waybillorder/submitproof", this::submitProof);
        auth("/cargo/waybillorder/receipt", this::receipt);
        auth("/cargo/waybillorder/applyamount", this::quote);
        auth("/cargo/waybillorder/applypayn", this::applyPay);
        auth("/cargo/waybillorder/unloadcommand", r -> unloadCommand(r, 1));
        auth("/cargo/waybillorder/unloadcommandsigned", r -> unloadCommand(r, 2));
        auth("/cargo/waybillorder/allowunload", this::allowUnload);
        auth("/shipdock/alldock", r -> out(st.docks));
        auth("/osspath/get", this::ossPath);
    }

    private void open(String path, Handler h) {
        routes.put(path, new Route(false, h));
    }

    private void auth(String path, Handler h) {
        routes.put(path, new Route(true, h));
    }

    /** The employee behind a token, or null; sets the request's company from cargocid. */
    JsonObject session(Req r) {
        r.token = r.get("cargoupk");
        String eid = st.sessions.get(r.token);
        JsonObject user = eid == null ? null : byId(st.employees, eid);
        if (user == null || user.has("_cancelled")) {
            return null;
        }
        r.user = user;
        List<String> cids = strings(user, "_companies");
        String cid = r.get("cargocid");
        r.company = st.company(cids.contains(cid) ? cid : cids.isEmpty() ? "" : cids.get(0));
        return user;
    }

    // ---------------------------------------------------------------- helpers

    static <T> List<T> page(List<T> items, Req r) {
        int max = Math.max(1, r.num("maxresult", 10));
        int cur = Math.max(1, r.num("currentpage", 1));
        int from = Math.min(items.size(), (cur - 1) * max);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + max)));
    }

    static JsonObject pages(List<JsonObject> items, Req r) {
        int max = Math.max(1, r.num("maxresult", 10));
        int cur = Math.max(1, r.num("currentpage", 1));
        int end = Math.max(1, (items.size() + max - 1) / max);
        return obj("resultlist", out(arr(page(items, r))), "totalcount", items.size(),
                "pageindex", obj("currentpage", cur, "endpage", end, "maxresult", max, "startpage", 1));
    }

    static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : items) {
            if (p.test(o)) {
                r.add(o);
            }
        }
        return r;
    }

    static Set<String> ids(String csv) {
        Set<String> r = new LinkedHashSet<>();
        for (String s : csv.split("[,，\\s]+")) {
            if (!s.trim().isEmpty() && !"null".equals(s.trim())) {
                r.add(s.trim());
            }
        }
        return r;
    }

    /** A day-range check on a time field: bounds "yyyy-MM-dd…" or "yyyyMMdd…", either may be absent. */
    static boolean inRange(String value, String from, String to) {
        String d = day(value);
        if (!from.isEmpty() && (d.isEmpty() || d.compareTo(day(from)) < 0)) {
            return false;
        }
        return to.isEmpty() || (!d.isEmpty() && d.compareTo(day(to)) <= 0);
    }

    static String cid(JsonObject company) {
        return company == null ? "" : s(company, "id");
    }

    static long millis(String time) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(f);
                fmt.setLenient(false);
                return fmt.parse(time).getTime();
            } catch (Exception ignored) {
                // next format
            }
        }
        return -1;
    }

    /** A time param as "yyyy-MM-dd HH:mm:ss", required, not in the future and not before {@code after}. */
    static String time(Req r, String key, String label, String after, String afterLabel) {
        String t = r.need(key, "请选择" + label);
        long ms = millis(t);
        if (ms < 0) {
            throw new Fail(101, label + "格式错误");
        }
        if (ms > System.currentTimeMillis() + 60_000) {
            throw new Fail(101, label + "不能晚于当前时间");
        }
        if (after != null && !after.isEmpty() && millis(after) > ms) {
            throw new Fail(101, label + "不能早于" + afterLabel);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ms);
    }

    static void checkPhone(String phone) {
        if (!phone.matches("^1\\d{10}$")) {
            throw new Fail(101, "请输入正确的手机号");
        }
    }

    // ---------------------------------------------------------------- app, enums, login

    Object init(Req r) {
        JsonObject init = obj("customerphone", "400-800-0000", "islogin", true, "tip", false, "force", false,
                "appurl", base + "/download/cargo-" + StandInServer.latestVersion + ".apk", "content", "",
                "xiaomips", 0, "huaweips", 0, "oppops", 0, "vivops", 0, "color", "",
                "adverturl", base + "/static/advert.png", "advertjumpurl", base + "/static/advert.html",
                "domains", arr("127.0.0.1"), "advertclosetime", 3, "supervise", false);
        for (Map.Entry<String, JsonElement> e : st.appInit.entrySet()) {
            init.add(e.getKey(), e.getValue().deepCopy());
        }
        return init;
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? parse(x[k]) : 0;
            int q = k < y.length ? parse(y[k]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Object upgrade(Req r) {
        String v = r.get("version");
        boolean tip = !v.isEmpty() && compareVersion(v, StandInServer.latestVersion) < 0;
        return obj("tip", tip, "force", false, "appurl", base + "/download/cargo-" + StandInServer.latestVersion + ".apk",
                "content", "1. 运单列表支持更多筛选条件\n2. 优化开票流程\n3. 修复已知问题",
                "xiaomips", 0, "huaweips", 0, "oppops", 0, "vivops", 0);
    }

    static JsonArray values(String... pairs) {
        JsonArray a = new JsonArray();
        for (int k = 0; k + 1 < pairs.length; k += 2) {
            a.add(obj("value", Integer.parseInt(pairs[k]), "name", pairs[k + 1]));
        }
        return a;
    }

    static final Map<String, JsonArray> ENUMS = new TreeMap<>();

    static {
        ENUMS.put("shipreceipttype", values("1", "代收运费", "2", "代收信息费"));
        ENUMS.put("shipinvoiceaddresstype", values("1", "显示港口码头", "2", "显示详细地址", "3", "显示省市"));
        ENUMS.put("invoicenoteshowtype", values("0", "不显示", "1", "显示"));
        ENUMS.put("shipwaybillunloadcommandstate", values("0", "无卸货指令", "1", "待确认", "2", "已确认"));
        ENUMS.put("shiptype", values("1", "散货船", "2", "集装箱船", "3", "油船"));
        ENUMS.put("sourceunitstype", values("1", "吨", "2", "趟", "3", "方", "4", "件", "5", "箱"));
    }

    Object enums(Req r) {
        Set<String> keys = r.has("keys") ? ids(r.get("keys")) : ENUMS.keySet();
        JsonObject d = new JsonObject();
        for (String k : keys) {
            if (ENUMS.containsKey(k)) {
                d.add(k, ENUMS.get(k).deepCopy());
            }
        }
        return d;
    }

    Object sendMsgInit(Req r) throws Exception {
        String phone = StandInCrypto.plain(r.need("phone", "请输入手机号"));
        checkPhone(phone);
        String content = StandInCrypto.decrypt(r.get("content"));
        if (content == null) {
            throw new Fail(101, "参数错误");
        }
        JsonObject c;
        try {
            c = JsonParser.parseString(content).getAsJsonObject();
        } catch (Exception e) {
            throw new Fail(101, "参数错误");
        }
        String publicKey = s(c, "publickey");
        if (publicKey.isEmpty()) {
            throw new Fail(101, "参数错误");
        }
        String uniquekey = UUID.randomUUID().toString().replace("-", "");
        String currenttime = String.valueOf(System.currentTimeMillis());
        st.msgInits.put(uniquekey, new String[]{phone, s(c, "deviceno"), currenttime});
        String reply = StandInState.GSON.toJson(obj("currenttime", currenttime, "uniquekey", uniquekey));
        try {
            return StandInCrypto.encryptFor(reply, publicKey);
        } catch (Exception e) {
            throw new Fail(101, "公钥无效");
        }
    }

    Object sendValCode(Req r) {
        String phone = StandInCrypto.plain(r.need("phone", "请输入手机号"));
        String[] init = st.msgInits.remove(r.get("uniquekey"));
        if (init == null || !init[0].equals(phone)
                || System.currentTimeMillis() - Long.parseLong(init[2]) > 10 * 60_000L) {
            throw new Fail(101, "验证失败，请重新获取验证码");
        }
        String deviceno = StandInCrypto.plain(r.get("deviceno"));
        if (!init[1].isEmpty() && !init[1].equals(deviceno)) {
            throw new Fail(101, "设备信息不一致");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        st.codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60_000L)});
        st.lastCodes.put(phone, code);
        // The code is only printed to standard output and kept in st.lastCodes, not sent to the
        // phone by SMS.
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return true;
    }

    private void useCode(String phone, String code) {
        String[] c = st.codes.get(phone);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) {
            throw new Fail(101, "验证码错误或已过期");
        }
        st.codes.remove(phone);
    }

    JsonArray companiesOf(JsonObject user) {
        JsonArray a = new JsonArray();
        for (String cid : strings(user, "_companies")) {
            JsonObject c = st.company(cid);
            if (c != null) {
                a.add(out(c));
            }
        }
        return a;
    }

    /** A fresh session for an employee: the UserInfo the login endpoints answer. */
    JsonObject login(JsonObject user) {
        if (user.has("_cancelled")) {
            throw new Fail(101, "账号已注销");
        }
        if (i(user, "state") == 1) {
            throw new Fail(101, "账号已停用，请联系管理员");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        st.sessions.put(token, s(user, "id"));
        return obj("phone", s(user, "phone"), "name", s(user, "name"), "upk", token,
                "cargovos", companiesOf(user), "loginstate", 1);
    }

    private JsonObject registered(String phone) {
        checkPhone(phone);
        JsonObject user = st.employeeByPhone(phone);
        if (user == null) {
            throw new Fail(101, "该手机号未注册");
        }
        return user;
    }

    Object loginPass(Req r) {
        String phone = StandInCrypto.plain(r.need("phone", "请输入手机号"));
        String password = StandInCrypto.plain(r.need("passworden", "请输入密码"));
        JsonObject user = st.employeeByPhone(phone);
        if (user == null || !password.equals(s(user, "_password"))) {
            throw new Fail(101, "账号或密码错误");
        }
        return login(user);
    }

    Object loginCode(Req r) {
        String phone = StandInCrypto.plain(r.need("phone", "请输入手机号"));
        JsonObject user = registered(phone);
        useCode(phone, r.need("code", "请输入验证码"));
        return login(user);
    }

    /** The password field of the phone/password helpers: passworden, or password as a fallback. */
    static String password(Req r) {
        for (String k : new String[]{"passworden", "password", "pwd", "newpassword"}) {
            if (r.has(k)) {
                return StandInCrypto.plain(r.get(k));
            }
        }
        return "";
    }

    Object changePass(Req r) {
        String phone = StandInCrypto.plain(r.need("phone", "请输入手机号"));
        JsonObject user = registered(phone);
        String code = r.need("code", "请输入验证码");
        String pwd = password(r);
        if (!pwd.matches(PASSWORD_RULE)) {
            throw new Fail(101, "密码须为8-20位字母和数字组合");
        }
        useCode(phone, code);
        user.addProperty("_password", pwd);
        return login(user);
    }

    Object loginMobile(Req r) {
        String token = r.need("token", "一键登录失败");
        JsonObject user = token.startsWith("onetap:") ? st.employeeByPhone(token.substring(7)) : null;
        if (user == null) {
            throw new Fail(101, "一键登录失败，请使用其他方式登录");
        }
        return login(user);
    }

    Object logout(Req r) {
        // The app clears its session before this call, so it comes without a token: always 200.
        st.sessions.remove(r.get("cargoupk"));
        return true;
    }

    Object logoff(Req r) {
        r.user.addProperty("_cancelled", true);
        st.sessions.values().removeIf(v -> v.equals(s(r.user, "id")));
        return true;
    }

    // ---------------------------------------------------------------- menus, roles, employees

    List<JsonObject> flatMenus() {
        return new ArrayList<>(st.menuById.values());
    }

    JsonArray appMenus(JsonObject user, JsonObject company) {
        Set<String> allowed = new LinkedHashSet<>();
        if (i(user, "type") == 1) {
            allowed.addAll(st.menuById.keySet());
        } else {
            for (String rid : strings(user, "_roles")) {
                JsonObject role = byId(st.roles, rid);
                if (role != null && i(role, "state") == 0 && s(role, "companyid").equals(cid(company))) {
                    allowed.addAll(strings(role, "_menuids"));
                }
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject m : flatMenus()) {
            if (allowed.contains(s(m, "id"))) {
                a.add(obj("id", s(m, "id"), "name", s(m, "name"), "androidaddress", s(m, "androidaddress"),
                        "appimg", s(m, "appimg")));
            }
        }
        return a;
    }

    List<JsonObject> rolesOf(JsonObject company) {
        return filter(st.roles, ro -> s(ro, "companyid").equals(cid(company)));
    }

    JsonObject role(Req r, String key) {
        JsonObject role = byId(st.roles, r.need(key, "请选择角色"));
        if (role == null || !s(role, "companyid").equals(cid(r.company))) {
            throw new Fail(101, "角色不存在");
        }
        return role;
    }

    JsonObject customRole(Req r) {
        JsonObject role = role(r, "roleid");
        if (i(role, "type") == 1) {
            throw new Fail(101, "系统角色不可修改");
        }
        return role;
    }

    void checkRoleFields(Req r, JsonObject except) {
        String name = r.need("name", "请输入角色名称");
        String intro = r.need("introduce", "请输入角色介绍");
        if (name.length() > 20 || intro.length() > 50) {
            throw new Fail(101, "角色名称或介绍过长");
        }
        for (JsonObject ro : rolesOf(r.company)) {
            if (ro != except && s(ro, "name").equals(name)) {
                throw new Fail(101, "角色名称已存在");
            }
        }
    }

    Object addRole(Req r) {
        checkRoleFields(r, null);
        JsonObject role = obj("id", st.nextId("R"), "name", r.get("name"), "introduce", r.get("introduce"),
                "addtime", now(), "companyid", cid(r.company), "state", 0, "systemtype", 2, "type", 2,
                "_menuids", new JsonArray());
        st.roles.add(role);
        return true;
    }

    Object editRole(Req r) {
        JsonObject role = customRole(r);
        checkRoleFields(r, role);
        role.addProperty("name", r.get("name"));
        role.addProperty("introduce", r.get("introduce"));
        return true;
    }

    Object roleState(Req r) {
        JsonObject role = customRole(r);
        int state = r.num("state", -1);
        if (state != 0 && state != 1) {
            throw new Fail(101, "状态错误");
        }
        role.addProperty("state", state);
        return true;
    }

    Object setRoleMenus(Req r) {
        JsonObject role = customRole(r);
        Set<String> menuIds = ids(r.get("menuids"));
        for (String id : menuIds) {
            if (!st.menuById.containsKey(id)) {
                throw new Fail(101, "菜单不存在：" + id);
            }
        }
        role.add("_menuids", arr(new ArrayList<>(menuIds)));
        return true;
    }

    List<JsonObject> employeesOf(JsonObject company) {
        return filter(st.employees, e -> !e.has("_cancelled") && strings(e, "_companies").contains(cid(company)));
    }

    JsonObject employee(Req r, String key) {
        JsonObject e = byId(employeesOf(r.company), r.need(key, "请选择账号"));
        if (e == null) {
            throw new Fail(101, "账号不存在");
        }
        return e;
    }

    Object employees(Req r) {
        return pages(employeesOf(r.company), r);
    }

    private void checkAccountPhone(String phone, JsonObject except) {
        checkPhone(phone);
        for (JsonObject e : st.employees) {
            if (e != except && !e.has("_cancelled") && s(e, "phone").equals(phone)) {
                throw new Fail(101, "该手机号已注册");
            }
        }
    }

    Object addEmployee(Req r) {
        String name = r.need("name", "请输入姓名");
        String phone = StandInCrypto.plain(r.need("phone", "请输入手机号"));
        checkAccountPhone(phone, null);
        String pwd = password(r);
        if (pwd.length() < 8 || pwd.length() > 20) {
            throw new Fail(101, "密码须为8-20位");
        }
        String id = st.nextId("E");
        st.employees.add(obj("id", id, "name", name, "phone", phone, "verifystatestr", "未实名", "type", 2,
                "addtime", now(), "state", 0, "_password", pwd, "_paypassword", StandInState.PAY_PASSWORD,
                "_companies", arr(cid(r.company)), "_roles", new JsonArray()));
        return id;
    }

    Object editEmployee(Req r) {
        JsonObject e = employee(r, "empid");
        if (i(e, "type") == 1) {
            throw new Fail(101, "主账号不可编辑");
        }
        String name = r.need("name", "请输入姓名");
        String phone = StandInCrypto.plain(r.need("phone", "请输入手机号"));
        checkAccountPhone(phone, e);
        String pwd = password(r);
        if (!pwd.isEmpty() && (pwd.length() < 8 || pwd.length() > 20)) {
            throw new Fail(101, "密码须为8-20位");
        }
        e.addProperty("name", name);
        if (!phone.equals(s(e, "phone"))) {
            e.addProperty("phone", phone);
            st.sessions.values().removeIf(v -> v.equals(s(e, "id")));
        }
        if (!pwd.isEmpty()) {
            e.addProperty("_password", pwd);
        }
        return true;
    }

    Object employeeRoles(Req r) {
        JsonArray roleIds = new JsonArray();
        if (r.has("employeeid")) {
            for (String id : new LinkedHashSet<>(strings(employee(r, "employeeid"), "_roles"))) {
                roleIds.add(id);
            }
        }
        List<JsonObject> enabled = filter(rolesOf(r.company), ro -> i(ro, "state") == 0);
        return obj("roleids", roleIds, "roles", out(arr(enabled)));
    }

    Object setEmployeeRoles(Req r) {
        JsonObject e = employee(r, "employeeid");
        if (i(e, "type") == 1) {
            throw new Fail(101, "主账号不可分配角色");
        }
        Set<String> roleIds = ids(r.get("roleids"));
        for (String id : roleIds) {
            JsonObject ro = byId(st.roles, id);
            if (ro == null || !s(ro, "companyid").equals(cid(r.company))) {
                throw new Fail(101, "角色不存在：" + id);
            }
        }
        e.add("_roles", arr(new ArrayList<>(roleIds)));
        // The app sends roleids "" for a sub-account switched off (AddAndEditAccountActivity).
        e.addProperty("state", roleIds.isEmpty() ? 1 : 0);
        if (roleIds.isEmpty()) {
            st.sessions.values().removeIf(v -> v.equals(s(e, "id")));
        }
        return true;
    }

    // ---------------------------------------------------------------- account

    Object accountDetail(Req r) {
        BigDecimal[] bal = st.balances.get(cid(r.company));
        JsonObject c = r.company;
        return obj("balance", money(bal[0]), "frozenbalance", money(bal[1]), "isheadpay", 0,
                "agriculturalno", "", "agriculturalopen", 0,
                "accounts", arr(obj("openingbankname", s(c, "buyname"), "openingbank", "中国农业银行青岛分行营业部",
                        "openingbankno", "38010101040000" + s(c, "id"), "branchno", "103452000017", "isrecharge", 1)));
    }

    Object accountFlow(Req r) {
        String cid = cid(r.company);
        int subject = r.num("subject", -1);
        int type = r.num("type", 0);
        int business = r.num("businesstype", 0);
        String order = r.get("orderid");
        String from = r.get("starttime");
        String to = r.get("endtime");
        List<JsonObject> items = filter(st.flows, f -> s(f, "_cid").equals(cid)
                && (subject <= 0 || i(f, "_subject") == subject)
                && (type <= 0 || i(f, "transactiontype") == type)
                && (business <= 0 || i(f, "businesstype") == business)
                && (order.isEmpty() || s(f, "waybillorderid").contains(order))
                && inRange(s(f, "addtime"), from, to));
        return obj("list", out(arr(page(items, r))));
    }

    // ---------------------------------------------------------------- source orders

    JsonObject ownSource(Req r, String key) {
        JsonObject so = st.sourceOrder(r.need(key, "缺少货源单号"));
        if (so == null || !strings(r.user, "_companies").contains(s(so, "cargoid"))) {
            throw new Fail(101, "货源不存在");
        }
        return so;
    }

    static String sortKey(JsonObject o) {
        return o.has("_sort") ? s(o, "_sort") : s(o, "addtime");
    }

    Object sourceList(Req r) {
        String cid = cid(r.company);
        Set<String> states = ids(r.get("states"));
        int start = r.num("startdockid", 0);
        int unload = r.num("unloaddockid", 0);
        int subject = r.num("subject", 0);
        String from = r.get("begdate");
        String to = r.get("enddate");
        List<JsonObject> items = filter(st.sourceOrders, so -> s(so, "cargoid").equals(cid)
                && (states.isEmpty() || states.contains(s(so, "state")))
                && (start <= 0 || i(so, "startdockid") == start)
                && (unload <= 0 || i(so, "unloaddockid") == unload)
                && (subject <= 0 || i(so, "_subject") == subject)
                && inRange(s(so, "addtime"), from, to));
        items.sort(Comparator.comparing(StandInApi::sortKey).reversed());
        return pages(items, r);
    }

    Object sourceRefresh(Req r) {
        JsonObject so = ownSource(r, "orderid");
        if (i(so, "state") != 3) {
            throw new Fail(101, "只有进行中的货源可以刷新");
        }
        so.addProperty("_sort", now());
        return obj("savestate", 1, "savemsg", "刷新成功");
    }

    static JsonArray unitValues(int... ids) {
        JsonArray a = new JsonArray();
        for (int id : ids) {
            a.add(obj("value", id, "name", StandInState.UNIT[id]));
        }
        return a;
    }

    Object sourceParams(Req r) {
        JsonObject d = obj("companyname", s(r.company, "name"), "canreceipt", i(r.company, "canreceipt"),
                "morereceipt", 0, "sourcenames", out(st.goods),
                "toncounttypes", values("1", "按装货吨位", "2", "按卸货吨位", "3", "按装卸较小值"),
                "units", unitValues(1, 2, 3, 4, 5), "loadunits", unitValues(1, 3, 4, 5), "docks", out(st.docks));
        String id = r.get("id");
        if (!id.isEmpty() && !"0".equals(id)) {
            d.add("ordervo", out(ownSource(r, "id")));
        }
        return d;
    }

    private int dockParam(Req r, String key, String msg) {
        int id = r.num(key, 0);
        if (!st.dockById.containsKey(id)) {
            throw new Fail(101, msg);
        }
        return id;
    }

    Object sourceAdd(Req r) {
        int startDock = dockParam(r, "startdockid", "请选择装货码头");
        r.need("startperson", "请输入装货联系人");
        r.need("startphone", "请输入装货联系电话");
        int unloadDock = dockParam(r, "unloaddockid", "请选择卸货码头");
        r.need("unloadperson", "请输入卸货联系人");
        r.need("unloadphone", "请输入卸货联系电话");
        int nameid = r.num("nameid", 0);
        if (!st.goodsById.containsKey(nameid)) {
            throw new Fail(101, "请选择货物名称");
        }
        BigDecimal price = r.dec("price");
        if (price.signum() <= 0) {
            throw new Fail(101, "请输入正确的单价");
        }
        int units = r.num("units", 0);
        if (units < 1 || units > 5) {
            throw new Fail(101, "请选择单位");
        }
        int needship = r.num("needship", 0);
        if (needship <= 0) {
            throw new Fail(101, "请输入需求船数");
        }
        if (units <= 2 && r.num("toncounttype", 0) <= 0) {
            throw new Fail(101, "请选择计吨方式");
        }
        JsonArray plan = new JsonArray();
        if (r.has("waybillorders")) {
            try {
                plan = JsonParser.parseString(r.get("waybillorders")).getAsJsonArray();
            } catch (Exception e) {
                throw new Fail(101, "派船信息格式错误");
            }
        }
        for (JsonElement e : plan) {
            if (byId(st.ships, s(e.getAsJsonObject(), "shipid")) == null) {
                throw new Fail(101, "船舶不存在：" + s(e.getAsJsonObject(), "shipid"));
            }
        }
        if (plan.size() > needship) {
            throw new Fail(101, "派船数量不能大于需求船数");
        }
        JsonObject c = r.company;
        int taxsource = r.num("taxsource", i(c, "taxsource"));
        JsonObject ts = st.taxsource(c, taxsource);
        int subject = r.num("subject", ts == null ? 0 : i(ts, "subject"));
        int containtax = r.num("containtax", 0);
        JsonObject so = st.newSourceOrder(st.nextId("SO"), cid(c), 3, startDock, unloadDock, nameid,
                price.doubleValue(), containtax, units, needship, subject, taxsource, now());
        so.addProperty("startperson", r.get("startperson"));
        so.addProperty("startphone", r.get("startphone"));
        so.addProperty("unloadperson", r.get("unloadperson"));
        so.addProperty("unloadphone", r.get("unloadphone"));
        so.addProperty("price", containtax == 1 ? price.divide(new BigDecimal("1.09"), 2, RoundingMode.HALF_UP) : price);
        so.addProperty("toncounttype", r.num("toncounttype", 0));
        so.addProperty("tonnage", r.dec("tonnage").longValue());
        so.addProperty("loadunits", r.num("loadunits", units));
        so.addProperty("losspermill", r.num("losspermill", 0));
        so.addProperty("lossweight", r.dec("lossweight"));
        so.addProperty("goodsprice", r.dec("goodsprice"));
        so.addProperty("canscan", r.num("canscan", 0));
        so.addProperty("canreceipt", i(c, "canreceipt"));
        so.addProperty("loadbegtime", now().substring(0, 10));
        so.addProperty("loadendtime", "");
        so.addProperty("unloadbegtime", "");
        st.fillSourceOrder(so);
        st.sourceOrders.add(so);
        for (JsonElement e : plan) {
            createWaybill(so, e.getAsJsonObject());
        }
        st.refreshSourceCounts(so);
        return obj("savestate", 1, "savemsg", "发布成功");
    }

    static JsonObject shipPlan(JsonObject w) {
        return obj("shipid", s(w, "shipid"), "shipname", s(w, "shipname"), "skippername", s(w, "skippername"),
                "captainskipperid", s(w, "captainskipperid"), "containtax", i(w, "_containtax"),
                "price", s(w, "containtaxprice").matches("0|0\\.0+|") ? s(w, "price") : s(w, "containtaxprice"),
                "units", s(w, "units"), "waybillorderid", s(w, "id"),
                "startreceiptskipperid", s(w, "startreceiptskipperid"), "startreceiptprice", s(w, "startreceiptprice"),
                "startreceiptrate", s(w, "startreceiptrate"), "startreceipttype", i(w, "startreceipttype"),
                "endreceiptskipperid", s(w, "endreceiptskipperid"), "endreceiptprice", s(w, "endreceiptprice"),
                "endreceiptrate", s(w, "endreceiptrate"), "endreceipttype", i(w, "endreceipttype"));
    }

    Object sourceDetail(Req r) {
        JsonObject so = ownSource(r, "id");
        st.refreshSourceCounts(so);
        JsonObject d = out(so).getAsJsonObject();
        JsonArray plans = new JsonArray();
        for (JsonObject w : st.waybills) {
            if (!w.has("_deleted") && s(w, "sourceorderid").equals(s(so, "id"))) {
                plans.add(shipPlan(w));
            }
        }
        d.add("waybillorders", plans);
        return d;
    }

    Object sourceUpdate(Req r) {
        JsonObject so = ownSource(r, "id");
        int canscan = r.num("canscan", -1);
        if (canscan != 0 && canscan != 1) {
            throw new Fail(101, "参数错误");
        }
        so.addProperty("canscan", canscan);
        return true;
    }

    Object sourceClose(Req r) {
        JsonObject so = ownSource(r, "id");
        if (i(so, "state") != 3) {
            throw new Fail(101, "该货源已关闭");
        }
        so.addProperty("state", 5);
        st.fillSourceOrder(so);
        return true;
    }

    Object scan(Req r) throws Exception {
        TreeMap<String, String> f = new TreeMap<>();
        if (r.has("sourceid")) {
            f.put("sourceid", s(ownSource(r, "sourceid"), "id"));
        } else {
            f.put("cargoid", cid(r.company));
            for (String k : new String[]{"startprovincecode", "startcitycode", "startdistrictcode", "startdockid",
                    "unloadprovincecode", "unloadcitycode", "unloaddistrictcode", "unloaddockid"}) {
                if (r.has(k) && !"0".equals(r.get(k)) && !"-1".equals(r.get(k))) {
                    f.put(k, r.get(k));
                }
            }
        }
        String text = f.toString();
        byte[] h = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
        StringBuilder key = new StringBuilder();
        for (int k = 0; k < 8; k++) {
            key.append(String.format("%02x", h[k]));
        }
        st.qrFilters.put(key.toString(), text);
        return obj("pic", base + "/qrcode/" + key + ".png");
    }

    Object assignShips(Req r) {
        String q = r.need("shipname", "请输入船名或手机号");
        return out(arr(filter(st.ships, sh -> s(sh, "shipname").contains(q) || s(sh, "shipno").contains(q)
                || s(sh, "skipperphone").contains(q) || s(sh, "skippername").contains(q))));
    }

    Object assignCaptains(Req r) {
        String q = r.need("phone", "请输入船员手机号");
        return out(arr(filter(st.captains, c -> s(c, "captainPhone").contains(q) || s(c, "captainname").contains(q))));
    }

    Object payee(Req r) {
        String phone = r.need("phone", "请输入收款人手机号");
        JsonObject p = st.personByPhone(phone);
        if (p == null) {
            throw new Fail(101, "未查询到该收款人信息");
        }
        return obj("skipperid", s(p, "id"), "name", s(p, "name"), "idcardno", s(p, "idcardno"), "phone", s(p, "phone"),
                "receiptReasonId", 0);
    }

    // ---------------------------------------------------------------- waybills

    JsonObject waybill(Req r, String id) {
        if (id == null || id.isEmpty()) {
            throw new Fail(101, "缺少运单号");
        }
        JsonObject w = st.waybill(id);
        if (w == null || !strings(r.user, "_companies").contains(s(w, "_cid"))) {
            throw new Fail(101, "运单不存在");
        }
        return w;
    }

    /** The waybill list filter (without the state). */
    Predicate<JsonObject> waybillFilter(Req r) {
        String cid = cid(r.company);
        int taxsource = r.num("taxsource", 0);
        int subject = r.num("subject", 0);
        int start = r.num("startdockid", 0);
        int unload = r.num("unloaddockid", 0);
        Set<String> sources = ids(r.get("sourceid"));
        Set<String> wids = ids(r.get("ids"));
        String sp = r.get("startreceiptphone");
        String ep = r.get("endreceiptphone");
        String shipname = r.get("shipname");
        String shipno = r.get("shipno");
        int invoicestate = r.num("invoicestate", -1);
        int command = r.num("unloadcommandstate", -1);
        int nameid = r.num("nameid", 0);
        String remark = r.get("remark");
        boolean proof = r.num("havproof", 0) == 1;
        return w -> s(w, "_cid").equals(cid)
                && (taxsource <= 0 || i(w, "taxsource") == taxsource)
                && (subject <= 0 || i(w, "_subject") == subject)
                && (start <= 0 || i(w, "_startdockid") == start)
                && (unload <= 0 || i(w, "_unloaddockid") == unload)
                && (sources.isEmpty() || sources.contains(s(w, "sourceorderid")))
                && (wids.isEmpty() || wids.contains(s(w, "id")))
                && (sp.isEmpty() || s(w, "startreceiptphone").equals(sp))
                && (ep.isEmpty() || s(w, "endreceiptphone").equals(ep))
                && (shipname.isEmpty() || s(w, "shipname").contains(shipname))
                && (shipno.isEmpty() || s(w, "shipno").contains(shipno))
                && inRange(s(w, "loadtime"), r.get("begloaddate"), r.get("endloaddate"))
                && inRange(s(w, "unloadtime"), r.get("begunloaddate"), r.get("endunloaddate"))
                && inRange(s(w, "signtime"), r.get("startsigndate"), r.get("endsigndate"))
                && inRange(s(w, "verifytime"), r.get("startverifytime"), r.get("endverifytime"))
                && inRange(s(w, "paytime"), r.get("paystarttime"), r.get("payendtime"))
                && inRange(s(w, "invoicetime"), r.get("startinvoicedate"), r.get("endinvoicedate"))
                && (invoicestate < 0 || i(w, "invoicestate") == invoicestate)
                && (command < 0 || i(w, "unloadcommandstate") == command)
                && (nameid <= 0 || i(w, "_nameid") == nameid || goodsParent(i(w, "_nameid")) == nameid)
                && (remark.isEmpty() || s(w, "rejectremarks").contains(remark) || s(w, "_remark").contains(remark))
                && (!proof || proofsComplete(w));
    }

    int goodsParent(int nameid) {
        JsonObject g = st.goodsById.get(nameid);
        return g == null ? 0 : i(g, "parid");
    }

    /** The waybill list tab ids: 0 all, 20 report not passed (rejected), others the state itself. */
    static boolean stateMatches(JsonObject w, int state) {
        if (state == 0) {
            return true;
        }
        if (state == 20) {
            return !s(w, "rejectremarks").isEmpty();
        }
        return i(w, "state") == state;
    }

    List<JsonObject> liveWaybills() {
        List<JsonObject> r = filter(st.waybills, w -> !w.has("_deleted"));
        r.sort(Comparator.comparing((JsonObject w) -> s(w, "addtime")).reversed());
        return r;
    }

    Object waybillList(Req r) {
        int state = r.num("state", 0);
        Predicate<JsonObject> f = waybillFilter(r);
        return pages(filter(liveWaybills(), w -> stateMatches(w, state) && f.test(w)), r);
    }

    Object waybillStatistics(Req r) {
        Predicate<JsonObject> f = waybillFilter(r);
        List<JsonObject> all = filter(liveWaybills(), f);
        int state = r.has("sourceid") && !r.has("state") ? 0 : r.num("state", 0);
        List<JsonObject> shown = filter(all, w -> stateMatches(w, state));
        int[] byState = new int[12];
        for (JsonObject w : all) {
            int s = i(w, "state");
            if (s >= 0 && s < byState.length) {
                byState[s]++;
            }
        }
        BigDecimal load = BigDecimal.ZERO;
        BigDecimal unload = BigDecimal.ZERO;
        BigDecimal settle = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal commission = BigDecimal.ZERO;
        int noUpload = 0;
        for (JsonObject w : shown) {
            load = load.add(bd(w, "loadton"));
            unload = unload.add(bd(w, "unloadton"));
            settle = settle.add(bd(w, "settleton"));
            freight = freight.add(bd(w, "payamount"));
            commission = commission.add(bd(w, "commission"));
            if (list(w, "loadproofs").size() == 0 && i(w, "state") >= 3 && i(w, "state") <= 4) {
                noUpload++;
            }
        }
        return obj("totalnum", shown.size(), "allnum", all.size(), "nouploadnum", noUpload,
                "transportnum", byState[3], "waittransportnum", byState[2], "waitreceiptnum", byState[1],
                "waitsignnum", byState[4], "waitpaynum", byState[6], "completednum", byState[8],
                "loadton", ton(load), "unloadton", ton(unload), "freightamount", money(freight),
                "commissionamount", money(commission), "settleton", ton(settle));
    }

    /** Creates a waybill (state 1, waiting for the skipper) from one ship of a dispatch plan. */
    JsonObject createWaybill(JsonObject so, JsonObject plan) {
        JsonObject ship = byId(st.ships, s(plan, "shipid"));
        JsonObject w = st.newWaybill(st.nextId("YD"), so, ship, 1, now());
        int containtax = i(plan, "containtax");
        BigDecimal price = bd(plan, "price");
        if (price.signum() > 0) {
            w.addProperty("_containtax", containtax);
            w.addProperty("containtaxprice", containtax == 1 ? price : BigDecimal.ZERO);
            w.addProperty("price", containtax == 1 ? price.divide(new BigDecimal("1.09"), 2, RoundingMode.HALF_UP) : price);
        }
        if (!s(plan, "captainskipperid").isEmpty()) {
            st.setCaptain(w, s(plan, "captainskipperid"));
        }
        for (String side : new String[]{"start", "end"}) {
            String sk = s(plan, side + "receiptskipperid");
            if (!sk.isEmpty()) {
                st.setReceipt(w, side, sk, bd(plan, side + "receiptprice").doubleValue(),
                        bd(plan, side + "receiptrate").doubleValue(), i(plan, side + "receipttype"));
            }
        }
        StandInState.recalc(w);
        st.waybills.add(w);
        return w;
    }

    Object dispatch(Req r) {
        JsonObject so = ownSource(r, "sourceid");
        if (byId(st.ships, r.need("shipid", "请选择船舶")) == null) {
            throw new Fail(101, "船舶不存在");
        }
        if (r.has("captainskipperid") && st.person(r.get("captainskipperid")) == null) {
            throw new Fail(101, "船员不存在");
        }
        for (String side : new String[]{"start", "end"}) {
            String sk = r.get(side + "receiptskipperid");
            if (!sk.isEmpty() && st.person(sk) == null) {
                throw new Fail(101, "收款人不存在");
            }
        }
        st.refreshSourceCounts(so);
        if (i(so, "state") != 3) {
            return obj("statemsg", "货源已关闭，不能派船", "waybillorderid", "", "waybillsavestate", 0);
        }
        if (i(so, "surplusship") <= 0) {
            return obj("statemsg", "派船数量已满", "waybillorderid", "", "waybillsavestate", 0);
        }
        JsonObject plan = new JsonObject();
        for (String k : new String[]{"shipid", "containtax", "captainskipperid", "price", "startreceiptskipperid",
                "startreceiptrate", "startreceiptprice", "startreceipttype", "endreceiptskipperid", "endreceiptrate",
                "endreceiptprice", "endreceipttype"}) {
            plan.addProperty(k, r.get(k));
        }
        JsonObject w = createWaybill(so, plan);
        st.refreshSourceCounts(so);
        return obj("statemsg", "派船成功", "waybillorderid", s(w, "id"), "waybillsavestate", 1);
    }

    Object waybillCancel(Req r) {
        JsonObject w = waybill(r, r.get("id"));
        if (i(w, "state") != 1 && i(w, "state") != 2) {
            throw new Fail(101, "当前状态的运单不能取消");
        }
        w.addProperty("_deleted", true);
        JsonObject so = st.sourceOrder(s(w, "sourceorderid"));
        if (so != null) {
            st.refreshSourceCounts(so);
        }
        return true;
    }

    /** Photo ids the app sends (comma-joined weburls, or object keys): as URLs this server serves. */
    List<String> proofs(String csv, JsonObject w) {
        List<String> r = new ArrayList<>();
        for (String p : ids(csv)) {
            if (p.equals(s(w, "id"))) {
                continue; // the app sends the waybill id here when signing without local edits
            }
            r.add(p.startsWith("http") ? p : base + "/hyqccertificate/" + (p.startsWith("/") ? p.substring(1) : p));
        }
        return r;
    }

    /** Applies the optional proof/tonnage params of load, unload, sign and submitproof. */
    void applyProofs(Req r, JsonObject w, boolean loadSide, boolean unloadSide) {
        for (String side : new String[]{"load", "unload"}) {
            if ("load".equals(side) ? !loadSide : !unloadSide) {
                continue;
            }
            if (r.has(side + "proofoss")) {
                List<String> ps = proofs(r.get(side + "proofoss"), w);
                if (!ps.isEmpty()) {
                    w.add(side + "proofs", arr(ps));
                }
            }
            if (r.has(side + "portoss")) {
                List<String> ps = proofs(r.get(side + "portoss"), w);
                if (!ps.isEmpty()) {
                    w.addProperty(side + "port", String.join(",", ps));
                }
            }
            if (r.has(side + "ton")) {
                BigDecimal t = r.dec(side + "ton");
                if (t.signum() < 0) {
                    throw new Fail(101, "吨位不能为负数");
                }
                if (t.signum() > 0 || bd(w, side + "ton").signum() == 0) {
                    w.addProperty(side + "ton", t);
                }
            }
        }
        StandInState.recalc(w);
    }

    static boolean proofsComplete(JsonObject w) {
        return list(w, "loadproofs").size() > 0 && list(w, "unloadproofs").size() > 0
                && !s(w, "loadport").isEmpty() && !s(w, "unloadport").isEmpty() && bd(w, "loadton").signum() > 0
                && (!"1".equals(s(w, "units")) || bd(w, "unloadton").signum() > 0);
    }

    static String missingProof(JsonObject w) {
        if (list(w, "loadproofs").size() == 0) {
            return "请上传装货凭证";
        }
        if (s(w, "loadport").isEmpty()) {
            return "请上传装货港口照片";
        }
        if (bd(w, "loadton").signum() <= 0) {
            return "请输入装货吨位";
        }
        if (list(w, "unloadproofs").size() == 0) {
            return "请上传卸货凭证";
        }
        if (s(w, "unloadport").isEmpty()) {
            return "请上传卸货港口照片";
        }
        if ("1".equals(s(w, "units")) && bd(w, "unloadton").signum() <= 0) {
            return "请输入卸货吨位";
        }
        return null;
    }

    Object load(Req r) {
        JsonObject w = waybill(r, r.get("id"));
        int state = i(w, "state");
        if (state < 2 || state > 4) {
            throw new Fail(101, "当前状态不能确认装货");
        }
        String t = time(r, "loadtime", "装货时间", s(w, "receipttime"), "接单时间");
        applyProofs(r, w, true, false);
        w.addProperty("loadtime", t);
        w.addProperty("loadtimestr", t.substring(0, 16));
        w.addProperty("rejectremarks", "");
        if (state == 2) {
            StandInState.setState(w, 3);
        }
        refreshSource(w);
        return true;
    }

    Object unload(Req r) {
        JsonObject w = waybill(r, r.get("id"));
        int state = i(w, "state");
        if (state != 3 && state != 4) {
            throw new Fail(101, "当前状态不能确认卸货");
        }
        String t = time(r, "unloadtime", "卸货时间", s(w, "loadtime"), "装货时间");
        applyProofs(r, w, false, true);
        w.addProperty("unloadtime", t);
        w.addProperty("unloadtimestr", t.substring(0, 16));
        if (state == 3) {
            StandInState.setState(w, 4);
        }
        return true;
    }

    private void refreshSource(JsonObject w) {
        JsonObject so = st.sourceOrder(s(w, "sourceorderid"));
        if (so != null) {
            st.refreshSourceCounts(so);
        }
    }

    private void signOne(JsonObject w) {
        String t = now();
        w.addProperty("signtime", t);
        w.addProperty("verifytime", t);
        w.addProperty("rejectremarks", "");
        StandInState.setState(w, 6);
    }

    Object sign(Req r) {
        JsonObject w = waybill(r, r.get("id"));
        if (i(w, "state") != 4) {
            throw new Fail(101, "当前状态不能签收");
        }
        JsonObject before = w.deepCopy();
        applyProofs(r, w, true, true);
        String missing = missingProof(w);
        if (missing != null) {
            for (String k : before.keySet()) {
                w.add(k, before.get(k));
            }
            throw new Fail(101, missing);
        }
        signOne(w);
        return true;
    }

    Object signList(Req r) {
        Set<String> orderIds = ids(r.need("orderids", "请选择运单"));
        List<JsonObject> ws = new ArrayList<>();
        for (String id : orderIds) {
            JsonObject w = waybill(r, id);
            if (i(w, "state") != 4 || missingProof(w) != null) {
                throw new Fail(101, "运单" + id + "不满足签收条件");
            }
            ws.add(w);
        }
        for (JsonObject w : ws) {
            signOne(w);
        }
        return true;
    }

    Object submitProof(Req r) {
        JsonObject w = waybill(r, r.get("id"));
        if (i(w, "state") < 2 || i(w, "state") > 4) {
            throw new Fail(101, "当前状态不能上传凭证");
        }
        applyProofs(r, w, true, true);
        w.addProperty("rejectremarks", "");
        return true;
    }

    Object receipt(Req r) {
        JsonObject w = waybill(r, r.get("id"));
        if (i(w, "state") != 1) {
            throw new Fail(101, "当前状态不能接单");
        }
        String t = time(r, "receipttime", "接单时间", null, null);
        if (r.has("shipid")) {
            JsonObject ship = byId(st.ships, r.get("shipid"));
            if (ship == null) {
                throw new Fail(101, "船舶不存在");
            }
            st.setShip(w, ship);
        }
        if (r.has("captainskipperid")) {
            if (st.person(r.get("captainskipperid")) == null) {
                throw new Fail(101, "船员不存在");
            }
            st.setCaptain(w, r.get("captainskipperid"));
        }
        w.addProperty("receipttime", t);
        StandInState.setState(w, 2);
        return true;
    }

    /** The payment sums of an application: with or without tax, against what is left to pay. */
    JsonObject calculate(Req r, JsonObject w) {
        int paytype = r.num("paytype", 0);
        if (paytype < 1 || paytype > 3) {
            throw new Fail(101, "请选择付款类型");
        }
        BigDecimal price = r.dec("payprice");
        if (price.signum() <= 0) {
            throw new Fail(101, "请输入付款金额");
        }
        BigDecimal pay;
        BigDecimal tax;
        if (r.num("containtax", 0) == 1) {
            pay = price;
            tax = price.multiply(StandInState.TAX_RATE).divide(BigDecimal.ONE.add(StandInState.TAX_RATE), 2, RoundingMode.HALF_UP);
        } else {
            tax = price.multiply(StandInState.TAX_RATE).setScale(2, RoundingMode.HALF_UP);
            pay = price.add(tax);
        }
        BigDecimal left = bd(w, "payamount").subtract(bd(w, "paidfreight"));
        if (pay.compareTo(left) > 0 && pay.subtract(left).compareTo(new BigDecimal("0.01")) <= 0) {
            pay = left; // a net amount rounded from the total may come back a cent above it
        }
        String fail = "";
        int state = i(w, "state");
        if (paytype == 3 && state != 6) {
            fail = "签收后才能支付尾款";
        } else if (paytype != 3 && (state < 2 || state > 6)) {
            fail = "当前状态不能支付";
        } else if (pay.compareTo(left) > 0) {
            fail = "付款金额超出剩余应付运费" + money(left.max(BigDecimal.ZERO)) + "元";
        }
        return obj("success", fail.isEmpty() ? 1 : 0, "failmsg", fail, "paidcommission", money(bd(w, "paidcommission")),
                "paidfreight", money(bd(w, "paidfreight")), "payamount", money(bd(w, "payamount")),
                "thispayamount", money(pay), "thistaxamount", money(tax), "totalamount", money(bd(w, "payamount")),
                "_pay", pay);
    }

    /**
     * The pay screen's live sum: the app sends the amount typed into one field with containtax 0
     * for the tax-included total and 1 for the amount without tax, and fills the other field from
     * thistaxamount (the amount without tax) or thispayamount (the total). Its applypayn then sends
     * that amount without tax with containtax 0, or the total with containtax 1.
     */
    Object quote(Req r) {
        JsonObject w = waybill(r, r.get("orderid"));
        if (r.num("containtax", 0) == 0 && r.dec("payprice").signum() > 0) {
            r.p.put("payprice", r.dec("payprice").divide(BigDecimal.ONE.add(StandInState.TAX_RATE), 2, RoundingMode.HALF_UP).toPlainString());
        }
        r.p.put("containtax", "0");
        JsonObject c = calculate(r, w);
        c.addProperty("thistaxamount", money(r.dec("payprice")));
        return c;
    }

    Object applyPay(Req r) {
        JsonObject w = waybill(r, r.get("orderid"));
        JsonObject c = calculate(r, w);
        if (i(c, "success") != 1) {
            throw new Fail(101, s(c, "failmsg"));
        }
        if (!StandInCrypto.plain(r.need("passworden", "请输入支付密码")).equals(s(r.user, "_paypassword"))) {
            throw new Fail(101, "支付密码错误");
        }
        // "0" is the ship owner himself (the app's id for paying him without an agent).
        String advance = "0".equals(r.get("advanceskipperid")) ? "" : r.get("advanceskipperid");
        if (!advance.isEmpty() && st.person(advance) == null) {
            throw new Fail(101, "收款人不存在");
        }
        BigDecimal pay = bd(c, "_pay");
        BigDecimal[] bal = st.balances.get(s(w, "_cid"));
        if (bal[0].compareTo(pay) < 0) {
            throw new Fail(101, "账户余额不足");
        }
        int paytype = r.num("paytype", 0);
        String t = now();
        JsonObject rec = st.payRecord(w, paytype, pay, t, advance.isEmpty() ? null : advance);
        if (!advance.isEmpty()) {
            int rtype = r.num("advancereceipttype", 0);
            rec.addProperty("receipttype", rtype);
            rec.addProperty("receipttypestr", rtype > 0 && rtype < StandInState.RECEIPT_TYPE.length ? StandInState.RECEIPT_TYPE[rtype] : "");
            rec.addProperty("receiptrate", r.dec("advancereceiptrate"));
            rec.addProperty("receiptprice", r.dec("advancereceiptprice"));
            BigDecimal amount = r.has("advancereceiptprice") ? r.dec("advancereceiptprice")
                    : pay.multiply(r.dec("advancereceiptrate")).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            rec.addProperty("receiptamount", amount);
        }
        st.addFlow(s(w, "_cid"), i(w, "_subject"), 2, "运费支付", 2, pay, t, w, StandInState.PAY_TYPE[paytype], "");
        w.addProperty("applypaytime", t);
        w.addProperty("limittype", 0); // a payment lifts the overdue pay limit
        if (paytype == 3) {
            JsonObject company = st.company(s(w, "_cid"));
            w.addProperty("paytime", t);
            StandInState.setState(w, i(company, "payaudit") == 1 ? 7 : 8);
        }
        return true;
    }

    Object unloadCommand(Req r, int wanted) {
        JsonObject w = waybill(r, r.get("id"));
        int state = i(w, "unloadcommandstate");
        if (state == 0) {
            throw new Fail(101, "该运单暂无卸货指令");
        }
        if (state != wanted) {
            throw new Fail(101, wanted == 1 ? "卸货指令已确认" : "卸货指令尚未确认");
        }
        return obj("waybillorderid", s(w, "id"), "commandno", "XH" + s(w, "id").substring(2),
                "title", "卸货指令", "cargoname", s(st.company(s(w, "_cid")), "name"),
                "shipname", s(w, "shipname"), "shipno", s(w, "shipno"), "skippername", s(w, "skippername"),
                "skipperphone", s(w, "skipperphone"), "goodsname", s(w, "parsourcename") + "(" + s(w, "chsourcename") + ")",
                "loadton", ton(bd(w, "loadton")), "startaddress", s(w, "startcity") + s(w, "startaddress"),
                "unloadaddress", s(w, "unloadcity") + s(w, "unloadaddress"), "unloadperson", s(w, "unloadperson"),
                "unloadphone", s(w, "unloadphone"),
                "content", "请" + s(w, "shipname") + "按计划靠泊" + s(w, "unloadaddress") + "，核对货物后卸货。",
                "issuetime", s(w, "loadtime"), "state", state,
                "statestr", StandInState.UNLOAD_COMMAND_STATE[state], "confirmtime", s(w, "_commandtime"));
    }

    Object allowUnload(Req r) {
        JsonObject w = waybill(r, r.get("id"));
        if (i(w, "unloadcommandstate") != 1) {
            throw new Fail(101, i(w, "unloadcommandstate") == 2 ? "卸货指令已确认" : "该运单暂无卸货指令");
        }
        StandInState.setCommandState(w, 2);
        w.addProperty("_commandtime", now());
        throw new Done("卸货指令已确认");
    }

    /** A 200 answer with its own retmsg (the app toasts it). */
    static final class Done extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Done(String msg) {
            super(msg);
        }
    }

    // ---------------------------------------------------------------- invoices

    JsonObject invoice(Req r, String id) {
        JsonObject inv = st.invoice(id);
        if (inv == null || !strings(r.user, "_companies").contains(s(inv, "_cid"))) {
            throw new Fail(101, "开票记录不存在");
        }
        return inv;
    }

    /** The waybills of an application, checked: finished, not invoiced, one company and tax source. */
    List<JsonObject> invoiceOrders(Req r) {
        Set<String> orderIds = ids(r.need("orderids", "请选择运单"));
        if (orderIds.isEmpty()) {
            throw new Fail(101, "请选择运单");
        }
        List<JsonObject> ws = new ArrayList<>();
        for (String id : orderIds) {
            JsonObject w = waybill(r, id);
            if (i(w, "state") != 8) {
                throw new Fail(101, "运单" + id + "未完成，不能开票");
            }
            if (i(w, "invoicestate") != 0) {
                throw new Fail(101, "运单" + id + "已申请开票");
            }
            if (!ws.isEmpty() && i(w, "taxsource") != i(ws.get(0), "taxsource")) {
                throw new Fail(101, "请选择同一税源地的运单");
            }
            ws.add(w);
        }
        return ws;
    }

    /** The addressee/display fields of an application form. */
    JsonObject invoiceForm(Req r) {
        JsonObject f = new JsonObject();
        for (String k : new String[]{"addresstype", "unloadaddresstype", "showbankaccounttype", "showaddressteltype",
                "showlist", "showton"}) {
            if (r.has(k)) {
                f.addProperty(k, r.num(k, 0));
            }
        }
        for (String k : new String[]{"consigneename", "consigneephone", "consigneeaddress", "consigneeemail", "bank",
                "bankno"}) {
            if (r.has(k)) {
                f.addProperty(k, r.get(k));
            }
        }
        if (r.has("remarks")) {
            f.addProperty("notes", r.get("remarks"));
        }
        return f;
    }

    Object invoiceApply(Req r) {
        List<JsonObject> ws = invoiceOrders(r);
        int line = r.num("invoicetype", 0);
        JsonObject ts = st.taxsource(r.company, i(ws.get(0), "taxsource"));
        if (line != 1 && line != 2) {
            line = ts == null ? 1 : i(ts, "invoiceline");
        }
        if (line == 1) {
            if (r.num("addresstype", 0) <= 0 || r.num("unloadaddresstype", 0) <= 0) {
                throw new Fail(101, "请选择发票备注地址显示方式");
            }
            String email = r.get("consigneeemail");
            if (!email.isEmpty() && !email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) {
                throw new Fail(101, "邮箱格式不正确");
            }
        } else {
            r.need("consigneename", "请输入收件人");
            String phone = r.need("consigneephone", "请输入收件人电话");
            if (phone.length() != 11) {
                throw new Fail(101, "请输入正确的收件人电话");
            }
            r.need("consigneeaddress", "请输入收件地址");
        }
        if (list(r.company, "invoicebanks").size() > 0 && !r.has("bank")) {
            throw new Fail(101, "请选择开户银行");
        }
        JsonObject form = invoiceForm(r);
        form.addProperty("invoiceline", line);
        form.addProperty("invoicelinestr", line == 1 ? "电子发票" : "纸质发票");
        form.addProperty("type", line);
        JsonObject inv = st.newInvoice(st.nextId("FP"), r.company, i(ws.get(0), "taxsource"), ws, 1, now(), form);
        st.invoices.add(inv);
        for (JsonObject w : ws) {
            StandInState.setInvoiceState(w, 1);
            w.addProperty("invoiceid", s(inv, "id"));
        }
        return true;
    }

    Object invoiceList(Req r) {
        String cid = cid(r.company);
        int state = r.num("state", 0);
        int subject = r.num("subject", 0);
        int taxsource = r.num("taxsource", 0);
        String number = r.get("invoicenumber");
        List<JsonObject> items = filter(st.invoices, inv -> s(inv, "_cid").equals(cid)
                && (state <= 0 || i(inv, "state") == state)
                && (subject <= 0 || i(inv, "subject") == subject)
                && (taxsource <= 0 || i(inv, "taxsource") == taxsource)
                && (number.isEmpty() || s(inv, "invoicenumber").contains(number))
                && inRange(s(inv, "addtime"), r.get("begtime"), r.get("endtime")));
        items.sort(Comparator.comparing((JsonObject inv) -> s(inv, "addtime")).reversed());
        return pages(items, r);
    }

    Object invoiceRecall(Req r) {
        JsonObject inv = invoice(r, r.need("id", "缺少开票记录"));
        if (i(inv, "state") != 1) {
            throw new Fail(101, "当前状态不能撤回");
        }
        StandInState.setInvoiceStatus(inv, 6);
        for (JsonElement e : list(inv, "orders")) {
            JsonObject w = st.waybill(s(e.getAsJsonObject(), "waybillorderid"));
            if (w != null && s(w, "invoiceid").equals(s(inv, "id"))) {
                StandInState.setInvoiceState(w, 0);
                w.addProperty("invoiceid", "");
            }
        }
        return true;
    }

    Object previewOrders(Req r) {
        List<JsonObject> ws = invoiceOrders(r);
        JsonObject form = invoiceForm(r);
        JsonObject inv = st.newInvoice("", r.company, i(ws.get(0), "taxsource"), ws, 1, now(), form);
        return preview(inv);
    }

    /** What the preview page renders: seller, buyer, amounts, remark and (showlist) the waybills. */
    JsonObject preview(JsonObject inv) {
        JsonObject company = st.company(s(inv, "_cid"));
        BigDecimal total = bd(inv, "payamount");
        BigDecimal tax = total.multiply(StandInState.TAX_RATE).divide(BigDecimal.ONE.add(StandInState.TAX_RATE), 2, RoundingMode.HALF_UP);
        JsonArray orders = new JsonArray();
        StringBuilder notes = new StringBuilder();
        int addresstype = i(inv, "addresstype");
        for (JsonElement e : list(inv, "orders")) {
            JsonObject w = st.waybill(s(e.getAsJsonObject(), "waybillorderid"));
            if (w == null) {
                continue;
            }
            String from = addresstype == 3 ? s(w, "startprovince") + s(w, "startcity") : s(w, "startcity") + s(w, "startaddress");
            String to = i(inv, "unloadaddresstype") == 3 ? s(w, "unloadprovince") + s(w, "unloadcity") : s(w, "unloadcity") + s(w, "unloadaddress");
            if (notes.length() < 200) {
                notes.append("起运地：").append(from).append(" 到达地：").append(to).append(" 运输工具：")
                        .append(s(w, "shipname")).append("\n");
            }
            orders.add(obj("waybillorderid", s(w, "id"), "shipname", s(w, "shipname"), "shipno", s(w, "shipno"),
                    "route", from + " → " + to, "goods", s(w, "chsourcename"), "ton", ton(bd(w, "settleton")),
                    "amount", money(bd(w, "payamount").add(bd(w, "commission")))));
        }
        boolean showBank = i(inv, "showbankaccounttype") > 0;
        boolean showTel = i(inv, "showaddressteltype") > 0;
        return obj("invoiceid", s(inv, "id"), "title", i(inv, "invoiceline") == 1 ? "电子发票（预览）" : "纸质发票（预览）",
                "sellername", s(inv, "companyname"), "buyername", s(company, "buyname"),
                "buyertaxcode", s(company, "creditcode"), "buyeraddressphone", showTel ? s(company, "_address") : "",
                "buyerbankaccount", showBank ? (s(inv, "bank") + " " + s(inv, "bankno")).trim() : "",
                "itemname", "*运输服务*国内水路货物运输服务", "taxrate", "9%",
                "amount", money(total.subtract(tax)), "tax", money(tax), "total", money(total),
                "ton", i(inv, "showton") == 1 ? ton(bd(inv, "ton")) : "", "carnum", i(inv, "carnum"),
                "notes", (notes + s(inv, "notes")).trim(), "orders", i(inv, "showlist") == 0 ? new JsonArray() : orders);
    }

    // ---------------------------------------------------------------- OSS path

    Object ossPath(Req r) {
        int type = r.num("type", 3);
        String path = (type == 3 ? "waybill" : "file" + type) + "/" + new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()) + "/";
        String filename = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        return obj("path", path, "filename", filename, "weburl", base + "/hyqccertificate/" + path + filename);
    }
}
