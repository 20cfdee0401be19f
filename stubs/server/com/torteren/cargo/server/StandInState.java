// Stand-in for the app's backend (the real one can't be had): the in-memory state and its seed.
package com.torteren.cargo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Everything the stand-in holds: companies, employees, roles, menus, docks, goods names, ships and
 * people, source orders, waybills, invoices, account balances and flow, sessions and SMS codes,
 * uploaded objects. Entities are Gson JsonObjects whose keys are the app's bean fields; keys that
 * start with "_" are the server's own and never leave it. All access happens under the lock of this
 * object (the server serialises requests on it).
 */
public final class StandInState {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String[] WAYBILL_STATE = {"全部", "待接单", "待运输", "运输中", "待签收", "审核签收", "待付款", "审核付款",
            "已完成", "已拒单", "已过期", "已签收"};
    static final String[] UNIT = {"", "吨", "趟", "方", "件", "箱"};
    static final String[] TON_COUNT = {"", "按装货吨位", "按卸货吨位", "按装卸较小值"};
    static final String[] SOURCE_STATE = {"", "", "", "进行中", "已冻结", "已关闭", "已完成"};
    static final String[] INVOICE_STATE = {"", "申请中", "已开票", "", "已作废", "已驳回", "已撤回", "开票中"};
    static final String[] WAYBILL_INVOICE_STATE = {"未开票", "开票中", "已开票"};
    static final String[] UNLOAD_COMMAND_STATE = {"无卸货指令", "待确认", "已确认"};
    static final String[] PAY_TYPE = {"", "起航金", "预付款", "尾款"};
    static final String[] RECEIPT_TYPE = {"", "代收运费", "代收信息费"};
    static final BigDecimal TAX_RATE = new BigDecimal("0.09");
    static final String PAY_PASSWORD = "123456";

    final String base;
    public final List<JsonObject> companies = new ArrayList<>();
    public final List<JsonObject> employees = new ArrayList<>();
    public final List<JsonObject> roles = new ArrayList<>();
    public final List<JsonObject> ships = new ArrayList<>();
    public final List<JsonObject> captains = new ArrayList<>();
    public final List<JsonObject> persons = new ArrayList<>();
    public final List<JsonObject> sourceOrders = new ArrayList<>();
    public final List<JsonObject> waybills = new ArrayList<>();
    public final List<JsonObject> invoices = new ArrayList<>();
    public final List<JsonObject> flows = new ArrayList<>();
    public final JsonArray menus = new JsonArray();
    public final JsonArray docks = new JsonArray();
    public final JsonArray goods = new JsonArray();
    final Map<Integer, JsonObject> dockById = new HashMap<>();
    final Map<Integer, JsonObject> goodsById = new HashMap<>();
    final Map<String, JsonObject> menuById = new LinkedHashMap<>();
    /** company id -> {balance, frozen balance}. */
    public final Map<String, BigDecimal[]> balances = new HashMap<>();
    /** Fields /basic/appinit/init answers over its defaults (e.g. "tip": true offers the update at launch). */
    public final JsonObject appInit = new JsonObject();
    /** token (upk) -> employee id. */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    /** phone -> {code, expiry millis}. */
    final Map<String, String[]> codes = new HashMap<>();
    /** phone -> last code sent, kept after use for tests. */
    final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    /** uniquekey -> {phone, deviceno, millis}. */
    final Map<String, String[]> msgInits = new HashMap<>();
    /** "bucket/key" -> bytes of an uploaded object. */
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** QR image key -> the filter text it was made for. */
    final Map<String, String> qrFilters = new ConcurrentHashMap<>();
    private int seq = 100;

    StandInState(String base) {
        this.base = base;
        seed();
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return GSON.toJsonTree(v);
    }

    /** A JsonObject from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            o.add((String) kv[k], tree(kv[k + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object it : items) {
            a.add(tree(it));
        }
        return a;
    }

    static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object it : items) {
            a.add(tree(it));
        }
        return a;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        try {
            return new BigDecimal(s(o, k)).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    static BigDecimal bd(JsonObject o, String k) {
        try {
            return new BigDecimal(s(o, k));
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    static JsonArray list(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(k, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> r = new ArrayList<>();
        for (JsonElement e : list(o, k)) {
            r.add(e.getAsString());
        }
        return r;
    }

    /** A deep copy without the server's own "_" keys: what goes out to the app. */
    static JsonElement out(JsonElement e) {
        if (e == null) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonObject()) {
            JsonObject r = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    r.add(en.getKey(), out(en.getValue()));
                }
            }
            return r;
        }
        if (e.isJsonArray()) {
            JsonArray r = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                r.add(out(x));
            }
            return r;
        }
        return e;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String ton(BigDecimal v) {
        return v.setScale(3, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The first 8 digits of a date or time ("2024-05-01 08:00", "20240501"), for range checks. */
    static String day(String t) {
        String d = t == null ? "" : t.replaceAll("[^0-9]", "");
        return d.length() >= 8 ? d.substring(0, 8) : d;
    }

    synchronized String nextId(String prefix) {
        seq++;
        return prefix + new SimpleDateFormat("yyMMdd").format(new Date()) + seq;
    }

    static JsonObject byId(List<JsonObject> items, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject o : items) {
            if (id.equals(s(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    public JsonObject waybill(String id) {
        JsonObject w = byId(waybills, id);
        return w == null || w.has("_deleted") ? null : w;
    }

    public JsonObject sourceOrder(String id) {
        return byId(sourceOrders, id);
    }

    public JsonObject invoice(String id) {
        return byId(invoices, id);
    }

    public JsonObject employeeByPhone(String phone) {
        for (JsonObject e : employees) {
            if (phone != null && phone.equals(s(e, "phone")) && !e.has("_cancelled")) {
                return e;
            }
        }
        return null;
    }

    JsonObject company(String id) {
        return byId(companies, id);
    }

    JsonObject person(String skipperid) {
        return byId(persons, skipperid);
    }

    JsonObject personByPhone(String phone) {
        for (JsonObject p : persons) {
            if (s(p, "phone").equals(phone)) {
                return p;
            }
        }
        return null;
    }

    JsonObject taxsource(JsonObject company, int value) {
        for (JsonElement e : list(company, "taxsources")) {
            if (i(e.getAsJsonObject(), "value") == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        seedCompanies();
        seedMenus();
        seedRolesAndEmployees();
        seedDocksAndGoods();
        seedPeople();
        seedSourceOrders();
        seedWaybills();
        seedInvoices();
        seedFlow();
    }

    private JsonObject taxsourceItem(int value, String name, String fullname, int subject, String subjectstr, int invoiceline) {
        return obj("value", value, "name", name, "fullname", fullname, "sealimage", base + "/static/seal.png",
                "subject", subject, "subjectstr", subjectstr, "invoiceline", invoiceline);
    }

    private void seedCompanies() {
        companies.add(obj("id", "1001", "name", "青岛海晟货运有限公司", "creditcode", "91370200MA3C000001",
                "phone", "0532-80000001", "contractno", "HT-2024-0001", "buyname", "青岛海晟货运有限公司",
                "vat", 1, "taxsource", 1,
                "taxsources", arr(
                        taxsourceItem(1, "青岛税源地", "青岛港航供应链管理有限公司", 1, "青岛港航供应链", 1),
                        taxsourceItem(2, "日照税源地", "青岛港航供应链管理有限公司", 1, "青岛港航供应链", 2),
                        taxsourceItem(3, "连云港税源地", "连云港航运服务有限公司", 2, "连云港航运服务", 1)),
                "invoicebanks", arr(
                        obj("bank", "中国工商银行青岛市南支行", "bankaccount", "3803020109200000001"),
                        obj("bank", "中国建设银行青岛港支行", "bankaccount", "37150198000000000002")),
                "payaudit", 0, "canreceipt", 1,
                "_address", "山东省青岛市市南区香港中路1号 0532-80000001"));
        companies.add(obj("id", "1002", "name", "日照远航物流有限公司", "creditcode", "91371100MA3C000002",
                "phone", "0633-80000002", "contractno", "HT-2024-0002", "buyname", "日照远航物流有限公司",
                "vat", 1, "taxsource", 4,
                "taxsources", arr(taxsourceItem(4, "日照税源地", "日照港航供应链管理有限公司", 3, "日照港航供应链", 2)),
                "invoicebanks", arr(),
                "payaudit", 1, "canreceipt", 0,
                "_address", "山东省日照市东港区海滨二路2号 0633-80000002"));
        balances.put("1001", new BigDecimal[]{new BigDecimal("856320.50"), new BigDecimal("20000.00")});
        balances.put("1002", new BigDecimal[]{new BigDecimal("120000.00"), BigDecimal.ZERO});
    }

    private JsonObject menu(String id, String parid, String name, String address, int menutype, JsonObject... children) {
        JsonArray c = new JsonArray();
        for (JsonObject ch : children) {
            c.add(ch);
        }
        JsonObject m = obj("id", id, "name", name, "androidaddress", address, "appimg", "", "children", c,
                "isopen", 1, "menutype", menutype, "parid", parid, "state", 0, "systemtype", 2);
        menuById.put(id, m);
        return m;
    }

    private void seedMenus() {
        menus.add(menu("1", "0", "货源管理", "source_order", 1,
                menu("11", "1", "货源列表", "source_list", 2,
                        menu("111", "11", "发布货源", "publish_source", 3),
                        menu("112", "11", "派船", "dispatch_ship", 3)),
                menu("12", "1", "货源二维码", "source_qrcode", 2,
                        menu("121", "12", "保存二维码", "save_qrcode", 3))));
        menus.add(menu("2", "0", "运单管理", "waybill", 1,
                menu("21", "2", "运单列表", "waybill_list", 2,
                        menu("211", "21", "签收运单", "sign_waybill", 3),
                        menu("212", "21", "批量开票", "batch_invoice", 3)),
                menu("22", "2", "运单付款", "waybill_pay", 2,
                        menu("221", "22", "申请付款", "apply_pay", 3))));
        menus.add(menu("3", "0", "财务管理", "finance", 1,
                menu("31", "3", "资金账户", "finance_account_group", 2,
                        menu("311", "31", "资金账户", "finance_account", 3)),
                menu("32", "3", "开票记录", "record_group", 2,
                        menu("321", "32", "开票记录", "record", 3))));
        menus.add(menu("4", "0", "账号管理", "account", 1,
                menu("41", "4", "角色管理", "role_group", 2,
                        menu("411", "41", "角色管理", "employee_role", 3)),
                menu("42", "4", "子账号管理", "account_group", 2,
                        menu("421", "42", "子账号列表", "account_list", 3),
                        menu("422", "42", "分配角色", "config_account_role", 3))));
    }

    private void seedRolesAndEmployees() {
        List<String> all = new ArrayList<>(menuById.keySet());
        roles.add(obj("id", "R1", "name", "管理员", "introduce", "系统内置角色，拥有全部权限", "addtime", "2024-01-02 09:00:00",
                "companyid", "1001", "state", 0, "systemtype", 1, "type", 1, "_menuids", arr(all)));
        roles.add(obj("id", "R2", "name", "财务", "introduce", "查看资金账户与开票记录", "addtime", "2024-03-15 10:20:00",
                "companyid", "1001", "state", 0, "systemtype", 2, "type", 2,
                "_menuids", arr("3", "31", "311", "32", "321", "2", "21", "212")));
        roles.add(obj("id", "R3", "name", "管理员", "introduce", "系统内置角色，拥有全部权限", "addtime", "2024-01-02 09:00:00",
                "companyid", "1002", "state", 0, "systemtype", 1, "type", 1, "_menuids", arr(all)));
        employees.add(obj("id", "E1", "name", "张海涛", "phone", "13800000000", "verifystatestr", "已实名", "type", 1,
                "addtime", "2024-01-02 09:00:00", "state", 0, "_password", "abc12345", "_paypassword", PAY_PASSWORD,
                "_companies", arr("1001", "1002"), "_roles", arr()));
        employees.add(obj("id", "E2", "name", "李财务", "phone", "13900000001", "verifystatestr", "已实名", "type", 2,
                "addtime", "2024-03-16 14:00:00", "state", 0, "_password", "abc12345", "_paypassword", PAY_PASSWORD,
                "_companies", arr("1001"), "_roles", arr("R2")));
        employees.add(obj("id", "E3", "name", "王调度", "phone", "13900000002", "verifystatestr", "未实名", "type", 2,
                "addtime", "2024-04-01 08:30:00", "state", 1, "_password", "abc12345", "_paypassword", PAY_PASSWORD,
                "_companies", arr("1001"), "_roles", arr()));
    }

    private JsonObject province(int id, String name, String code, JsonObject... cities) {
        JsonArray c = new JsonArray();
        for (JsonObject ch : cities) {
            c.add(ch);
            for (JsonElement d : list(ch, "docks")) {
                JsonObject dock = d.getAsJsonObject();
                dock.addProperty("province", name);
                dock.addProperty("provincecode", code);
            }
        }
        return obj("id", id, "province", name, "provincecode", code, "cityvos", c);
    }

    private JsonObject city(int id, String name, String code, JsonObject... docksOfCity) {
        JsonArray d = new JsonArray();
        for (JsonObject dock : docksOfCity) {
            dock.addProperty("city", name);
            dock.addProperty("citycode", code);
            d.add(dock);
            dockById.put(i(dock, "id"), dock);
        }
        return obj("id", id, "city", name, "citycode", code, "docks", d);
    }

    private static JsonObject dock(int id, String address, double lat, double lng) {
        return obj("id", id, "address", address, "lat", lat, "lng", lng);
    }

    private JsonObject goodsItem(int id, int parid, String code, String name, JsonObject... children) {
        JsonArray c = new JsonArray();
        for (JsonObject ch : children) {
            c.add(ch);
        }
        JsonObject g = obj("id", id, "parid", parid, "cargocode", code, "name", name, "state", 0, "cargoes", c);
        goodsById.put(id, g);
        return g;
    }

    private void seedDocksAndGoods() {
        docks.add(province(37, "山东省", "370000",
                city(3702, "青岛市", "370200", dock(1, "青岛港前湾码头", 36.0161, 120.2054), dock(2, "青岛港董家口码头", 35.5978, 119.8112)),
                city(3711, "日照市", "371100", dock(3, "日照港石臼港区", 35.3875, 119.5567))));
        docks.add(province(32, "江苏省", "320000",
                city(3207, "连云港市", "320700", dock(4, "连云港港庙岭码头", 34.7456, 119.4412)),
                city(3206, "南通市", "320600", dock(5, "南通港狼山港区", 31.9712, 120.8965))));
        docks.add(province(31, "上海市", "310000",
                city(3101, "上海市", "310100", dock(6, "上海港罗泾港区", 31.4321, 121.4567))));
        goods.add(goodsItem(1, 0, "MT", "煤炭", goodsItem(101, 1, "MT01", "动力煤"), goodsItem(102, 1, "MT02", "焦煤")));
        goods.add(goodsItem(2, 0, "KS", "矿石", goodsItem(201, 2, "KS01", "铁矿石"), goodsItem(202, 2, "KS02", "铜矿石")));
        goods.add(goodsItem(3, 0, "LS", "粮食", goodsItem(301, 3, "LS01", "玉米"), goodsItem(302, 3, "LS02", "大豆")));
    }

    private void seedPeople() {
        persons.add(obj("id", "K01", "name", "王建国", "phone", "13700000001", "idcardno", "370202198001010011"));
        persons.add(obj("id", "K02", "name", "陈海", "phone", "13700000002", "idcardno", "320705198202020022"));
        persons.add(obj("id", "K03", "name", "刘洋", "phone", "13700000003", "idcardno", "330902198503030033"));
        persons.add(obj("id", "K11", "name", "赵大海", "phone", "13600000001", "idcardno", "370202199001010044"));
        persons.add(obj("id", "K12", "name", "钱小江", "phone", "13600000002", "idcardno", "370202199102020055"));
        persons.add(obj("id", "A01", "name", "孙代理", "phone", "13500000001", "idcardno", "370202198806060066"));
        persons.add(obj("id", "A02", "name", "周收款", "phone", "13500000002", "idcardno", "370202198707070077"));
        ships.add(obj("id", "S01", "name", "王建国", "shipname", "鲁青货1001", "shipno", "371001000001", "skipperid", "K01",
                "skippername", "王建国", "skipperphone", "13700000001", "captain", false, "iscaptain", false, "captainid", ""));
        ships.add(obj("id", "S02", "name", "陈海", "shipname", "苏连货2002", "shipno", "320702000002", "skipperid", "K02",
                "skippername", "陈海", "skipperphone", "13700000002", "captain", true, "iscaptain", true, "captainid", "CP01"));
        ships.add(obj("id", "S03", "name", "刘洋", "shipname", "浙舟货3003", "shipno", "330902000003", "skipperid", "K03",
                "skippername", "刘洋", "skipperphone", "13700000003", "captain", false, "iscaptain", false, "captainid", ""));
        captains.add(obj("id", "CP01", "captainname", "赵大海", "skipperid", "K11", "captainPhone", "13600000001"));
        captains.add(obj("id", "CP02", "captainname", "钱小江", "skipperid", "K12", "captainPhone", "13600000002"));
    }

    /** Fills the derived fields of a source order from its dock, goods and unit ids. */
    void fillSourceOrder(JsonObject so) {
        JsonObject sd = dockById.get(i(so, "startdockid"));
        JsonObject ud = dockById.get(i(so, "unloaddockid"));
        if (sd != null) {
            so.addProperty("startprovince", s(sd, "province"));
            so.addProperty("startcity", s(sd, "city"));
            so.addProperty("startaddress", s(sd, "address"));
        }
        if (ud != null) {
            so.addProperty("unloadprovince", s(ud, "province"));
            so.addProperty("unloadcity", s(ud, "city"));
            so.addProperty("unloadaddress", s(ud, "address"));
        }
        JsonObject g = goodsById.get(i(so, "nameid"));
        if (g != null) {
            JsonObject p = goodsById.get(i(g, "parid"));
            so.addProperty("parsourcename", p != null ? s(p, "name") : s(g, "name"));
            so.addProperty("chsourcename", s(g, "name"));
        }
        int units = i(so, "units");
        so.addProperty("unitsstr", units > 0 && units < UNIT.length ? UNIT[units] : "");
        int tct = i(so, "toncounttype");
        so.addProperty("toncounttypestr", tct > 0 && tct < TON_COUNT.length ? TON_COUNT[tct] : "");
        int lu = i(so, "loadunits");
        so.addProperty("loadunitsstr", lu > 0 && lu < UNIT.length ? UNIT[lu] : "");
        int st = i(so, "state");
        so.addProperty("statestr", st < SOURCE_STATE.length ? SOURCE_STATE[st] : "");
        so.addProperty("loadtimestr", s(so, "loadbegtime") + (s(so, "loadendtime").isEmpty() ? "" : " 至 " + s(so, "loadendtime")));
        so.addProperty("unloadtimestr", s(so, "unloadbegtime"));
        JsonObject c = company(s(so, "cargoid"));
        if (c != null) {
            so.addProperty("cargoname", s(c, "name"));
            so.addProperty("cargophone", s(c, "phone"));
            so.addProperty("cargocreditcode", s(c, "creditcode"));
            so.addProperty("companybuyname", s(c, "buyname"));
        }
    }

    JsonObject newSourceOrder(String id, String cid, int state, int startDock, int unloadDock, int nameid, double price,
                              int containtax, int units, int needship, int subject, int taxsource, String addtime) {
        JsonObject so = obj("id", id, "state", state, "startdockid", startDock, "unloaddockid", unloadDock,
                "startperson", "周装货", "startphone", "13300000001", "unloadperson", "吴收货", "unloadphone", "13300000002",
                "loadbegtime", "2024-05-01", "loadendtime", "2024-05-10", "unloadbegtime", "2024-05-15",
                "nameid", String.valueOf(nameid), "price", containtax == 1 ? Math.round(price / 1.09 * 100) / 100.0 : price,
                "containtaxprice", containtax == 1 ? price : 0, "units", units, "toncounttype", units <= 2 ? 1 : 0,
                "tonnage", 5000L, "loadunits", units == 2 ? 1 : units, "needship", needship, "surplusship", needship,
                "shipton", 0, "goodsprice", 800.0, "losspermill", 2, "lossweight", 0.0, "commissionrate", 2.0,
                "canscan", 1, "canreceipt", 1, "morereceipt", 0, "addtime", addtime, "cargoid", cid,
                "_containtax", containtax, "_subject", subject, "_taxsource", taxsource);
        fillSourceOrder(so);
        return so;
    }

    private void seedSourceOrders() {
        sourceOrders.add(newSourceOrder("SO240501001", "1001", 3, 1, 6, 101, 49.05, 1, 1, 15, 1, 1, "2024-05-01 08:00:00"));
        sourceOrders.add(newSourceOrder("SO240502002", "1001", 3, 3, 5, 201, 38.5, 0, 1, 10, 1, 1, "2024-05-02 09:30:00"));
        sourceOrders.add(newSourceOrder("SO240503003", "1001", 3, 4, 2, 301, 12000, 1, 2, 3, 2, 3, "2024-05-03 10:00:00"));
        sourceOrders.add(newSourceOrder("SO240420004", "1001", 4, 1, 5, 102, 42.0, 1, 1, 2, 1, 1, "2024-04-20 08:00:00"));
        sourceOrders.add(newSourceOrder("SO240410005", "1001", 5, 2, 6, 202, 55.0, 1, 1, 2, 1, 1, "2024-04-10 08:00:00"));
        sourceOrders.add(newSourceOrder("SO240401006", "1001", 6, 3, 6, 302, 30.0, 0, 1, 1, 1, 2, "2024-04-01 08:00:00"));
        sourceOrders.add(newSourceOrder("SO240505007", "1002", 3, 3, 1, 101, 36.0, 1, 1, 4, 3, 4, "2024-05-05 08:00:00"));
    }

    /** A new waybill for a source order and a ship, in the given state, with the order's fields copied. */
    JsonObject newWaybill(String id, JsonObject so, JsonObject ship, int state, String addtime) {
        JsonObject c = company(s(so, "cargoid"));
        int taxsource = i(so, "_taxsource");
        JsonObject ts = c == null ? null : taxsource(c, taxsource);
        JsonObject w = obj("id", id, "state", state, "sourceorderid", s(so, "id"),
                "contractno", c == null ? "" : s(c, "contractno"), "addtime", addtime,
                "receipttime", "", "loadtime", "", "loadtimestr", "", "unloadtime", "", "unloadtimestr", "",
                "signtime", "", "verifytime", "", "paytime", "", "applypaytime", "", "invoicetime", "",
                "loadbegtime", s(so, "loadbegtime"), "loadendtime", s(so, "loadendtime"));
        for (String k : new String[]{"startprovince", "startcity", "startaddress", "startperson", "startphone",
                "unloadprovince", "unloadcity", "unloadaddress", "unloadperson", "unloadphone", "parsourcename",
                "chsourcename", "goodsprice", "price", "containtaxprice", "unitsstr", "toncounttypestr", "loadunits",
                "loadunitsstr", "losspermill", "lossweight", "commissionrate", "morereceipt"}) {
            w.add(k, so.get(k) == null ? JsonNull.INSTANCE : so.get(k).deepCopy());
        }
        w.addProperty("units", s(so, "units"));
        w.addProperty("loadton", 0);
        w.addProperty("unloadton", 0);
        w.addProperty("settleton", 0);
        w.add("loadproofs", new JsonArray());
        w.add("unloadproofs", new JsonArray());
        w.addProperty("loadport", "");
        w.addProperty("unloadport", "");
        w.addProperty("gatherproof", 0);
        setShip(w, ship);
        w.addProperty("captainid", "");
        w.addProperty("captainname", "");
        w.addProperty("captainphone", "");
        w.addProperty("captainskipperid", "");
        setReceipt(w, "start", null, 0, 0, 0);
        setReceipt(w, "end", null, 0, 0, 0);
        w.addProperty("taxsource", taxsource);
        w.addProperty("taxsourcestr", ts == null ? "" : s(ts, "name"));
        w.addProperty("invoiceid", "");
        setInvoiceState(w, 0);
        setCommandState(w, 0);
        w.addProperty("rejectremarks", "");
        w.addProperty("limittype", 0);
        w.addProperty("alterorder", 0);
        w.addProperty("alterreceipt", 0);
        w.addProperty("payadvance", 0);
        w.addProperty("paystart", 0);
        w.addProperty("payend", 0);
        w.addProperty("oilrate", 0);
        w.addProperty("commissiontype", 1);
        w.addProperty("commissionretaintype", 0);
        w.addProperty("fuelcosts", 0);
        w.addProperty("paidcommission", 0);
        w.addProperty("paidfreight", 0);
        w.add("payrecords", new JsonArray());
        w.addProperty("_cid", s(so, "cargoid"));
        w.addProperty("_subject", i(so, "_subject"));
        w.addProperty("_nameid", i(so, "nameid"));
        w.addProperty("_startdockid", i(so, "startdockid"));
        w.addProperty("_unloaddockid", i(so, "unloaddockid"));
        w.addProperty("_containtax", i(so, "_containtax"));
        setState(w, state);
        recalc(w);
        return w;
    }

    void setShip(JsonObject w, JsonObject ship) {
        w.addProperty("shipid", s(ship, "id"));
        w.addProperty("shipname", s(ship, "shipname"));
        w.addProperty("shipno", s(ship, "shipno"));
        w.addProperty("skipperid", s(ship, "skipperid"));
        w.addProperty("skippername", s(ship, "skippername"));
        w.addProperty("skipperphone", s(ship, "skipperphone"));
        JsonObject p = person(s(ship, "skipperid"));
        w.addProperty("skipperidcardno", p == null ? "" : s(p, "idcardno"));
    }

    void setCaptain(JsonObject w, String skipperid) {
        JsonObject p = person(skipperid);
        if (p == null) {
            return;
        }
        String captainId = "";
        for (JsonObject c : captains) {
            if (skipperid.equals(s(c, "skipperid"))) {
                captainId = s(c, "id");
            }
        }
        w.addProperty("captainid", captainId);
        w.addProperty("captainname", s(p, "name"));
        w.addProperty("captainphone", s(p, "phone"));
        w.addProperty("captainskipperid", skipperid);
    }

    /** Flat start/end receipt (agent) fields of a waybill, as WaybillInfo holds them. */
    void setReceipt(JsonObject w, String side, String skipperid, double price, double rate, int type) {
        JsonObject p = skipperid == null ? null : person(skipperid);
        w.addProperty(side + "receiptskipperid", p == null ? "" : skipperid);
        w.addProperty(side + "receiptname", p == null ? "" : s(p, "name"));
        w.addProperty(side + "receiptphone", p == null ? "" : s(p, "phone"));
        w.addProperty(side + "receiptidcard", p == null ? "" : s(p, "idcardno"));
        w.addProperty(side + "receiptprice", p == null ? 0 : price);
        w.addProperty(side + "receiptrate", p == null ? 0 : rate);
        w.addProperty(side + "receipttype", p == null ? 0 : type);
        w.addProperty(side + "receipttypestr", p != null && type > 0 && type < RECEIPT_TYPE.length ? RECEIPT_TYPE[type] : "");
    }

    static void setState(JsonObject w, int state) {
        w.addProperty("state", state);
        w.addProperty("statestr", state >= 0 && state < WAYBILL_STATE.length ? WAYBILL_STATE[state] : "");
    }

    static void setInvoiceState(JsonObject w, int state) {
        w.addProperty("invoicestate", state);
        w.addProperty("invoicestatestr", WAYBILL_INVOICE_STATE[state]);
    }

    static void setCommandState(JsonObject w, int state) {
        w.addProperty("unloadcommandstate", state);
        w.addProperty("unloadcommandstatestr", UNLOAD_COMMAND_STATE[state]);
    }

    static void setInvoiceStatus(JsonObject inv, int state) {
        inv.addProperty("state", state);
        inv.addProperty("statestr", INVOICE_STATE[state]);
    }

    /** Freight total, commission and settled tonnage from the unit price and the tonnage so far. */
    static void recalc(JsonObject w) {
        BigDecimal load = bd(w, "loadton");
        BigDecimal unload = bd(w, "unloadton");
        BigDecimal settle = unload.signum() > 0 && load.signum() > 0 ? load.min(unload) : unload.signum() > 0 ? unload : load;
        w.addProperty("settleton", settle);
        BigDecimal unitPrice = bd(w, "containtaxprice").signum() > 0 ? bd(w, "containtaxprice") : bd(w, "price");
        BigDecimal freight = "2".equals(s(w, "units")) ? unitPrice : unitPrice.multiply(settle);
        freight = freight.setScale(2, RoundingMode.HALF_UP);
        w.addProperty("payamount", freight);
        w.addProperty("initpayamount", freight);
        BigDecimal commission = freight.multiply(bd(w, "commissionrate")).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        w.addProperty("commission", commission);
    }

    private static List<JsonElement> urls(String base, String... names) {
        List<JsonElement> r = new ArrayList<>();
        for (String n : names) {
            r.add(new JsonPrimitive(base + "/hyqccertificate/seed/" + n + ".jpg"));
        }
        return r;
    }

    private void loaded(JsonObject w, String ton, String time) {
        w.addProperty("receipttime", time.substring(0, 10) + " 07:00:00");
        w.addProperty("loadton", new BigDecimal(ton));
        w.addProperty("loadtime", time);
        w.addProperty("loadtimestr", time.substring(0, 16));
        JsonArray a = list(w, "loadproofs");
        for (JsonElement e : urls(base, "load_" + s(w, "id") + "_1", "load_" + s(w, "id") + "_2")) {
            a.add(e);
        }
        w.addProperty("loadport", base + "/hyqccertificate/seed/loadport_" + s(w, "id") + ".jpg");
        recalc(w);
    }

    private void unloaded(JsonObject w, String ton, String time, boolean proofs) {
        w.addProperty("unloadton", new BigDecimal(ton));
        w.addProperty("unloadtime", time);
        w.addProperty("unloadtimestr", time.substring(0, 16));
        if (proofs) {
            JsonArray a = list(w, "unloadproofs");
            for (JsonElement e : urls(base, "unload_" + s(w, "id") + "_1")) {
                a.add(e);
            }
            w.addProperty("unloadport", base + "/hyqccertificate/seed/unloadport_" + s(w, "id") + ".jpg");
        }
        recalc(w);
    }

    private void signed(JsonObject w, String time) {
        w.addProperty("signtime", time);
        w.addProperty("verifytime", time);
    }

    JsonObject payRecord(JsonObject w, int type, BigDecimal amount, String time, String receiptId) {
        JsonObject p = receiptId == null ? null : person(receiptId);
        JsonObject r = obj("id", nextId("PR"), "waybillid", s(w, "id"), "sourceid", s(w, "sourceorderid"), "type", type,
                "typestr", PAY_TYPE[type], "state", 1, "statestr", "已支付", "amount", money(amount), "addtime", time,
                "paytime", time, "receiptid", p == null ? "" : receiptId, "receiptname", p == null ? "" : s(p, "name"),
                "receiptphone", p == null ? "" : s(p, "phone"), "receiptidcardno", p == null ? "" : s(p, "idcardno"),
                "receiptamount", 0, "receiptprice", 0, "receiptrate", 0, "receipttype", 0, "receipttypestr", "");
        list(w, "payrecords").add(r);
        BigDecimal paid = bd(w, "paidfreight").add(amount);
        w.addProperty("paidfreight", paid);
        w.addProperty("paidcommission", bd(w, "commission").multiply(paid.min(bd(w, "payamount")))
                .divide(bd(w, "payamount").signum() > 0 ? bd(w, "payamount") : BigDecimal.ONE, 2, RoundingMode.HALF_UP));
        String key = type == 1 ? "paystart" : type == 2 ? "payadvance" : "payend";
        w.addProperty(key, bd(w, key).add(amount));
        return r;
    }

    private void seedWaybills() {
        JsonObject so1 = sourceOrder("SO240501001");
        JsonObject so2 = sourceOrder("SO240502002");
        JsonObject so3 = sourceOrder("SO240503003");
        JsonObject so7 = sourceOrder("SO240505007");
        JsonObject s1 = ships.get(0);
        JsonObject s2 = ships.get(1);
        JsonObject s3 = ships.get(2);

        waybills.add(newWaybill("YD2405010001", so1, s1, 1, "2024-05-01 09:00:00"));
        JsonObject w = newWaybill("YD2405010002", so1, s2, 2, "2024-05-01 09:10:00");
        w.addProperty("receipttime", "2024-05-01 12:00:00");
        setCaptain(w, "K11");
        setReceipt(w, "start", "A01", 0, 2, 1);
        waybills.add(w);

        w = newWaybill("YD2405020003", so2, s3, 3, "2024-05-02 10:00:00");
        loaded(w, "4980.500", "2024-05-03 08:30:00");
        setCommandState(w, 1);
        w.addProperty("limittype", 1); // its payment is overdue (pay limit); the other waybills are not
        w.addProperty("alterreceipt", 1); // unload side altered in transit: "确认改单" records the unloading
        waybills.add(w);

        w = newWaybill("YD2405020004", so2, s1, 3, "2024-05-02 10:10:00");
        loaded(w, "3200.000", "2024-05-03 09:00:00");
        w.addProperty("rejectremarks", "装货凭证不清晰，请重新上传");
        waybills.add(w);

        w = newWaybill("YD2405010005", so1, s3, 4, "2024-05-01 10:00:00");
        loaded(w, "5010.000", "2024-05-02 08:00:00");
        unloaded(w, "5002.300", "2024-05-06 16:00:00", true);
        setCommandState(w, 2);
        waybills.add(w);

        // two more with every proof in place, so that the batch sign has several to sign
        w = newWaybill("YD2405030022", so1, s1, 4, "2024-05-03 09:00:00");
        loaded(w, "4960.000", "2024-05-04 08:00:00");
        unloaded(w, "4952.500", "2024-05-08 10:00:00", true);
        setCommandState(w, 2);
        waybills.add(w);

        w = newWaybill("YD2405030023", so2, s2, 4, "2024-05-03 11:00:00");
        loaded(w, "3100.000", "2024-05-04 09:00:00");
        unloaded(w, "3096.000", "2024-05-08 14:00:00", true);
        setCommandState(w, 2);
        waybills.add(w);

        w = newWaybill("YD2405020006", so2, s2, 4, "2024-05-02 11:00:00");
        loaded(w, "2800.000", "2024-05-03 10:00:00");
        unloaded(w, "2795.000", "2024-05-07 15:00:00", false);
        waybills.add(w);

        w = newWaybill("YD2404280007", so1, s1, 5, "2024-04-28 09:00:00");
        loaded(w, "4500.000", "2024-04-29 08:00:00");
        unloaded(w, "4490.000", "2024-05-03 12:00:00", true);
        w.addProperty("signtime", "2024-05-04 09:00:00");
        waybills.add(w);

        w = newWaybill("YD2404250008", so1, s2, 6, "2024-04-25 09:00:00");
        loaded(w, "4600.000", "2024-04-26 08:00:00");
        unloaded(w, "4595.000", "2024-04-30 12:00:00", true);
        signed(w, "2024-05-01 09:00:00");
        payRecord(w, 1, new BigDecimal("20000.00"), "2024-04-26 12:00:00", null);
        waybills.add(w);

        w = newWaybill("YD2404200009", so1, s3, 7, "2024-04-20 09:00:00");
        loaded(w, "4700.000", "2024-04-21 08:00:00");
        unloaded(w, "4688.000", "2024-04-25 12:00:00", true);
        signed(w, "2024-04-26 09:00:00");
        w.addProperty("applypaytime", "2024-04-27 10:00:00");
        waybills.add(w);

        String[][] done = {
                {"YD2404150010", "0", ""}, {"YD2404150011", "0", ""}, {"YD2404100012", "2", "FP2404200002"},
                {"YD2404100013", "1", "FP2404250001"}, {"YD2404100014", "1", "FP2404260007"},
                {"YD2404050015", "0", ""}, {"YD2404050016", "0", ""}, {"YD2404050017", "0", ""}};
        for (int n = 0; n < done.length; n++) {
            w = newWaybill(done[n][0], n % 2 == 0 ? so1 : so2, ships.get(n % 3), 8, "2024-04-" + (10 + n) + " 09:00:00");
            loaded(w, (4000 + n * 100) + ".000", "2024-04-" + (11 + n) + " 08:00:00");
            unloaded(w, (3990 + n * 100) + ".000", "2024-04-" + (14 + n) + " 12:00:00", true);
            signed(w, "2024-04-" + (15 + n) + " 09:00:00");
            payRecord(w, 3, bd(w, "payamount"), "2024-04-" + (16 + n) + " 10:00:00", null);
            w.addProperty("paytime", "2024-04-" + (16 + n) + " 10:00:00");
            setInvoiceState(w, Integer.parseInt(done[n][1]));
            w.addProperty("invoiceid", done[n][2]);
            waybills.add(w);
        }
        w = newWaybill("YD2404300018", so3, s2, 8, "2024-04-30 09:00:00");
        loaded(w, "3000.000", "2024-05-01 08:00:00");
        unloaded(w, "2990.000", "2024-05-04 12:00:00", true);
        signed(w, "2024-05-05 09:00:00");
        payRecord(w, 3, bd(w, "payamount"), "2024-05-06 10:00:00", null);
        waybills.add(w);
        waybills.add(newWaybill("YD2404180019", so2, s3, 9, "2024-04-18 09:00:00"));
        waybills.add(newWaybill("YD2404120020", so1, s2, 10, "2024-04-12 09:00:00"));
        w = newWaybill("YD2405060021", so7, s1, 3, "2024-05-06 09:00:00");
        loaded(w, "3500.000", "2024-05-07 08:00:00");
        waybills.add(w);
        for (JsonObject so : sourceOrders) {
            refreshSourceCounts(so);
        }
    }

    /** surplusship and shipton of a source order from its live waybills. */
    void refreshSourceCounts(JsonObject so) {
        int used = 0;
        BigDecimal ton = BigDecimal.ZERO;
        for (JsonObject w : waybills) {
            if (s(so, "id").equals(s(w, "sourceorderid")) && !w.has("_deleted") && i(w, "state") != 9 && i(w, "state") != 10) {
                used++;
                ton = ton.add(bd(w, "loadton"));
            }
        }
        so.addProperty("surplusship", Math.max(0, i(so, "needship") - used));
        so.addProperty("shipton", ton);
    }

    /**
     * An invoice for waybills, with totals taken from them: the amount is each waybill's freight plus its
     * service fee (commission), the 开票金额 the app's application form shows for them.
     */
    JsonObject newInvoice(String id, JsonObject company, int taxsource, List<JsonObject> orders, int state, String addtime,
                          JsonObject form) {
        JsonObject ts = taxsource(company, taxsource);
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal ton = BigDecimal.ZERO;
        JsonArray os = new JsonArray();
        for (JsonObject w : orders) {
            amount = amount.add(bd(w, "payamount")).add(bd(w, "commission"));
            ton = ton.add(bd(w, "settleton"));
            os.add(obj("waybillorderid", s(w, "id"), "carnum", s(w, "shipname")));
        }
        int line = ts == null ? 1 : i(ts, "invoiceline");
        JsonObject inv = obj("id", id, "addtime", addtime, "invoicetime", "", "examineremarks", "",
                "companyname", ts == null ? "" : s(ts, "fullname"), "invoiceline", line,
                "invoicelinestr", line == 1 ? "电子发票" : "纸质发票", "invoicetypecode", line == 1 ? "026" : "004",
                "invoicenumber", "", "payamount", amount, "realamount", amount, "ton", ton, "carnum", orders.size(),
                "subject", ts == null ? 0 : i(ts, "subject"), "taxsource", taxsource, "showton", 1, "showlist", 1,
                "bank", "", "bankno", "", "clientname", s(company, "buyname"),
                "clientaddressphone", s(company, "_address"), "clienttaxcode", s(company, "creditcode"),
                "clientbankaccount", "", "notes", "", "type", line, "orders", os,
                "addresstype", 1, "unloadaddresstype", 1, "showbankaccounttype", 1, "showaddressteltype", 1,
                "consigneename", "", "consigneephone", "", "consigneeaddress", "", "consigneeemail", "",
                "_cid", s(company, "id"));
        if (form != null) {
            for (Map.Entry<String, JsonElement> e : form.entrySet()) {
                inv.add(e.getKey(), e.getValue());
            }
        }
        if (!s(inv, "bank").isEmpty()) {
            inv.addProperty("clientbankaccount", s(inv, "bank") + " " + s(inv, "bankno"));
        }
        setInvoiceStatus(inv, state);
        return inv;
    }

    private void seedInvoices() {
        JsonObject c = company("1001");
        Object[][] seed = {
                {"FP2404250001", "YD2404100013", 1, "2024-04-25 10:00:00"},
                {"FP2404260007", "YD2404100014", 7, "2024-04-26 10:00:00"},
                {"FP2404200002", "YD2404100012", 2, "2024-04-20 10:00:00"},
                {"FP2404180004", "YD2404050015", 4, "2024-04-18 10:00:00"},
                {"FP2404170005", "YD2404050016", 5, "2024-04-17 10:00:00"},
                {"FP2404160006", "YD2404050017", 6, "2024-04-16 10:00:00"}};
        for (Object[] row : seed) {
            List<JsonObject> orders = new ArrayList<>();
            orders.add(waybill((String) row[1]));
            JsonObject inv = newInvoice((String) row[0], c, 1, orders, (Integer) row[2], (String) row[3],
                    obj("consigneeemail", "finance@haisheng.example", "notes", "运输服务费"));
            int st = (Integer) row[2];
            if (st == 2 || st == 4) {
                inv.addProperty("invoicenumber", "2437200000001234567" + st);
                inv.addProperty("invoicetime", ((String) row[3]).substring(0, 10) + " 16:00:00");
            }
            if (st == 5) {
                inv.addProperty("examineremarks", "开票信息有误，请核对后重新申请");
            }
            invoices.add(inv);
        }
    }

    JsonObject addFlow(String cid, int subject, int businesstype, String typestr, int transactiontype, BigDecimal amount,
                       String time, JsonObject w, String remark1, String remark2) {
        BigDecimal[] bal = balances.get(cid);
        if (transactiontype == 1) {
            bal[0] = bal[0].add(amount);
        } else {
            bal[0] = bal[0].subtract(amount);
        }
        JsonObject f = obj("id", nextId("LS"), "businesstype", businesstype, "businesstypestr", typestr,
                "transactiontype", transactiontype, "amount", money(amount), "balance", money(bal[0]), "addtime", time,
                "waybillorderid", w == null ? "" : s(w, "id"), "remark1", remark1, "remark2", remark2,
                "price", w == null ? "" : s(w, "price"), "units", w == null ? 1 : i(w, "units"),
                "toncounttypestr", w == null ? "" : s(w, "toncounttypestr"), "paytime", time,
                "payamount", money(amount), "commission", w == null ? "0.00" : money(bd(w, "commission")),
                "totalamount", w == null ? money(amount) : money(bd(w, "payamount")),
                "signtime", w == null ? "" : s(w, "signtime"), "shippername", s(company(cid), "name"),
                "shipname", w == null ? "" : s(w, "shipname"), "drivername", w == null ? "" : s(w, "skippername"),
                "driverphone", w == null ? "" : s(w, "skipperphone"),
                "startaddress", w == null ? "" : s(w, "startcity") + s(w, "startaddress"),
                "startperson", w == null ? "" : s(w, "startperson"), "startphone", w == null ? "" : s(w, "startphone"),
                "unloadaddress", w == null ? "" : s(w, "unloadcity") + s(w, "unloadaddress"),
                "unloadperson", w == null ? "" : s(w, "unloadperson"), "unloadphone", w == null ? "" : s(w, "unloadphone"),
                "dispatchname", s(company(cid), "name"), "receiptname", w == null ? "" : s(w, "skippername"),
                "sourcename", w == null ? "" : s(w, "parsourcename") + "(" + s(w, "chsourcename") + ")",
                "_cid", cid, "_subject", subject);
        flows.add(0, f);
        return f;
    }

    private void seedFlow() {
        BigDecimal[] bal = balances.get("1001");
        BigDecimal target = bal[0];
        bal[0] = BigDecimal.ZERO;
        addFlow("1001", 1, 1, "充值", 1, new BigDecimal("1000000.00"), "2024-04-01 09:00:00", null, "银行转账充值", "");
        addFlow("1001", 1, 2, "运费支付", 2, new BigDecimal("20000.00"), "2024-04-26 12:00:00",
                waybill("YD2404250008"), "起航金", "");
        addFlow("1001", 1, 3, "服务费", 2, new BigDecimal("1200.00"), "2024-04-27 12:00:00", waybill("YD2404150010"),
                "平台服务费", "");
        addFlow("1001", 1, 4, "退款", 1, new BigDecimal("3500.00"), "2024-04-28 12:00:00", waybill("YD2404120020"),
                "运单过期退款", "");
        addFlow("1001", 2, 8, "账户转入", 1, new BigDecimal("50000.00"), "2024-04-29 12:00:00", null, "", "");
        BigDecimal spent = balances.get("1001")[0].subtract(target);
        addFlow("1001", 1, 2, "运费支付", 2, spent, "2024-05-06 10:00:00", waybill("YD2404150011"), "尾款", "");
        balances.get("1002")[0] = BigDecimal.ZERO;
        addFlow("1002", 3, 1, "充值", 1, new BigDecimal("120000.00"), "2024-04-01 09:00:00", null, "银行转账充值", "");
    }
}
