// Stand-in for the TRTC SDK's TRTCCloud (a device/media service), with no media: entering and exiting a room go to the
// backend stand-in's room list (POST trtc/enter and trtc/exit at api_base_url, signed with the IM userSig); while in a
// room a background thread polls trtc/poll about once a second and reports the other members entering (their video
// available) and leaving. Camera, microphone and remote video do nothing. Callbacks come on the main thread.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final OkHttpClient http = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    // enter and exit go out in the order they were called
    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "trtc-io");
        t.setDaemon(true);
        return t;
    });
    private TRTCCloudListener listener;
    private String baseUrl;
    private boolean inRoom;
    // "userId=..&userSig=..&roomId=.." of the room entered last
    private String room;
    // 每次进房、退房加一，旧的轮询线程看到后退出
    private volatile int session;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        int id = context.getResources().getIdentifier("api_base_url", "string", context.getPackageName());
        instance.baseUrl = id == 0 ? null : context.getString(id).replaceFirst("/*$", "/");
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        inRoom = true;
        final int s = ++session;
        final String q = room = "userId=" + enc(params.userId) + "&userSig=" + enc(params.userSig) + "&roomId=" + params.roomId;
        final long start = SystemClock.elapsedRealtime();
        io.execute(() -> {
            JsonObject r = call("trtc/enter?" + q, true);
            if (code(r) != 200) {
                // -3301: entering the room failed
                post(s, () -> listener.onError(-3301, r == null ? "TRTC server not reachable" : r.get("msg").getAsString(), null));
                return;
            }
            post(s, () -> listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start)));
            Thread poll = new Thread(() -> poll(s, q), "trtc-poll");
            poll.setDaemon(true);
            poll.start();
        });
    }

    /** onExitRoom(0) comes later on the main thread, never from inside this call. */
    public void exitRoom() {
        if (!inRoom) return;
        inRoom = false;
        session++;
        final String q = room;
        io.execute(() -> call("trtc/exit?" + q, true));
        main.post(() -> {
            if (listener != null) listener.onExitRoom(0);
        });
    }

    /** Until the session ends or the server says this member is not in the room: who else came and went. */
    private void poll(int s, String q) {
        Set<String> present = new HashSet<>();
        while (s == session) {
            JsonObject r = call("trtc/poll?" + q, false);
            if (r != null && code(r) != 200) return;
            if (r != null) {
                for (JsonElement e : r.getAsJsonArray("data")) {
                    String userId = e.getAsJsonObject().get("userId").getAsString();
                    if (e.getAsJsonObject().get("inRoom").getAsBoolean()) {
                        if (present.add(userId)) post(s, () -> {
                            listener.onRemoteUserEnterRoom(userId);
                            listener.onUserVideoAvailable(userId, true);
                        });
                    } else if (present.remove(userId)) {
                        post(s, () -> listener.onRemoteUserLeaveRoom(userId, 0));
                    }
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void post(int s, Runnable r) {
        main.post(() -> {
            if (s == session && listener != null) r.run();
        });
    }

    private JsonObject call(String path, boolean post) {
        if (baseUrl == null) return null;
        Request.Builder b = new Request.Builder().url(baseUrl + path);
        if (post) b.post(RequestBody.create(null, new byte[0]));
        try (Response r = http.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    private static int code(JsonObject r) {
        return r != null && r.has("code") ? r.get("code").getAsInt() : -1;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void startLocalAudio() {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void switchCamera() {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void setGSensorMode(int mode) {
    }
}
