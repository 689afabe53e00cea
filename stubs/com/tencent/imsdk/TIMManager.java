// Stand-in for the Tencent IM SDK's TIMManager (legacy TIM API): a small IM client over the backend
// stand-in's relay (POST im/login, GET im/poll about once a second, POST im/send), conversations in memory.
package com.tencent.imsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TIMManager {
    private static final String TAG = "TIMManager";
    private static final TIMManager instance = new TIMManager();

    /** Stand-in only: how the UI kit hears about the client; always called on the main thread. */
    public interface Listener {
        void onNewMessages(List<TIMMessage> msgs);

        void onRefresh();

        void onForceOffline();
    }

    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tim-io");
        t.setDaemon(true);
        return t;
    });
    private Context context;
    private Handler main;
    private Listener listener;
    private String baseUrl;
    // 会话属于哪个用户；换用户登录时清空
    private String userId, userSig;
    private boolean online;
    // 每次登录（或重新初始化）加一，旧的轮询线程看到后退出
    private volatile int session;
    // 已经处理过的最大 seq
    private long lastSeq;
    // 本次登录成功的时间（秒）；之前发来的信令按在线消息处理，不再投递
    private long onlineSince;

    public static TIMManager getInstance() {
        return instance;
    }

    /** Stand-in only: called by TUIKit.init; starts over with no session. */
    public void init(Context ctx, Listener l) {
        context = ctx.getApplicationContext();
        main = new Handler(Looper.getMainLooper());
        listener = l;
        int id = context.getResources().getIdentifier("api_base_url", "string", context.getPackageName());
        baseUrl = id == 0 ? null : context.getString(id);
        if (baseUrl != null && !baseUrl.endsWith("/")) baseUrl += "/";
        session++;
        online = false;
        userId = userSig = null;
        lastSeq = 0;
        conversations.clear();
    }

    /**
     * Stand-in only: POST im/login, then polls im/poll on a background thread. A new login ends the
     * previous session at once; conversations are kept only when the same user logs in again.
     */
    public void login(final String uid, final String sig, final TIMCallBack cb) {
        if (context == null || baseUrl == null) {
            cb.onError(6013, "IM not initialized or api_base_url missing");
            return;
        }
        final int s = ++session;
        online = false;
        io.execute(() -> {
            JsonObject r = call("POST", "im/login?" + auth(uid, sig), "");
            main.post(() -> {
                if (s != session) return;
                if (code(r) != 200) {
                    cb.onError(code(r), msg(r));
                    return;
                }
                if (!uid.equals(userId)) {
                    conversations.clear();
                    lastSeq = 0;
                    changed();
                }
                userId = uid;
                userSig = sig;
                online = true;
                onlineSince = System.currentTimeMillis() / 1000;
                startPolling(s, uid, sig, prefs().getLong("seq_" + uid, 0));
                cb.onSuccess();
            });
        });
    }

    /** Ends the session: polling stops and nothing more is delivered. */
    public void logout(TIMCallBack cb) {
        // Ends at once without a server call, while the IM SDK logs out through its server before
        // calling back.
        session++;
        online = false;
        userId = userSig = null;
        if (cb != null) cb.onSuccess();
    }

    public void doForeground(TIMCallBack cb) {
        if (cb != null) cb.onSuccess();
    }

    /**
     * Ignores the param and contacts no server, unlike the IM SDK, which reports the app going to
     * the background so offline pushes can start.
     */
    public void doBackground(TIMBackgroundParam param, TIMCallBack cb) {
        if (cb != null) cb.onSuccess();
    }

    // 离线推送 token：没有推送服务可交，只保存（可为 null）
    private volatile String offlinePushToken;

    /** Stand-in only: keeps the vendor push token (the relay has no offline push). */
    public void setOfflinePushToken(String token) {
        offlinePushToken = token;
    }

    public String getOfflinePushToken() {
        return offlinePushToken;
    }

    public List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + ":" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) {
            c = new TIMConversation(type, peer);
            conversations.put(key, c);
        }
        return c;
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        boolean removed = conversations.remove(type + ":" + peer) != null;
        if (removed) changed();
        return removed;
    }

    void changed() {
        if (listener != null) listener.onRefresh();
    }

    void send(final TIMConversation c, final TIMMessage m, final TIMValueCallBack<TIMMessage> cb) {
        if (!online) {
            cb.onError(6014, "not logged in");
            return;
        }
        if (m.getElementCount() == 0) {
            cb.onError(6017, "empty message");
            return;
        }
        // Only the first element is sent, a custom one as UTF-8 text; the IM SDK sends every
        // element of a message.
        TIMElem el = m.getElement(0);
        final boolean text = el instanceof TIMTextElem;
        final String content = text ? ((TIMTextElem) el).getText()
                : new String(((TIMCustomElem) el).getData(), StandardCharsets.UTF_8);
        final String uid = userId, sig = userSig;
        final int s = session;
        io.execute(() -> {
            JsonObject r = call("POST", "im/send?" + auth(uid, sig) + "&to=" + enc(c.getPeer())
                    + "&type=" + (text ? "text" : "custom"), "content=" + enc(content));
            main.post(() -> {
                if (code(r) != 200) {
                    cb.onError(code(r), msg(r));
                    return;
                }
                JsonObject d = r.get("data") != null && r.get("data").isJsonObject() ? r.getAsJsonObject("data") : new JsonObject();
                if (d.has("time")) m.time = d.get("time").getAsLong();
                m.sender = uid;
                m.self = true;
                if (s == session && !m.isSignal()) {
                    // A message joins the history only after the relay accepts it, whereas the IM
                    // SDK stores it at once and keeps it marked as failed if sending fails.
                    c.add(m);
                    changed();
                }
                cb.onSuccess(m);
            });
        });
    }

    private void startPolling(final int s, final String uid, final String sig, final long seen) {
        final long start = lastSeq;
        Thread t = new Thread(() -> {
            long after = start;
            boolean failing = false;
            while (s == session) {
                JsonObject r = call("GET", "im/poll?" + auth(uid, sig) + "&after=" + after, null);
                int code = code(r);
                if (code == 200 && r.get("data") != null && r.get("data").isJsonArray()) {
                    final JsonArray a = r.getAsJsonArray("data");
                    for (JsonElement e : a) after = Math.max(after, e.getAsJsonObject().get("seq").getAsLong());
                    if (a.size() > 0) main.post(() -> {
                        if (s == session) receive(a, seen);
                    });
                    failing = false;
                } else if (code == 401) {
                    main.post(() -> {
                        if (s != session) return;
                        session++;
                        online = false;
                        if (listener != null) listener.onForceOffline();
                    });
                    return;
                } else if (!failing) {
                    failing = true;
                    Log.w(TAG, "im/poll failed: " + code + " " + msg(r));
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "tim-poll");
        t.setDaemon(true);
        t.start();
    }

    /**
     * On the main thread. Messages up to seen were handled in an earlier run: kept as read history only.
     * Newer chat messages are new (unread, handed to the listener) even if they came while logged out;
     * a signal is handed on only if it was sent while this session was online (call requests go stale).
     */
    private void receive(JsonArray a, long seen) {
        List<TIMMessage> fresh = new ArrayList<>();
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            long seq = o.get("seq").getAsLong();
            if (seq <= lastSeq) continue;
            lastSeq = seq;
            TIMMessage m = new TIMMessage();
            m.self = false;
            m.sender = o.get("from").getAsString();
            m.time = o.has("time") ? o.get("time").getAsLong() : System.currentTimeMillis() / 1000;
            String content = o.has("content") && !o.get("content").isJsonNull() ? o.get("content").getAsString() : "";
            if ("text".equals(o.has("type") ? o.get("type").getAsString() : "")) {
                TIMTextElem t = new TIMTextElem();
                t.setText(content);
                m.addElement(t);
            } else {
                TIMCustomElem c = new TIMCustomElem();
                c.setData(content.getBytes(StandardCharsets.UTF_8));
                m.addElement(c);
            }
            if (m.isSignal()) {
                m.conversation = new TIMConversation(TIMConversationType.C2C, m.sender);
            } else {
                TIMConversation c = getConversation(TIMConversationType.C2C, m.sender);
                c.add(m);
                if (seq > seen) c.unread++;
            }
            if (seq > seen && (!m.isSignal() || m.time >= onlineSince)) fresh.add(m);
        }
        prefs().edit().putLong("seq_" + userId, lastSeq).apply();
        if (listener == null) return;
        if (fresh.isEmpty()) listener.onRefresh();
        else listener.onNewMessages(fresh);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("imsdk_stand_in", Context.MODE_PRIVATE);
    }

    private JsonObject call(String method, String path, String form) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(5000);
            c.setReadTimeout(15000);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
            if (in == null) return null;
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            in.close();
            JsonElement e = JsonParser.parseString(buf.toString("UTF-8"));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (c != null) c.disconnect();
        }
    }

    private static int code(JsonObject r) {
        return r != null && r.has("code") ? r.get("code").getAsInt() : -1;
    }

    private static String msg(JsonObject r) {
        if (r == null) return "IM server not reachable";
        return r.has("msg") && !r.get("msg").isJsonNull() ? r.get("msg").getAsString() : "";
    }

    private static String auth(String uid, String sig) {
        return "userId=" + enc(uid) + "&userSig=" + enc(sig);
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
