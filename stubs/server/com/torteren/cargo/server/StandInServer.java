// Stand-in for the app's backend (the real one can't be had): the HTTP server on 127.0.0.1:18080.
package com.torteren.cargo.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: form POSTs answered with the {retcode, retmsg, data} envelope (200 ok, 103
 * session invalid, 101 bad input), the static agreement and preview pages, the QR/advert/seal
 * images, the update package, the OSS STS token and an OSS-style object PUT/GET.
 * <p>
 * Use: {@code StandInServer.start()} (idempotent, port 18080 or -Dstandin.port), {@code stop()},
 * {@code reset()} (fresh seed), {@code lastCode(phone)} (last SMS code), {@code state()} (what it
 * holds), {@code userInfoJson(phone)} (a logged-in UserInfo for tests). Alone: {@code main()}.
 * Seed logins: 13800000000 / abc12345 (main account), 13900000001 / abc12345 (sub-account);
 * payment password 123456; one-tap token "onetap:&lt;phone&gt;".
 */
public final class StandInServer {
    public static final int DEFAULT_PORT = 18080;
    /** The newest app version /basic/appinit/upgrade offers (the app is 1.0.0, so tip is true). */
    public static volatile String latestVersion = System.getProperty("standin.appversion", "2.0.0");
    private static StandInServer instance;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final boolean quiet = Boolean.getBoolean("standin.quiet");
    private volatile StandInState state;
    private volatile StandInApi api;

    private StandInServer(int port) throws IOException {
        base = "http://127.0.0.1:" + port;
        seed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    private void seed() {
        StandInState s = new StandInState(base);
        api = new StandInApi(s);
        state = s;
    }

    /** Starts the stand-in on the default port (or -Dstandin.port), once; returns the running one. */
    public static synchronized StandInServer start() {
        return start(Integer.getInteger("standin.port", DEFAULT_PORT));
    }

    public static synchronized StandInServer start(int port) {
        if (instance == null) {
            try {
                instance = new StandInServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server cannot listen on 127.0.0.1:" + port, e);
            }
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance.pool.shutdownNow();
            instance = null;
        }
    }

    /** Drops every change and session: the seed again. */
    public static synchronized void reset() {
        start().seed();
    }

    public static StandInState state() {
        return start().state;
    }

    public static String baseUrl() {
        return start().base;
    }

    /** The last SMS code sent to a phone (kept after use), or null. */
    public static String lastCode(String phone) {
        return start().state.lastCodes.get(phone);
    }

    /** Logs a seeded or created account in without a password: the UserInfo JSON (with upk) the app stores. */
    public static String userInfoJson(String phone) {
        StandInServer s = start();
        synchronized (s.state) {
            JsonObject user = s.state.employeeByPhone(phone);
            if (user == null) {
                throw new IllegalArgumentException("no account " + phone);
            }
            return StandInState.GSON.toJson(s.api.login(user));
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", DEFAULT_PORT));
        System.out.println("[stand-in] listening on " + s.base + " (login 13800000000 / abc12345)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            StandInApi.Route route = api.routes.get(path);
            if (route != null) {
                api(ex, route, path);
            } else if ("PUT".equals(method)) {
                putObject(ex, objectKey(ex, path));
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                get(ex, path);
            } else {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8), null);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8), null);
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private void api(HttpExchange ex, StandInApi.Route route, String path) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        parseForm(new String(body(ex), StandardCharsets.UTF_8), params);
        StandInApi.Req req = new StandInApi.Req(params);
        JsonObject env = new JsonObject();
        StandInState s = state;
        StandInApi a = api;
        synchronized (s) {
            try {
                if (a.session(req) == null && route.session) {
                    env.addProperty("retcode", 103);
                    env.addProperty("retmsg", "登录已失效，请重新登录");
                } else {
                    Object data = route.handler.handle(req);
                    env.addProperty("retcode", 200);
                    env.addProperty("retmsg", "成功");
                    env.add("data", StandInState.out(StandInState.tree(data)));
                }
            } catch (StandInApi.Fail f) {
                env.addProperty("retcode", f.code);
                env.addProperty("retmsg", f.getMessage());
            } catch (StandInApi.Done d) {
                env.addProperty("retcode", 200);
                env.addProperty("retmsg", d.getMessage());
                env.addProperty("data", true);
            } catch (Exception e) {
                e.printStackTrace();
                env.addProperty("retcode", 500);
                env.addProperty("retmsg", "服务器错误：" + e);
            }
        }
        if (!quiet) {
            System.out.println("[stand-in] " + path + " -> " + env.get("retcode") + " " + env.get("retmsg").getAsString());
        }
        send(ex, 200, "application/json;charset=utf-8", StandInState.GSON.toJson(env).getBytes(StandardCharsets.UTF_8), null);
    }

    private void get(HttpExchange ex, String path) throws Exception {
        String html = null;
        if (path.startsWith("/agreement/cy/")) {
            html = StandInPages.agreement(path.substring("/agreement/cy/".length()));
        } else if (path.equals("/static/preview/index.html")) {
            html = StandInPages.preview();
        } else if (path.equals("/static/advert.html")) {
            html = StandInPages.advertPage();
        } else if (path.equals("/") || path.equals("/index.html")) {
            html = StandInPages.index(base);
        }
        if (html != null) {
            send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        if (path.equals("/static/advert.png")) {
            send(ex, 200, "image/png", StandInPages.advert(), null);
        } else if (path.equals("/static/seal.png")) {
            send(ex, 200, "image/png", StandInPages.seal(), null);
        } else if (path.startsWith("/qrcode/") && path.endsWith(".png")) {
            String filter = state.qrFilters.get(path.substring(8, path.length() - 4));
            if (filter == null) {
                notFound(ex);
            } else {
                send(ex, 200, "image/png", StandInPages.qr(filter), null);
            }
        } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", StandInPages.apk(latestVersion), null);
        } else if (path.equals("/oss/tokenn2")) {
            stsToken(ex);
        } else {
            getObject(ex, objectKey(ex, path));
        }
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
    }

    /** STS credentials as OSSAuthCredentialsProvider reads them, RSA-encrypted with the private key. */
    private void stsToken(HttpExchange ex) throws Exception {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject sts = new JsonObject();
        sts.addProperty("StatusCode", 200);
        sts.addProperty("AccessKeyId", "STS.standin" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        sts.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        sts.addProperty("SecurityToken", "CAIS" + UUID.randomUUID().toString().replace("-", ""));
        sts.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        String body = StandInCrypto.encryptPrivate(StandInState.GSON.toJson(sts));
        send(ex, 200, "text/plain;charset=utf-8", body.getBytes(StandardCharsets.UTF_8), null);
    }

    /**
     * "bucket/key" of the app's one bucket. The OSS SDK puts the bucket in the path for an IP
     * endpoint (/hyqccertificate/key); for a host name it treats as a CNAME, the path is the key.
     */
    private static String objectKey(HttpExchange ex, String path) {
        String key = path.startsWith("/") ? path.substring(1) : path;
        return key.startsWith("hyqccertificate/") ? key : "hyqccertificate/" + key;
    }

    private void putObject(HttpExchange ex, String key) throws Exception {
        if (key.endsWith("/")) {
            send(ex, 400, "application/xml", "<Error><Code>InvalidObjectName</Code></Error>".getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        byte[] data = body(ex);
        state.objects.put(key, data);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        state.objects.put(key + "\u0000type", (type == null ? "application/octet-stream" : type).getBytes(StandardCharsets.UTF_8));
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("ETag", "\"" + md5(data) + "\"");
        headers.put("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        headers.put("x-oss-hash-crc64ecma", Long.toUnsignedString(StandInCrypto.crc64(data)));
        send(ex, 200, null, new byte[0], headers);
    }

    private void getObject(HttpExchange ex, String key) throws Exception {
        byte[] data = state.objects.get(key);
        String type;
        if (data != null) {
            byte[] t = state.objects.get(key + "\u0000type");
            type = t == null ? "application/octet-stream" : new String(t, StandardCharsets.UTF_8);
        } else if (key.startsWith("hyqccertificate/seed/")) {
            data = StandInPages.photo(key);
            type = "image/png";
        } else {
            send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("ETag", "\"" + md5(data) + "\"");
        headers.put("x-oss-hash-crc64ecma", Long.toUnsignedString(StandInCrypto.crc64(data)));
        send(ex, 200, type, data, headers);
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
            b.append(String.format("%02X", x));
        }
        return b.toString();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, Map<String, String> headers)
            throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
