// Part of the stand-in for the app's backend: video calls, rooms and their billing, evaluations, call records and the for-chat queue.
package server;

import static server.BackendServer.fail;
import static server.Store.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A call rings (IM 4) until the callee accepts (room created, IM 5 to the caller), refuses or the
 * caller cancels (IM 6 from a user, 7 from an anchor), or 60 s pass. In a room the paying member is
 * charged the price at the start of every minute (on online-verify and stop); when a minute can't be
 * paid the room closes (IM 8 and 9, 402 to the payer). IM 8 also warns once when less than a minute is left.
 */
class CallApi {
    static final long RING_MS = 60_000, ASKING_MS = 600_000;

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("live/apply-chat", true, r -> {
            Store.Member a = SocialApi.target(st, r.s("anchorId"), r.me);
            if (!a.anchor()) throw fail("对方还不是认证主播，无法发起视频通话");
            return ring(s, r.me, a, a, r.me, a.price);
        });
        s.on("live/anchor-apply-chat", true, r -> {
            if (!r.me.anchor()) throw fail("认证主播才能发起通话");
            Store.Member u = SocialApi.target(st, r.s("memberId"), r.me);
            return ring(s, r.me, u, r.me, u, r.me.price);
        });
        s.on("member/sking/chat/apply-chat", true, r -> {
            if (!r.me.anchor()) throw fail("认证主播才能发起通话");
            Store.Member u = SocialApi.target(st, r.s("memberId"), r.me);
            Store.Asking ask = asking(s, u.id);
            if (ask == null) throw fail("对方已取消求聊");
            int price;
            try { price = Integer.parseInt(ask.skingV); } catch (NumberFormatException e) { price = r.me.price; }
            return ring(s, r.me, u, r.me, u, price);
        });
        s.on("live/accept-chat", true, r -> accept(s, r.me, r.i("memberId")));
        s.on("member/sking/chat/anchorMemberChat", true, r -> accept(s, r.me, r.i("anchorId")));
        s.on("live/cancel-chat-member", true, r -> end(s, r.me.id, r.i("anchorId"), r.me.id, "6"));
        s.on("member/sking/chat/cancelChatMember", true, r -> {
            end(s, r.me.id, r.i("memberId"), r.me.id, "7");
            Store.Member u = st.member(r.s("memberId"));
            return u == null ? null : map("photo", u.photo, "nickname", u.nickname, "tips", "");
        });
        s.on("live/cancel-chat-anchor", true, r -> end(s, r.i("memberId"), r.me.id, r.me.id, "7"));
        s.on("member/sking/chat/cancelChatByToMember", true, r -> end(s, r.i("anchorId"), r.me.id, r.me.id, "6"));

        BackendServer.Handler verify = r -> {
            Store.Room room = room(st, r);
            if (room.closed) throw fail("通话已结束");
            if (!settle(s, room)) {
                if (room.payer == r.me.id) throw new BackendServer.ApiException(402, "金币不足，通话已结束");
                throw fail("对方金币不足，通话已结束");
            }
            return map("roomId", room.id, "minutes", room.paidMinutes);
        };
        s.on("live/online-verifyAnchor", true, verify);
        s.on("live/online-verifyMember", true, verify);
        BackendServer.Handler stop = r -> {
            Store.Room room = room(st, r);
            if (!room.closed && settle(s, room)) close(s, room, r.me.id);
            return null;
        };
        s.on("live/stop-chat-anchor", true, stop);
        s.on("live/stop-chat-member", true, stop);
        s.on("live-room/income", true, r -> {
            Store.Room room = room(st, r);
            return map("liveAmount", room.charged, "giftAmount", room.giftIncome, "signature", "");
        });
        s.on("live-room/page-query", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = st.rooms.size() - 1; i >= 0; i--) {
                Store.Room x = st.rooms.get(i);
                if (x.anchor != r.me.id && x.payer != r.me.id) continue;
                Store.Member o = st.member(x.anchor == r.me.id ? x.payer : x.anchor);
                l.add(map("memberId", String.valueOf(o.id), "photo", o.photo, "nickname", o.nickname, "createTime", x.start,
                        "durationTime", duration(x)));
            }
            return Store.page(l, r.i("pageIndex"), 20);
        });
        s.on("live-room/page-query-consumed", true, r -> {
            boolean earned = "2".equals(r.s("queryType"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = st.rooms.size() - 1; i >= 0; i--) {
                Store.Room x = st.rooms.get(i);
                if (!x.closed || (earned ? x.anchor : x.payer) != r.me.id || x.hidden.contains(r.me.id)) continue;
                Store.Member o = st.member(earned ? x.payer : x.anchor);
                l.add(map("photo", o.photo, "nickname", o.nickname, "durationTime", duration(x), "amount", x.charged,
                        "createTime", x.start, "memberId", o.id));
            }
            return Store.page(l, r.i("pageIndex"), 20);
        });
        s.on("live-room/remove-all", true, r -> {
            for (Store.Room x : st.rooms) if (x.closed && (x.anchor == r.me.id || x.payer == r.me.id)) x.hidden.add(r.me.id);
            return null;
        });

        s.on("anchor-evaluate/save", true, r -> {
            Store.Member a = SocialApi.target(st, r.s("anchorId"), r.me);
            if (!a.anchor()) throw fail("只能评价认证主播");
            int roomId = r.i("roomId");
            if (st.evals.stream().anyMatch(e -> e.roomId == roomId && roomId != 0 && e.memberId == r.me.id)) throw fail("您已经评价过了");
            Store.Eval e = new Store.Eval();
            e.anchorId = a.id; e.memberId = r.me.id; e.roomId = roomId; e.good = !"0".equals(r.s("type"));
            e.labels = AccountApi.ids(r.s("evaluateLabelId")); e.time = System.currentTimeMillis();
            st.evals.add(e);
            return null;
        });
        s.on("anchor-evaluate/page-query", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = st.evals.size() - 1; i >= 0; i--) {
                Store.Eval e = st.evals.get(i);
                if (e.anchorId != r.i("anchorId")) continue;
                Store.Member m = st.member(e.memberId);
                List<Map<String, Object>> tags = st.tags("evaluateLabel", e.labels);
                tags.addAll(st.tags("evaluateLabelBad", e.labels));
                l.add(map("photo", m.photo, "nickname", m.nickname, "evaluateLabelList", tags, "good", e.good, "createTime", e.time));
            }
            return Store.page(l, r.i("pageIndex"), 10);
        });

        // ---------- for-chat queue (求聊) ----------
        s.on("member/sking/chat/saveSkingChat", true, r -> {
            if (r.me.anchor()) throw fail("主播无需求聊");
            if (asking(s, r.me.id) != null) return map("status", 1);
            int price = r.i("skingV");
            if (price <= 0) throw fail("请选择通话价格");
            if (r.me.coins < price) throw new BackendServer.ApiException(402, "金币不足，请先充值");
            Store.Asking a = new Store.Asking();
            a.memberId = r.me.id; a.skingV = String.valueOf(price); a.time = System.currentTimeMillis();
            st.asking.add(a);
            notifyAnchors(s, "22", askingBean(st, a));
            notifyAnchors(s, "21", map("num", st.asking.size()));
            return map("status", 1);
        });
        s.on("member/sking/chat/userAskingStatus", true, r -> map("status", asking(s, r.me.id) != null ? 1 : 0));
        s.on("member/sking/chat/queryCount", true, r -> {
            asking(s, 0);
            return map("count", st.asking.size());
        });
        s.on("member/sking/chat/list", true, r -> {
            asking(s, 0);
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = st.asking.size() - 1; i >= 0; i--) l.add(askingBean(st, st.asking.get(i)));
            return Store.page(l, r.i("pageIndex"), 20);
        });
    }

    private static Store.Room room(Store st, BackendServer.Req r) {
        for (Store.Room x : st.rooms)
            if (x.id == r.i("roomId")) {
                if (x.anchor != r.me.id && x.payer != r.me.id) throw fail("你不在该通话中");
                return x;
            }
        throw fail("通话不存在");
    }

    private static int duration(Store.Room x) {
        return (int) (((x.closed ? x.end : System.currentTimeMillis()) - x.start) / 1000);
    }

    /** Drops calls that rang too long; returns the pending call between the two, or null. */
    private static Store.Call pending(Store st, int caller, int callee) {
        long now = System.currentTimeMillis();
        st.calls.removeIf(c -> now - c.time > RING_MS);
        for (Store.Call c : st.calls) if (c.caller == caller && c.callee == callee) return c;
        return null;
    }

    private static boolean ringing(Store st, int id) {
        pending(st, 0, 0);
        return st.calls.stream().anyMatch(c -> c.caller == id || c.callee == id);
    }

    private static Object ring(BackendServer s, Store.Member caller, Store.Member callee, Store.Member anchor, Store.Member payer,
                               int price) {
        Store st = s.store;
        if (st.blacked(callee.id, caller.id)) throw fail("对方已将你拉黑，无法发起通话");
        if (st.roomOf(caller.id) != null) throw fail("你正在通话中");
        st.calls.removeIf(c -> c.caller == caller.id);
        if (st.roomOf(callee.id) != null || ringing(st, callee.id)) throw fail("对方正在通话中，请稍后再试");
        if (anchor == callee) {
            if ("2".equals(anchor.anchorStatus)) throw fail("对方开启了勿扰模式，请稍后再试");
            if ("0".equals(anchor.anchorStatus)) throw fail("对方正忙，请稍后再试");
            if (!st.online(anchor)) throw fail("对方不在线，请稍后再试");
        }
        if (payer.coins < price) {
            if (payer == caller) throw new BackendServer.ApiException(402, "金币不足，请先充值");
            throw fail("对方金币不足，暂时无法接通");
        }
        Store.Call c = new Store.Call();
        c.caller = caller.id; c.callee = callee.id; c.anchor = anchor.id; c.payer = payer.id; c.price = price;
        c.time = System.currentTimeMillis();
        st.calls.add(c);
        s.relay.custom(caller.id, callee.id, "4", map("sender", caller.id, "nickname", caller.nickname, "photo", caller.photo,
                "price", price, "anchorId", anchor.id));
        return map("photo", callee.photo, "nickname", callee.nickname,
                "tips", payer == caller ? "通话" + price + "金币/分钟，接通后开始计费" : "正在等待对方接听");
    }

    private static Object accept(BackendServer s, Store.Member me, int callerId) {
        Store st = s.store;
        Store.Call c = pending(st, callerId, me.id);
        if (c == null) throw fail("对方已取消通话");
        st.calls.remove(c);
        Store.Member payer = st.member(c.payer);
        if (payer.coins < c.price) {
            s.relay.custom(me.id, callerId, payer == me ? "6" : "7", map("sender", me.id));
            if (payer == me) throw new BackendServer.ApiException(402, "金币不足，请先充值");
            throw fail("对方金币不足，通话无法接通");
        }
        Store.Room room = new Store.Room();
        room.id = st.id(); room.anchor = c.anchor; room.payer = c.payer; room.price = c.price; room.start = System.currentTimeMillis();
        st.rooms.add(room);
        settle(s, room);
        Store.Asking ask = asking(s, c.payer);
        if (ask != null) leaveQueue(s, ask);
        s.relay.custom(me.id, callerId, "5", map("roomId", room.id, "anchorId", room.anchor));
        return map("data", room.id);
    }

    /** Ends a ringing call (cancel by the caller or refusal by the callee) and tells the other side. */
    private static Object end(BackendServer s, int caller, int callee, int by, String code) {
        Store.Call c = pending(s.store, caller, callee);
        if (c == null) return null;
        s.store.calls.remove(c);
        if (by == callee && c.anchor == callee) s.store.member(callee).refused++;
        s.relay.custom(by, by == caller ? callee : caller, code, map("sender", by));
        return null;
    }

    /** Charges every started minute; false (and the room closed) when the payer can't pay one. */
    static boolean settle(BackendServer s, Store.Room room) {
        Store st = s.store;
        Store.Member payer = st.member(room.payer), anchor = st.member(room.anchor);
        int due = (int) ((System.currentTimeMillis() - room.start) / st.minuteMs) + 1;
        while (room.paidMinutes < due) {
            if (payer.coins < room.price) {
                if (!room.warned) s.relay.custom(Store.SYSTEM, payer.id, "8", map("roomId", room.id, "coins", payer.coins));
                close(s, room, Store.SYSTEM);
                return false;
            }
            payer.coins -= room.price;
            payer.wealth += room.price;
            anchor.integral += room.price;
            room.charged += room.price;
            room.paidMinutes++;
        }
        if (!room.warned && payer.coins < room.price) {
            room.warned = true;
            s.relay.custom(Store.SYSTEM, payer.id, "8", map("roomId", room.id, "coins", payer.coins));
        }
        return true;
    }

    /** Closes a room; IM 9 goes to the other side, or to both when the server closes it. */
    static void close(BackendServer s, Store.Room room, int by) {
        room.closed = true;
        room.end = System.currentTimeMillis();
        for (int id : new int[]{room.anchor, room.payer})
            if (id != by) s.relay.custom(by, id, "9", map("roomId", room.id));
    }

    // ---------- queue ----------

    /** Drops entries older than 10 minutes (telling the anchors); returns the member's entry or null. */
    private static Store.Asking asking(BackendServer s, int memberId) {
        long now = System.currentTimeMillis();
        for (Store.Asking a : new ArrayList<>(s.store.asking)) if (now - a.time > ASKING_MS) leaveQueue(s, a);
        for (Store.Asking a : s.store.asking) if (a.memberId == memberId) return a;
        return null;
    }

    private static void leaveQueue(BackendServer s, Store.Asking a) {
        s.store.asking.remove(a);
        notifyAnchors(s, "23", askingBean(s.store, a));
        notifyAnchors(s, "21", map("num", s.store.asking.size()));
    }

    private static Map<String, Object> askingBean(Store st, Store.Asking a) {
        Store.Member m = st.member(a.memberId);
        Map<String, Object> b = st.who(m);
        b.put("skingV", a.skingV);
        b.put("grade", String.valueOf(Store.grade(m.wealth)));
        return b;
    }

    private static void notifyAnchors(BackendServer s, String code, Map<String, Object> body) {
        for (Store.Member a : s.store.anchors()) s.relay.custom(Store.SYSTEM, a.id, code, body);
    }
}
