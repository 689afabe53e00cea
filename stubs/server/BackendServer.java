// Part of the stand-in for the app's backend: the HTTP layer (envelope, auth, routing, object storage) and the Java API for tests.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: JDK HttpServer on 127.0.0.1, state in memory, fresh at every start.
 * Every answer is {"code":..,"msg":..,"data":..}: 200 success, 401 not logged in, 402 too few coins,
 * 500 any other failure with a Chinese message.
 */
public class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A failure answered in the envelope. */
    static class ApiException extends RuntimeException {
        final int code;
        ApiException(int code, String msg) { super(msg); this.code = code; }
    }

    static ApiException fail(String msg) { return new ApiException(500, msg); }

    /** One request: its parameters (query and url-encoded body) and the logged-in member, if any. */
    static class Req {
        final Map<String, String> p;
        final Store.Member me;
        final String token;
        Req(Map<String, String> p, Store.Member me, String token) { this.p = p; this.me = me; this.token = token; }

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        int i(String k) {
            try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; }
        }

        String need(String k, String msg) {
            if (s(k).isEmpty()) throw fail(msg);
            return s(k);
        }
    }

    interface Handler { Object handle(Req r); }

    private static class Route { final boolean auth; final Handler h; Route(boolean a, Handler h) { auth = a; this.h = h; } }

    final Store store;
    final Relay relay;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> answered = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        store = new Store(http.getAddress().getPort());
        relay = new Relay(this);
        AccountApi.register(this);
        SocialApi.register(this);
        MoneyApi.register(this);
        CallApi.register(this);
        relay.register();
        TrtcRooms.register(this);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server with fresh state; port 0 picks a free port (see {@link #port()}). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    /** How many answers the endpoint at this path has sent, for a caller that waits for an answer it cannot see. */
    public int answered(String path) { return answered.getOrDefault(path, 0); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        BackendServer s = start(port);
        System.out.println("[server] backend stand-in listening on http://127.0.0.1:" + s.port() + "/");
    }

    void on(String path, boolean auth, Handler h) { routes.put(path, new Route(auth, h)); }

    // ---------- HTTP ----------

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String bucket = bucketOfHost(ex.getRequestHeaders().getFirst("Host"));
            if (bucket != null) path = bucket + "/" + path;
            Route route = bucket == null ? routes.get(path) : null;
            if (route == null && "PUT".equals(method)) { putObject(ex, path); return; }
            if (route == null && ("GET".equals(method) || "HEAD".equals(method))) { getObject(ex, path); return; }
            if (route == null) { send(ex, 404, envelope(404, "接口不存在", null)); return; }
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded"))
                p.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            String answer;
            String token = ex.getRequestHeaders().getFirst("token");
            synchronized (store) {
                Store.Member me = member(ex.getRequestHeaders().getFirst("MID"), token);
                if (route.auth && me == null) {
                    answer = envelope(401, "登录已失效，请重新登录", null);
                } else {
                    if (me != null) me.lastOnline = System.currentTimeMillis();
                    try {
                        answer = envelope(200, "成功", route.h.handle(new Req(p, me, token)));
                    } catch (ApiException e) {
                        answer = envelope(e.code, e.getMessage(), null);
                    }
                }
            }
            send(ex, 200, answer);
            answered.merge(path, 1, Integer::sum);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, envelope(500, "服务器繁忙，请稍后再试", null));
        }
    }

    Store.Member member(String mid, String token) {
        if (mid == null || token == null) return null;
        Integer id = store.tokens.get(token.trim());
        return id != null && String.valueOf(id).equals(mid.trim()) ? store.member(id) : null;
    }

    static String envelope(int code, String msg, Object data) {
        Map<String, Object> m = Store.map("code", code, "msg", msg, "data", data);
        return GSON.toJson(m);
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    // ---------- object storage (the OSS SDK's PUT, and GET of what was stored) ----------

    /** Virtual-host style: Host "<bucket>.127.0.0.1:8088" or "<bucket>.localhost:8088". */
    static String bucketOfHost(String host) {
        if (host == null) return null;
        String h = host.replaceFirst(":\\d+$", "");
        for (String suffix : new String[]{".127.0.0.1", ".localhost"})
            if (h.endsWith(suffix) && h.length() > suffix.length()) return h.substring(0, h.length() - suffix.length());
        return null;
    }

    private void putObject(HttpExchange ex, String path) throws IOException {
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        store.put(path, bytes, type == null || type.isEmpty() ? Store.contentType(path) : type);
        try {
            StringBuilder etag = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) etag.append(String.format("%02X", b));
            ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        } catch (Exception ignored) {
        }
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()).toUpperCase());
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }

    private void getObject(HttpExchange ex, String path) throws IOException {
        Store.Obj o = store.object(path);
        if (o == null) {
            send(ex, 404, envelope(404, "文件不存在", null));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", o.type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(o.bytes.length));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, o.bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(o.bytes); }
    }

    // ---------- Java API for tests in the same JVM ----------

    /** The last SMS code sent to this mobile that has not been used yet, or null. */
    public String smsCode(String mobile) {
        synchronized (store) { return store.smsCodes.get(mobile); }
    }

    /** The id of the member with this mobile, or null. */
    public String memberIdByMobile(String mobile) {
        synchronized (store) {
            Store.Member m = store.byMobile(mobile);
            return m == null ? null : String.valueOf(m.id);
        }
    }

    public int coins(String memberId) {
        synchronized (store) { return need(memberId).coins; }
    }

    public void setCoins(String memberId, int coins) {
        synchronized (store) { need(memberId).coins = coins; }
    }

    /**
     * Reviews a certification that is waiting (status 1). pass: the member becomes an anchor.
     * Otherwise failedSteps (e.g. "3" or "1,3") are the steps to redo, remark the reason shown.
     */
    public void reviewApply(String memberId, boolean pass, String failedSteps, String remark) {
        synchronized (store) { AccountApi.review(this, need(memberId), pass, failedSteps, remark); }
    }

    /** Marks a pay order paid, adding its coins; false if unknown or already paid. */
    public boolean payOrder(String orderNo) {
        synchronized (store) { return MoneyApi.pay(store, orderNo); }
    }

    /** The number of the member's newest unpaid order, or null. */
    public String latestUnpaidOrder(String memberId) {
        synchronized (store) {
            for (int i = store.orders.size() - 1; i >= 0; i--) {
                Store.Order o = store.orders.get(i);
                if (!o.paid && String.valueOf(o.memberId).equals(memberId)) return o.no;
            }
            return null;
        }
    }

    /** What POST app/version answers: a newer versionCode starts the update; must 1 forces it. */
    public void setVersion(int versionCode, boolean must, String desc) {
        synchronized (store) {
            store.versionCode = versionCode;
            store.versionMust = must ? 1 : 0;
            if (desc != null) store.versionDesc = desc;
        }
    }

    /** Review mode (isVerify): the app hides prices and call buttons while it is on. */
    public void setReviewMode(boolean on) {
        synchronized (store) { store.versionVerify = on ? 1 : 0; }
    }

    /** Length of a billed call minute, for tests that don't want to wait a real minute. */
    public void setCallMinuteMillis(long ms) {
        synchronized (store) { store.minuteMs = ms; }
    }

    /** Sends an IM custom message {"type":type,"body":body} from the system account 10000. */
    public void sendCustom(String to, String type, Map<String, Object> body) {
        synchronized (store) { relay.custom(Store.SYSTEM, to, type, body); }
    }

    /** Sends the online-anchor recommendation (type 20) to a member. */
    public void pushOnlineAnchors(String to) {
        synchronized (store) {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Member a : store.anchors())
                if (store.available(a) && !String.valueOf(a.id).equals(to))
                    l.add(Store.map("memberId", a.id, "photo", a.photo, "nickname", a.nickname));
            relay.custom(Store.SYSTEM, to, "20", Store.map("onlineAnchorList", l));
        }
    }

    /** All IM messages addressed to a member so far (each a map as im/poll answers it). */
    public List<Map<String, Object>> messagesTo(String memberId) {
        synchronized (store) { return relay.poll(memberId, 0); }
    }

    private Store.Member need(String memberId) {
        Store.Member m = store.member(memberId);
        if (m == null) throw new IllegalArgumentException("no member " + memberId);
        return m;
    }
}
