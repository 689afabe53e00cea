// Part of the stand-in for the app's backend: follows, search, lists, greets, blacklist, reports, photos, videos, comments, voices, ranks.
package server;

import static server.BackendServer.fail;
import static server.Store.map;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SocialApi {
    static final long GREET_COOLDOWN = 300_000;
    static final int VOICE_DAY_LIMIT = 3;

    static void register(BackendServer s) {
        Store st = s.store;

        // ---------- follows, search, lists ----------
        s.on("member-favorite/set", true, r -> {
            Store.Member t = target(st, r.s("anchorId"), r.me);
            String op = r.s("op");
            if (op.equals("1") || op.equals("add")) st.follows.add(r.me.id + ">" + t.id);
            else if (op.equals("0") || op.equals("del")) st.follows.remove(r.me.id + ">" + t.id);
            else throw fail("操作类型有误");
            return null;
        });
        s.on("member-favorite/page-query", true, r -> {
            boolean fans = "2".equals(r.s("type"));
            List<Store.Member> l = new ArrayList<>();
            for (String f : st.follows) {
                String[] ab = f.split(">");
                if (ab[fans ? 1 : 0].equals(String.valueOf(r.me.id))) l.add(st.member(ab[fans ? 0 : 1]));
            }
            return fansBeans(st, Store.page(l, r.i("pageIndex"), 20), r.me);
        });
        s.on("member/searchTipList", true, r -> {
            List<Store.Member> l = others(st, st.anchors(), r.me);
            l.sort(Comparator.comparingInt((Store.Member m) -> -fansOf(st, m)));
            return fansBeans(st, l.subList(0, Math.min(6, l.size())), r.me);
        });
        s.on("anchors/search", true, r -> {
            String k = r.need("keyWords", "请输入主播昵称或ID");
            List<Store.Member> l = new ArrayList<>();
            for (Store.Member m : others(st, st.anchors(), r.me))
                if (m.nickname.contains(k) || String.valueOf(m.id).equals(k)) l.add(m);
            return fansBeans(st, Store.page(l, r.i("pageIndex"), 20), r.me);
        });
        s.on("anchors/page-query", true, r -> {
            List<Store.Member> l = others(st, st.anchors(), r.me);
            l.sort(Comparator.comparing((Store.Member m) -> !st.available(m)));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Member m : Store.page(l, r.i("pageIndex"), 10)) {
                Map<String, Object> b = st.who(m);
                b.put("location", st.priceText(m));
                b.put("age", st.age(m));
                b.put("status", st.onlineStatus(m));
                out.add(b);
            }
            return out;
        });
        s.on("anchors/query-nearby", true, r -> {
            String sex = "0".equals(r.s("sex")) ? "1" : "1".equals(r.s("sex")) ? "2" : "";
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Member m : Store.page(nearby(st, r.me, sex), r.i("pageIndex"), 20)) {
                Map<String, Object> b = st.who(m);
                b.put("distance", distanceText(r.me, m));
                b.put("type", m.anchor() ? "2" : m.type);
                out.add(b);
            }
            return out;
        });
        s.on("member/greeted", true, r -> {
            long left = r.me.greetAt + GREET_COOLDOWN - System.currentTimeMillis();
            if (left > 0) throw fail("打招呼太频繁了，请" + (left / 1000 + 1) + "秒后再试");
            List<Store.Member> l = nearby(st, r.me, "");
            if (l.isEmpty()) throw fail("附近暂时没有可以打招呼的人");
            int n = 0;
            for (Store.Member m : l.subList(0, Math.min(5, l.size()))) {
                if (st.blacked(m.id, r.me.id)) continue;
                s.relay.text(r.me.id, m.id, "你好，很高兴认识你～");
                n++;
            }
            r.me.greetAt = System.currentTimeMillis();
            return map("count", n);
        });
        s.on("member/greetedStatus", true, r -> {
            long left = Math.max(0, r.me.greetAt + GREET_COOLDOWN - System.currentTimeMillis());
            return map("data", map("currentTime", (int) ((left + 999) / 1000), "totalTime", (int) (GREET_COOLDOWN / 1000)));
        });

        // ---------- blacklist, reports ----------
        s.on("blacklist", true, r -> {
            Store.Member t = target(st, r.s("blackMemberId"), r.me);
            st.blacks.add(r.me.id + ">" + t.id);
            return null;
        });
        s.on("blacklist/remove", true, r -> {
            if (!st.blacks.remove(r.me.id + ">" + r.s("blackId"))) throw fail("该用户不在黑名单中");
            return null;
        });
        s.on("blacklist/page-query", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String b : st.blacks) {
                String[] ab = b.split(">");
                if (!ab[0].equals(String.valueOf(r.me.id))) continue;
                Store.Member m = st.member(ab[1]);
                l.add(map("blackMemberId", m.id, "photo", m.photo, "nickname", m.nickname));
            }
            return Store.page(l, r.i("pageIndex"), 20);
        });
        s.on("blacklist/has-black", true, r -> map("data", st.blacked(r.me.id, r.i("blackMemberId")) ? 1 : 0));
        s.on("member-report", true, r -> {
            Store.Member t = target(st, r.s("reportMemberId"), r.me);
            st.reports.add(new String[]{String.valueOf(r.me.id), String.valueOf(t.id), r.s("operatorMobile"), r.s("reason")});
            return null;
        });

        // ---------- photos ----------
        s.on("member-photo/release", true, r -> {
            if (!r.me.anchor()) throw fail("认证用户才能发布图片");
            Store.Photo p = new Store.Photo();
            p.id = st.id(); p.memberId = r.me.id; p.path = r.need("photoPath", "请先上传照片");
            p.width = r.i("width"); p.height = r.i("height"); p.time = System.currentTimeMillis();
            st.photos.add(p);
            return st.photoBean(p);
        });
        s.on("member-photo/delete", true, r -> {
            if (!st.photos.removeIf(p -> p.id == r.i("id") && p.memberId == r.me.id)) throw fail("照片不存在或已删除");
            return null;
        });
        s.on("member-photo/page-query", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Photo p : st.photosOf(owner(st, r).id)) l.add(st.photoBean(p));
            return Store.page(l, r.i("pageIndex"), 30);
        });

        // ---------- videos, comments, likes ----------
        s.on("member-video/release", true, r -> {
            if (!r.me.anchor()) throw fail("认证主播才能发布视频");
            Store.Video v = new Store.Video();
            v.id = st.id(); v.memberId = r.me.id; v.path = r.need("videoPath", "请先上传视频");
            v.describe = r.s("describe"); v.city = r.s("city").isEmpty() ? r.me.city : r.s("city");
            v.time = System.currentTimeMillis();
            st.videos.add(v);
            return st.videoBean(v);
        });
        s.on("member-video/delete", true, r -> {
            if (!st.videos.removeIf(v -> v.id == r.i("videoId") && v.memberId == r.me.id)) throw fail("视频不存在或已删除");
            return null;
        });
        s.on("member-video/page-query", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Video v : st.videosOf(owner(st, r).id)) l.add(st.videoBean(v));
            return Store.page(l, r.i("pageIndex"), 20);
        });
        s.on("member-video/recommend", true, r -> {
            List<Store.Video> all = new ArrayList<>();
            for (int i = st.videos.size() - 1; i >= 0; i--)
                if (!st.blacked(r.me.id, st.videos.get(i).memberId)) all.add(st.videos.get(i));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Video v : Store.page(all, r.i("pageIndex"), 10)) {
                v.browse++;
                Store.Member m = st.member(v.memberId);
                long comments = st.comments.stream().filter(c -> c.videoId == v.id).count();
                out.add(map("id", v.id, "memberId", m.id, "videoPath", v.path, "photo", m.photo, "nickname", m.nickname,
                        "describe", v.describe, "city", v.city, "location", st.priceText(m), "status", st.online(m) ? 1 : 0,
                        "commentTotal", (int) comments, "likeTotal", v.likes.size(), "browseTotal", v.browse,
                        "isLike", v.likes.contains(r.me.id) ? 1 : 0, "isFavorite", st.follows(r.me.id, m.id) ? 1 : 0));
            }
            return out;
        });
        s.on("member-video/like", true, r -> {
            Store.Video v = st.videos.stream().filter(x -> x.id == r.i("videoId")).findFirst().orElseThrow(() -> fail("视频不存在或已删除"));
            like(st, v.likes, r.me, "1".equals(r.s("likeFlag")), v.memberId, v.id, 0);
            return map("likeTotal", v.likes.size());
        });
        s.on("member-video/comment/page-query", true, r -> {
            List<Store.Comment> roots = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                Store.Comment c = st.comments.get(i);
                if (c.videoId == r.i("videoId") && c.rootId == 0) roots.add(c);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Comment c : Store.page(roots, r.i("pageIndex"), 10)) out.add(comment(st, c, r.me));
            return out;
        });
        s.on("member-video/comment/release", true, r -> {
            String content = r.need("content", "评论内容不能为空");
            Store.Video v = st.videos.stream().filter(x -> x.id == r.i("videoId")).findFirst().orElseThrow(() -> fail("视频不存在或已删除"));
            Store.Comment c = new Store.Comment();
            c.id = st.id(); c.videoId = v.id; c.memberId = r.me.id; c.content = content; c.time = System.currentTimeMillis();
            st.comments.add(c);
            return comment(st, c, r.me);
        });
        s.on("member-video/comment/sub/page-query", true, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Comment c : Store.page(subs(st, r.i("rootCommentId")), r.i("pageIndex"), 5)) out.add(comment(st, c, r.me));
            return out;
        });
        s.on("member-video/comment/sub/release", true, r -> {
            String content = r.need("content", "回复内容不能为空");
            Store.Comment parent = findComment(st, r.i("parentCommentId"));
            Store.Comment c = new Store.Comment();
            c.id = st.id(); c.videoId = parent.videoId; c.memberId = r.me.id; c.content = content;
            c.rootId = parent.rootId == 0 ? parent.id : parent.rootId; c.parentId = parent.id; c.time = System.currentTimeMillis();
            st.comments.add(c);
            return comment(st, c, r.me);
        });
        s.on("member-video/comment/like", true, r -> {
            Store.Comment c = findComment(st, r.i("commentId"));
            like(st, c.likes, r.me, "1".equals(r.s("likeFlag")), c.memberId, c.videoId, c.id);
            return map("likeTotal", c.likes.size());
        });
        s.on("member-like/page-query", true, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = st.likeEvents.size() - 1; i >= 0; i--) {
                Store.LikeEvent e = st.likeEvents.get(i);
                if (ownerOf(st, e) != r.me.id) continue;
                Store.Member m = st.member(e.memberId);
                out.add(map("commentId", e.commentId, "likeMemberId", m.id, "createTime", e.time, "nickname", m.nickname,
                        "photo", m.photo, "videoPath", videoPath(st, e.videoId)));
            }
            return Store.page(out, r.i("pageIndex"), 20);
        });
        s.on("member-comment/page-query", true, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                Store.Comment c = st.comments.get(i);
                if (c.memberId == r.me.id) continue;
                int about = c.parentId == 0 ? videoOwner(st, c.videoId) : findComment(st, c.parentId).memberId;
                if (about != r.me.id) continue;
                Store.Member m = st.member(c.memberId);
                out.add(map("commentMemberId", m.id, "photo", m.photo, "nickname", m.nickname, "content", c.content,
                        "createTime", c.time, "videoPath", videoPath(st, c.videoId)));
            }
            return Store.page(out, r.i("pageIndex"), 20);
        });

        // ---------- voices ----------
        s.on("voice/pageQueryAll", true, r -> voices(st, r, v -> v.memberId != r.me.id && !st.blacked(r.me.id, v.memberId)));
        s.on("voice/pageQueryFavorite", true, r -> voices(st, r, v -> v.likes.contains(r.me.id)));
        s.on("voice/pageQueryRelease", true, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = st.voices.size() - 1; i >= 0; i--) {
                Store.Voice v = st.voices.get(i);
                if (v.memberId != r.me.id) continue;
                Map<String, Object> item = prompt(st, v.infoId);
                out.add(map("id", v.id, "title", item == null ? "" : item.get("title"), "content", item == null ? "" : item.get("content"),
                        "filePath", v.path, "duration", v.duration, "createTime", String.valueOf(v.time)));
            }
            return Store.page(out, r.i("pageIndex"), 20);
        });
        s.on("voice/like", true, r -> {
            Store.Voice v = voice(st, r.i("voiceId"));
            if (r.i("likeFlag") == 1) v.likes.add(r.me.id); else v.likes.remove(r.me.id);
            return null;
        });
        s.on("voice/browse", true, r -> { voice(st, r.i("voiceId")).browse++; return null; });
        s.on("voice/dayCount", true, r -> {
            int n = voicesToday(st, r.me);
            return map("data", n >= VOICE_DAY_LIMIT ? n : 0);
        });
        s.on("voice/release", true, r -> {
            if (voicesToday(st, r.me) >= VOICE_DAY_LIMIT) throw fail("今天的发布次数已用完，明天再来吧");
            if (r.i("duration") <= 0 || r.i("duration") > 60) throw fail("录音时长需在60秒以内");
            Store.Voice v = new Store.Voice();
            v.id = st.id(); v.memberId = r.me.id; v.path = r.need("filePath", "请先上传录音");
            v.duration = r.i("duration"); v.infoId = r.i("voiceInfoId"); v.time = System.currentTimeMillis();
            st.voices.add(v);
            return null;
        });
        s.on("voice/voiceInfoAll", true, r -> st.prompts);
        s.on("voice/delete", true, r -> {
            if (!st.voices.removeIf(v -> v.id == r.i("voiceId") && v.memberId == r.me.id)) throw fail("语音不存在或已删除");
            return null;
        });

        // ---------- ranks ----------
        s.on("member/anchorList", true, r -> {
            Map<Integer, Integer> gift = new HashMap<>(), live = new HashMap<>(), top = new HashMap<>();
            for (Store.GiftLog g : st.giftLogs) gift.merge(g.to, g.amount, Integer::sum);
            for (Store.Room x : st.rooms) live.merge(x.anchor, x.charged, Integer::sum);
            gift.forEach((k, v) -> top.merge(k, v, Integer::sum));
            live.forEach((k, v) -> top.merge(k, v, Integer::sum));
            return map("giftList", rank(st, gift, true), "topList", rank(st, top, true), "liveList", rank(st, live, true));
        });
        s.on("member/memberList", true, r -> {
            Map<Integer, Integer> gift = new HashMap<>(), live = new HashMap<>(), top = new HashMap<>();
            for (Store.GiftLog g : st.giftLogs) gift.merge(g.from, g.amount, Integer::sum);
            for (Store.Room x : st.rooms) live.merge(x.payer, x.charged, Integer::sum);
            for (Store.Member m : st.people()) if (m.wealth > 0) top.put(m.id, m.wealth);
            return map("giftList", rank(st, gift, false), "topList", rank(st, top, false), "liveList", rank(st, live, false));
        });
    }

    static Store.Member target(Store st, String id, Store.Member me) {
        Store.Member t = st.member(id);
        if (t == null) throw fail("用户不存在");
        if (t == me) throw fail("不能对自己进行此操作");
        return t;
    }

    private static Store.Member owner(Store st, BackendServer.Req r) {
        Store.Member m = st.member(r.s("memberId"));
        return m == null ? r.me : m;
    }

    private static List<Store.Member> others(Store st, List<Store.Member> l, Store.Member me) {
        List<Store.Member> out = new ArrayList<>();
        for (Store.Member m : l) if (m != me && !st.blacked(me.id, m.id)) out.add(m);
        return out;
    }

    private static int fansOf(Store st, Store.Member m) {
        int n = 0;
        for (String f : st.follows) if (f.endsWith(">" + m.id)) n++;
        return n;
    }

    private static List<Map<String, Object>> fansBeans(Store st, List<Store.Member> l, Store.Member me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Member m : l)
            out.add(map("memberId", m.id, "isFavorite", st.follows(me.id, m.id) ? 1 : 0, "nickname", m.nickname, "photo", m.photo,
                    "type", m.anchor() ? "2" : m.type));
        return out;
    }

    /** People with a known location, nearest first (sex "1"/"2" or "" for all). */
    static List<Store.Member> nearby(Store st, Store.Member me, String sex) {
        List<Store.Member> l = new ArrayList<>();
        for (Store.Member m : others(st, st.people(), me))
            if (m.lat != null && (sex.isEmpty() || sex.equals(m.sex))) l.add(m);
        if (me.lat != null) l.sort(Comparator.comparingDouble(m -> distance(me, m)));
        return l;
    }

    static double distance(Store.Member a, Store.Member b) {
        double r = Math.PI / 180, dLat = (b.lat - a.lat) * r, dLng = (b.lng - a.lng) * r;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a.lat * r) * Math.cos(b.lat * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371_000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static String distanceText(Store.Member me, Store.Member m) {
        if (me.lat == null) return "距离未知";
        double d = distance(me, m);
        return d < 1000 ? Math.max(10, (int) d) + "m" : String.format("%.1fkm", d / 1000);
    }

    private static void like(Store st, java.util.Set<Integer> likes, Store.Member me, boolean on, int owner, int videoId, int commentId) {
        if (on && likes.add(me.id) && owner != me.id) {
            Store.LikeEvent e = new Store.LikeEvent();
            e.memberId = me.id; e.videoId = videoId; e.commentId = commentId; e.time = System.currentTimeMillis();
            st.likeEvents.add(e);
        } else if (!on && likes.remove(me.id)) {
            st.likeEvents.removeIf(e -> e.memberId == me.id && e.videoId == videoId && e.commentId == commentId);
        }
    }

    private static int ownerOf(Store st, Store.LikeEvent e) {
        if (e.commentId == 0) return videoOwner(st, e.videoId);
        Store.Comment c = st.comments.stream().filter(x -> x.id == e.commentId).findFirst().orElse(null);
        return c == null ? 0 : c.memberId;
    }

    private static int videoOwner(Store st, int videoId) {
        return st.videos.stream().filter(v -> v.id == videoId).map(v -> v.memberId).findFirst().orElse(0);
    }

    private static String videoPath(Store st, int videoId) {
        return st.videos.stream().filter(v -> v.id == videoId).map(v -> v.path).findFirst().orElse("");
    }

    private static Store.Comment findComment(Store st, int id) {
        return st.comments.stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> fail("评论不存在或已删除"));
    }

    private static List<Store.Comment> subs(Store st, int rootId) {
        List<Store.Comment> l = new ArrayList<>();
        for (Store.Comment c : st.comments) if (c.rootId == rootId && rootId != 0) l.add(c);
        return l;
    }

    /** VideoCommentBean, or SubVideoCommentBean for a reply (root comments carry their first 5 replies). */
    private static Map<String, Object> comment(Store st, Store.Comment c, Store.Member me) {
        Store.Member m = st.member(c.memberId);
        List<Map<String, Object>> subList = new ArrayList<>();
        List<Store.Comment> subs = c.rootId == 0 ? subs(st, c.id) : new ArrayList<>();
        if (c.rootId == 0) for (Store.Comment x : Store.page(subs, 1, 5)) subList.add(comment(st, x, me));
        Map<String, Object> b = map("commentId", c.id, "commentMemberId", m.id, "commentMemberType", m.anchor() ? "2" : "1",
                "isVip", m.isVip, "isLike", c.likes.contains(me.id) ? 1 : 0, "likeTotal", c.likes.size(), "nickname", m.nickname,
                "photo", m.photo, "content", c.content, "createTime", c.time, "subCommentList", subList,
                "subCommentTotal", subs.size(), "subCommentPageIndex", 2, "rootCommentId", c.rootId == 0 ? c.id : c.rootId,
                "videoId", c.videoId);
        if (c.rootId != 0) {
            Store.Member pm = st.member(findComment(st, c.parentId).memberId);
            b.put("parentCommentId", c.parentId);
            b.put("parentCommentMemberId", pm.id);
            b.put("parentNickname", pm.nickname);
        }
        return b;
    }

    private static Store.Voice voice(Store st, int id) {
        return st.voices.stream().filter(v -> v.id == id).findFirst().orElseThrow(() -> fail("语音不存在或已删除"));
    }

    private static int voicesToday(Store st, Store.Member me) {
        String today = Store.day(System.currentTimeMillis());
        return (int) st.voices.stream().filter(v -> v.memberId == me.id && Store.day(v.time).equals(today)).count();
    }

    private static Map<String, Object> prompt(Store st, int id) {
        for (Map<String, Object> tag : st.prompts)
            for (Object o : (List<?>) tag.get("contentArray")) {
                @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) o;
                if (item.get("id").equals(id)) return item;
            }
        return null;
    }

    private static List<Map<String, Object>> voices(Store st, BackendServer.Req r, java.util.function.Predicate<Store.Voice> which) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = st.voices.size() - 1; i >= 0; i--) {
            Store.Voice v = st.voices.get(i);
            if (!which.test(v)) continue;
            Store.Member m = st.member(v.memberId);
            out.add(map("id", v.id, "memberId", m.id, "filePath", v.path, "photo", m.photo, "nickname", m.nickname,
                    "age", st.age(m), "sex", m.sex, "duration", v.duration, "createTime", String.valueOf(v.time), "status", 1,
                    "type", m.anchor() ? "2" : "1", "isLike", v.likes.contains(r.me.id) ? 1 : 0));
        }
        return Store.page(out, r.i("pageIndex"), 10);
    }

    private static List<Map<String, Object>> rank(Store st, Map<Integer, Integer> amounts, boolean anchors) {
        List<Map<String, Object>> out = new ArrayList<>();
        amounts.entrySet().stream().filter(e -> e.getValue() > 0).sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            Store.Member m = st.member(e.getKey());
            if (m != null && m.anchor() == anchors && out.size() < 20)
                out.add(map("memberId", m.id, "photo", m.photo, "nickname", m.nickname, "city", m.city));
        });
        return out;
    }
}
