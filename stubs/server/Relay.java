// Part of the stand-in for the app's backend: the IM relay (im/login, im/send, im/poll) and the server's own custom messages.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Mailboxes of IM messages, polled by the IM stand-in (see /tmp/team/IM-RELAY.md). */
class Relay {
    private final BackendServer server;
    private final Map<String, List<Map<String, Object>>> boxes = new HashMap<>();
    private long seq;

    Relay(BackendServer server) { this.server = server; }

    /** Puts a message in the addressee's mailbox and returns it. */
    Map<String, Object> push(String from, String to, String type, String content) {
        seq++;
        Map<String, Object> m = Store.map("seq", seq, "msgId", "m" + seq + "-" + System.nanoTime(), "from", from, "to", to,
                "time", System.currentTimeMillis() / 1000, "type", type, "content", content);
        boxes.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
        return m;
    }

    /** A custom message {"type":code,"body":body}, as IMParseUtils reads it. */
    void custom(int from, Object to, String code, Object body) {
        push(String.valueOf(from), String.valueOf(to), "custom", BackendServer.GSON.toJson(Store.map("type", code, "body", body)));
    }

    void text(int from, int to, String text) { push(String.valueOf(from), String.valueOf(to), "text", text); }

    List<Map<String, Object>> poll(String me, long after) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : boxes.getOrDefault(me, new ArrayList<>()))
            if ((Long) m.get("seq") > after) l.add(m);
        return l;
    }

    Store.Member check(BackendServer.Req r) {
        Store.Member m = server.store.member(r.s("userId"));
        if (m == null || !m.userSig.equals(r.s("userSig"))) throw new BackendServer.ApiException(401, "IM登录已失效，请重新登录");
        m.lastOnline = System.currentTimeMillis();
        return m;
    }

    void register() {
        server.on("im/login", false, r -> { check(r); return null; });
        server.on("im/poll", false, r -> {
            Store.Member m = check(r);
            long after;
            try { after = Long.parseLong(r.s("after")); } catch (NumberFormatException e) { after = 0; }
            return poll(String.valueOf(m.id), after);
        });
        server.on("im/send", false, r -> {
            Store.Member m = check(r);
            Store.Member to = server.store.member(r.s("to"));
            if (to == null) throw BackendServer.fail("对方不存在");
            if (server.store.blacked(to.id, m.id)) throw BackendServer.fail("消息已发出，但被对方拒收了");
            String type = "custom".equals(r.s("type")) ? "custom" : "text";
            String content = r.p.getOrDefault("content", "");
            return push(String.valueOf(m.id), String.valueOf(to.id), type, content);
        });
    }
}
