package com.sollevex.mom;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollevex.mom.activity.ChatActivity;
import com.sollevex.mom.activity.MainActivity;
import com.sollevex.mom.util.IMParseUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Chat and call tests: the host plays the app's sounds, and the other member acts over HTTP (Peer). */
public abstract class ImTestBase extends AppTestBase {

    @Before
    public void hostPlaysSoundsAndUserGrants() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // One Application per process on a device; Robolectric makes one per test, so the parser must not keep an old one.
        try {
            java.lang.reflect.Field parser = IMParseUtils.class.getDeclaredField("instance");
            parser.setAccessible(true);
            parser.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the app in and waits until its IM client is online (a greeting from the peer has arrived). */
    Peer onlineWith(String mobile, String peerMobile) {
        String me = loginAs(mobile).getId();
        Peer peer = new Peer(peerMobile);
        peer.send(me, "text", "你好");
        waitUntil(() -> !TIMManager.getInstance().getConversationList().isEmpty());
        return peer;
    }

    ChatActivity chatWith(String id, String name) {
        ChatInfo info = new ChatInfo();
        info.setId(id);
        info.setChatName(name);
        return launch(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chat_info", info));
    }

    static void say(ChatActivity chat, String text) {
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        layout.getInputLayout().getInputText().setText(text);
        layout.getInputLayout().getSendButton().performClick();
    }

    static boolean hasText(View root, String text) {
        try {
            viewWithText(root, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** A chat text as the other member's app sends it: the custom JSON its ChatActivity builds. */
    static String chatMessage(String from, String nickname, String to, String text) {
        return "{\"data\":{\"msgType\":\"text\",\"content\":\"" + text + "\",\"time\":" + System.currentTimeMillis()
                + ",\"fromUser\":{\"memberId\":\"" + from + "\",\"nickname\":\"" + nickname + "\"},\"toUser\":{\"memberId\":\"" + to + "\"}}}";
    }

    /** The other member: logs in and calls the backend stand-in over HTTP, as its own app would. */
    class Peer {
        final String id;
        private String token, sig;

        Peer(String mobile) {
            api("sms-send?mobile=" + mobile + "&type=0");
            JsonObject me = api("member/login?mobile=" + mobile + "&code=" + server.smsCode(mobile)).getAsJsonObject("data");
            id = me.get("id").getAsString();
            token = me.get("token").getAsString();
            sig = me.get("userSig").getAsString();
        }

        /** An API call as this member; answers the envelope, failing on any other code than 200. */
        JsonObject api(String pathAndQuery) {
            JsonObject r = call("GET", pathAndQuery, null);
            if (r.get("code").getAsInt() != 200) {
                throw new AssertionError(pathAndQuery + ": " + r);
            }
            return r;
        }

        /** The code the server answers to a call as this member. */
        int code(String pathAndQuery) {
            return call("GET", pathAndQuery, null).get("code").getAsInt();
        }

        /** An IM message to a member: type "text", or "custom" with JSON content. */
        void send(String to, String type, String content) {
            signed("im/send?to=" + to + "&type=" + type, "content=" + enc(content));
        }

        /** Enters a call room as this member's TRTC client does: the app's client then hears of it. */
        void enterRoom(int roomId) {
            signed("trtc/enter?roomId=" + roomId, "");
        }

        /** Leaves a call room as this member's TRTC client does (a dropped connection, not a hang-up). */
        void exitRoom(int roomId) {
            signed("trtc/exit?roomId=" + roomId, "");
        }

        /** A POST to the IM or TRTC service, signed with this member's userSig. */
        private void signed(String pathAndQuery, String form) {
            JsonObject r = call("POST", pathAndQuery + "&userId=" + id + "&userSig=" + enc(sig), form);
            if (r.get("code").getAsInt() != 200) {
                throw new AssertionError(pathAndQuery + ": " + r);
            }
        }

        private JsonObject call(String method, String path, String form) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8088/" + path).openConnection();
                c.setRequestMethod(method);
                if (token != null) {
                    c.setRequestProperty("MID", id);
                    c.setRequestProperty("token", token);
                }
                if (form != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                try (InputStream in = c.getInputStream()) {
                    return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                }
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }

        private String enc(String s) {
            try {
                return URLEncoder.encode(s, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
    }
}
