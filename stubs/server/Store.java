// Part of the stand-in for the app's backend: the in-memory state (members, media, logs, dictionaries) and its seed.
package server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Everything the server knows. Callers hold the Store's lock while they read or change it. */
class Store {
    static final int SYSTEM = 10000, SERVICE = 10001;
    static final String BUCKET = "live-jj";
    static final long ONLINE_MS = 120_000;

    static class Member {
        int id;
        String mobile = "", openid = "", nickname = "", photo = "", coverUrl = "", signature = "", sex = "2",
                constellation = "", province = "", city = "", nativeCity = "", weChat = "",
                type = "0", userSig = "", realName = "", alipay = "", anchorStatus = "1", isVip = "0", dueTime = "";
        long birthday, lastOnline, greetAt;
        int height, weight, price = 200, coins, integral, wealth, refused;
        boolean mockOnline;
        Double lat, lng;
        List<String> hobbies = new ArrayList<>(), labels = new ArrayList<>();
        final Apply apply = new Apply();

        boolean anchor() { return "2".equals(type); }
    }

    /** Anchor certification. status: 0 not reviewed, 1 reviewing, 2 passed, 3 failed / not certified. */
    static class Apply {
        int status = 3, submitStep = 0;
        String verifyStep = "", coverUrl = "", videoUrl = "", realName = "", idType = "", idcardNo = "", idcardHandle = "", auditRemark = "";
        List<String> wall = new ArrayList<>();
        Set<Integer> failed = new HashSet<>();
    }

    static class Obj { byte[] bytes; String type; Obj(byte[] b, String t) { bytes = b; type = t; } }
    static class Photo { int id, memberId, width, height; String path; long time; }
    static class Video { int id, memberId, browse; String path, describe = "", city = ""; long time; Set<Integer> likes = new HashSet<>(); }
    static class Comment { int id, videoId, memberId, rootId, parentId; String content; long time; Set<Integer> likes = new HashSet<>(); }
    static class LikeEvent { int memberId, videoId, commentId; long time; }
    static class Voice { int id, memberId, duration, infoId, browse; String path; long time; Set<Integer> likes = new HashSet<>(); }
    static class Gift { int id, price; String name, image, effects; }
    static class GiftLog { int id, from, to, giftId, number, amount, roomId; long time; Set<Integer> hidden = new HashSet<>(); }
    static class Pack { int id, money, goldCoin, donate; }
    static class Order { String no; int memberId, packId, money, coins; boolean paid; long time, paidTime; Set<Integer> hidden = new HashSet<>(); }
    static class Cash { int memberId; String amount, alipay, realName; long time; }
    static class Eval { int anchorId, memberId, roomId; boolean good; List<String> labels; long time; }
    static class Tag { String id, name, color; Tag(String i, String n, String c) { id = i; name = n; color = c; } }
    static class Call { int caller, callee, anchor, payer, price; long time; }
    static class Room {
        int id, anchor, payer, price, paidMinutes, charged, giftIncome;
        long start, end;
        boolean closed, warned;
        Set<Integer> hidden = new HashSet<>();
    }
    static class Asking { int memberId; String skingV; long time; }

    final String base;
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsTimes = new HashMap<>();
    final Map<String, Obj> objects = new ConcurrentHashMap<>();
    final Map<String, Obj> objectsByKey = new ConcurrentHashMap<>();
    final List<Photo> photos = new ArrayList<>();
    final List<Video> videos = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<LikeEvent> likeEvents = new ArrayList<>();
    final List<Voice> voices = new ArrayList<>();
    final Set<String> follows = new LinkedHashSet<>(), blacks = new LinkedHashSet<>();
    final List<String[]> reports = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final List<GiftLog> giftLogs = new ArrayList<>();
    final List<Pack> packs = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Cash> cashes = new ArrayList<>();
    final List<Eval> evals = new ArrayList<>();
    final List<Call> calls = new ArrayList<>();
    final List<Room> rooms = new ArrayList<>();
    final List<Asking> asking = new ArrayList<>();
    final Map<String, List<Tag>> dicts = new LinkedHashMap<>();
    final List<Map<String, Object>> banners = new ArrayList<>();
    final List<Map<String, Object>> prompts = new ArrayList<>();
    final int[] livePrices = {100, 200, 300, 500, 800, 1000};
    int versionCode = 1, versionMust = 0, versionVerify = 0;
    String versionDesc = "", versionUrl = "";
    long minuteMs = 60_000;
    int nextMember = 100001, nextId = 1;

    Store(int port) {
        base = "http://127.0.0.1:" + port + "/";
        seed();
    }

    // ---------- helpers ----------

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<T> page(List<T> all, int pageIndex, int size) {
        int from = (Math.max(pageIndex, 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String day(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }

    static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)); }

    int id() { return nextId++; }

    Member member(int id) { return members.get(id); }

    Member member(String id) {
        try { return members.get(Integer.parseInt(id.trim())); } catch (Exception e) { return null; }
    }

    Member byMobile(String mobile) {
        for (Member m : members.values()) if (mobile.equals(m.mobile)) return m;
        return null;
    }

    Member newMember() {
        Member m = new Member();
        m.id = nextMember++;
        m.userSig = UUID.randomUUID().toString().replace("-", "");
        m.nickname = "用户" + m.id;
        members.put(m.id, m);
        return m;
    }

    String newToken(Member m) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, m.id);
        m.lastOnline = System.currentTimeMillis();
        return t;
    }

    /** Ordinary people and anchors, not the two system accounts. */
    List<Member> people() {
        List<Member> l = new ArrayList<>();
        for (Member m : members.values()) if (m.id != SYSTEM && m.id != SERVICE) l.add(m);
        return l;
    }

    List<Member> anchors() {
        List<Member> l = new ArrayList<>();
        for (Member m : people()) if (m.anchor()) l.add(m);
        return l;
    }

    boolean follows(int a, int b) { return follows.contains(a + ">" + b); }

    boolean blacked(int owner, int target) { return blacks.contains(owner + ">" + target); }

    Room roomOf(int memberId) {
        for (Room r : rooms) if (!r.closed && (r.anchor == memberId || r.payer == memberId)) return r;
        return null;
    }

    /** "0" offline, "1"/"4" online, "2" do not disturb, "3" busy (OnlineStatus). */
    String onlineStatus(Member m) {
        if (roomOf(m.id) != null) return "3";
        if (m.anchor()) {
            if ("0".equals(m.anchorStatus)) return "3";
            if ("2".equals(m.anchorStatus)) return "2";
            if ("3".equals(m.anchorStatus)) return "0";
        }
        if (System.currentTimeMillis() - m.lastOnline < ONLINE_MS) return "4";
        return m.mockOnline ? "1" : "0";
    }

    boolean online(Member m) { return !"0".equals(onlineStatus(m)); }

    /** Online and free to take a call. */
    boolean available(Member m) { String s = onlineStatus(m); return s.equals("1") || s.equals("4"); }

    String priceText(Member m) { return m.anchor() ? m.price + "金币/分钟" : ""; }

    String age(Member m) {
        if (m.birthday == 0) return "";
        return String.valueOf((System.currentTimeMillis() - m.birthday) / (365L * 24 * 3600 * 1000));
    }

    static final int[] GRADE_WEALTH = new int[21];
    static { for (int g = 1; g <= 20; g++) GRADE_WEALTH[g] = (g - 1) * (g - 1) * 100; }

    static int grade(int wealth) {
        int g = 1;
        while (g < 20 && wealth >= GRADE_WEALTH[g + 1]) g++;
        return g;
    }

    List<Map<String, Object>> tags(String dict, List<String> ids) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Tag t : dicts.get(dict)) if (ids.contains(t.id)) l.add(tag(t));
        return l;
    }

    static Map<String, Object> tag(Tag t) { return map("id", t.id, "name", t.name, "color", t.color, "checked", false); }

    Map<String, Object> photoBean(Photo p) {
        return map("id", p.id, "photoPath", p.path, "isVerify", "1", "width", p.width, "height", p.height, "checked", false);
    }

    Map<String, Object> videoBean(Video v) {
        return map("id", v.id, "videoPath", v.path, "isVerify", "1", "likeTotal", v.likes.size(), "localPath", "", "checked", false);
    }

    List<Photo> photosOf(int memberId) {
        List<Photo> l = new ArrayList<>();
        for (Photo p : photos) if (p.memberId == memberId) l.add(p);
        return l;
    }

    List<Video> videosOf(int memberId) {
        List<Video> l = new ArrayList<>();
        for (int i = videos.size() - 1; i >= 0; i--) if (videos.get(i).memberId == memberId) l.add(videos.get(i));
        return l;
    }

    Map<String, Object> share(Member m) {
        return map("url", base + BUCKET + "/seed/share.html?inviter=" + m.id, "title", m.nickname + "邀请你一起来聊天",
                "subTitle", "视频交友，真人在线", "photo", m.photo);
    }

    /** Member id, nickname and photo: the part that many list beans share. */
    Map<String, Object> who(Member m) {
        return map("memberId", m.id, "nickname", m.nickname, "photo", m.photo, "city", m.city, "sex", m.sex);
    }

    // ---------- objects ----------

    String put(String path, byte[] bytes, String type) {
        Obj o = new Obj(bytes, type);
        objects.put(path, o);
        int slash = path.indexOf('/');
        if (slash > 0) objectsByKey.put(path.substring(slash + 1), o);
        return base + path;
    }

    Obj object(String path) {
        Obj o = objects.get(path);
        return o != null ? o : objectsByKey.get(path);
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".amr")) return "audio/amr";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        if (p.endsWith(".html")) return "text/html;charset=utf-8";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** A small solid PNG with a lighter square in the middle, written by hand (no AWT). */
    private String png(String name, int rgb) {
        int w = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean mid = x > 15 && x < 32 && y > 11 && y < 28;
                int c = mid ? 0xFFFFFF : rgb;
                raw.write(c >> 16 & 255); raw.write(c >> 8 & 255); raw.write(c & 255);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[8192];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return put(BUCKET + "/seed/" + name + ".png", out.toByteArray(), "image/png");
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    private String blob(String name, String head, String type) {
        byte[] b = Arrays.copyOf(head.getBytes(StandardCharsets.ISO_8859_1), 64);
        return put(BUCKET + "/seed/" + name, b, type);
    }

    private String page(String name, String title) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3></body></html>";
        return put(BUCKET + "/seed/" + name, html.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    // ---------- seed ----------

    private void seed() {
        long now = System.currentTimeMillis();
        Member sys = new Member();
        sys.id = SYSTEM; sys.nickname = "系统通知"; sys.type = "1"; sys.userSig = UUID.randomUUID().toString().replace("-", "");
        Member svc = new Member();
        svc.id = SERVICE; svc.nickname = "在线客服"; svc.type = "1"; svc.userSig = UUID.randomUUID().toString().replace("-", "");
        members.put(SYSTEM, sys);
        members.put(SERVICE, svc);
        sys.photo = png("system", 0x3F51B5);
        svc.photo = png("service", 0x009688);

        // Every hobby has a colour: the profile editor draws my saved hobbies in the colour given here.
        String[][] dict = {
                {"hobbies", "101", "旅行", "FF9800", "102", "美食", "E91E63", "103", "电影", "8BC34A", "104", "音乐", "3F51B5",
                        "105", "健身", "4CAF50", "106", "游戏", "673AB7", "107", "摄影", "795548", "108", "阅读", "607D8B"},
                {"visualizeLabel", "201", "甜美", "F06292", "202", "御姐", "9C27B0", "203", "清纯", "", "204", "阳光", "FFC107",
                        "205", "知性", "00BCD4", "206", "可爱", "FF5722"},
                {"evaluateLabel", "301", "声音好听", "E91E63", "302", "颜值高", "FF9800", "303", "很有耐心", "", "304", "聊得开心", "4CAF50"},
                {"evaluateLabelBad", "401", "态度冷淡", "9E9E9E", "402", "不说话", "", "403", "画面模糊", "607D8B"}};
        for (String[] d : dict) {
            List<Tag> l = new ArrayList<>();
            for (int i = 1; i < d.length; i += 3) l.add(new Tag(d[i], d[i + 1], d[i + 2]));
            dicts.put(d[0], l);
        }

        String[][] giftRows = {{"玫瑰", "10"}, {"棒棒糖", "20"}, {"爱心", "66"}, {"香吻", "99"}, {"跑车", "520"}, {"城堡", "1314"}};
        int[] giftColors = {0xE53935, 0xFF7043, 0xEC407A, 0xAB47BC, 0x1E88E5, 0xFDD835};
        for (int i = 0; i < giftRows.length; i++) {
            Gift g = new Gift();
            g.id = i + 1; g.name = giftRows[i][0]; g.price = Integer.parseInt(giftRows[i][1]);
            g.image = png("gift" + g.id, giftColors[i]);
            g.effects = blob("gift" + g.id + ".svga", "SVGA-PLACEHOLDER", "application/octet-stream");
            gifts.add(g);
        }
        int[][] packRows = {{6, 60, 0}, {30, 300, 10}, {98, 980, 50}, {298, 2980, 200}, {518, 5180, 500}};
        for (int i = 0; i < packRows.length; i++) {
            Pack p = new Pack();
            p.id = i + 1; p.money = packRows[i][0]; p.goldCoin = packRows[i][1]; p.donate = packRows[i][2];
            packs.add(p);
        }
        String[] bannerNames = {"新人福利", "充值有礼", "主播招募"};
        for (int i = 0; i < bannerNames.length; i++)
            banners.add(map("bannerUrl", png("banner" + (i + 1), 0x26A69A + i * 0x202020), "bannerName", bannerNames[i],
                    "jumpUrl", page("banner" + (i + 1) + ".html", bannerNames[i])));
        page("share.html", "邀请好友");
        versionUrl = blob("app-release.apk", "PK-PLACEHOLDER", "application/vnd.android.package-archive");
        versionDesc = "修复已知问题，提升稳定性";
        String[][] promptRows = {
                {"自我介绍", "1", "介绍一下自己", "大家好，我是一个爱笑的人，喜欢旅行和美食，希望在这里认识有趣的你。",
                        "2", "我的爱好", "闲暇的时候我喜欢听音乐、看电影，偶尔也会去健身房运动一下。"},
                {"情感语录", "3", "晚安", "今天也辛苦了，愿你有个好梦，明天醒来一切都好。",
                        "4", "想念", "有些人只是聊过几句，却总会在某个时刻突然想起。"},
                {"唱首歌", "5", "小情歌", "你知道就算大雨让这座城市颠倒，我会给你怀抱。",
                        "6", "晴天", "故事的小黄花，从出生那年就飘着。"}};
        for (String[] p : promptRows) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = 1; i < p.length; i += 3)
                items.add(map("id", Integer.parseInt(p[i]), "title", p[i + 1], "content", p[i + 2]));
            prompts.add(map("tag", p[0], "contentArray", items));
        }

        // anchors: nickname, mobile, city, province, price, sex, anchorStatus, mock online, lat, lng, colour
        Object[][] anchorRows = {
                {"小雨", "13800000001", "深圳", "广东", 200, "2", "1", true, 22.543, 114.058, 0xF48FB1},
                {"安琪", "13800000002", "广州", "广东", 300, "2", "1", true, 23.129, 113.264, 0xCE93D8},
                {"晓晓", "13800000003", "深圳", "广东", 200, "2", "1", true, 22.532, 113.930, 0x90CAF9},
                {"米娅", "13800000004", "北京", "北京", 500, "2", "2", false, 39.904, 116.407, 0xFFCC80},
                {"子涵", "13800000005", "成都", "四川", 100, "2", "3", false, 30.573, 104.066, 0xA5D6A7},
                {"阿杰", "13800000006", "杭州", "浙江", 200, "1", "1", true, 30.274, 120.155, 0x80DEEA}};
        String[] signatures = {"声音甜甜的，等你来聊", "喜欢旅行，也喜欢听你说话", "今天也要元气满满", "忙碌中，勿扰请留言", "晚上十点以后在线哦", "健身教练，陪你聊运动"};
        for (int i = 0; i < anchorRows.length; i++) {
            Object[] r = anchorRows[i];
            Member m = newMember();
            m.nickname = (String) r[0]; m.mobile = (String) r[1]; m.city = (String) r[2]; m.province = (String) r[3];
            m.nativeCity = m.city;
            m.price = (Integer) r[4]; m.sex = (String) r[5]; m.anchorStatus = (String) r[6]; m.mockOnline = (Boolean) r[7];
            m.lat = (Double) r[8]; m.lng = (Double) r[9];
            m.type = "2"; m.signature = signatures[i];
            m.birthday = now - (20L + i) * 365 * 24 * 3600 * 1000;
            m.constellation = "双子座"; m.height = 160 + i * 3; m.weight = 45 + i * 2;
            m.hobbies.addAll(Arrays.asList("10" + (1 + i % 8), "10" + (2 + i % 7)));
            m.labels.add("20" + (1 + i % 6));
            m.integral = 3000 + 1000 * i;
            m.photo = png("avatar" + m.id, (Integer) r[10]);
            m.coverUrl = png("cover" + m.id, ((Integer) r[10]) ^ 0x202020);
            m.apply.status = 2; m.apply.submitStep = 4; m.apply.verifyStep = "0";
            m.apply.coverUrl = m.coverUrl; m.apply.realName = "主播" + (i + 1); m.apply.idType = "1";
            for (int k = 1; k <= 3; k++) {
                Photo p = new Photo();
                p.id = id(); p.memberId = m.id; p.width = 480; p.height = 640; p.time = now - k * 3600_000L;
                p.path = png("photo" + m.id + "_" + k, ((Integer) r[10]) + k * 0x101010);
                photos.add(p);
                m.apply.wall.add(p.path);
            }
            Video v = new Video();
            v.id = id(); v.memberId = m.id; v.time = now - i * 7200_000L; v.city = m.city; v.browse = 20 + i * 7;
            v.path = blob("video" + m.id + ".mp4", "\0\0\0\u0018ftypmp42", "video/mp4");
            v.describe = new String[]{"今天的妆容怎么样", "周末去海边啦", "下班路上的晚霞", "新学的舞蹈", "一起来聊天吧", "健身打卡第30天"}[i];
            videos.add(v);
            m.apply.videoUrl = v.path;
            Voice vo = new Voice();
            vo.id = id(); vo.memberId = m.id; vo.duration = 8 + i; vo.infoId = 1 + i % 6; vo.time = now - (i + 1) * 86_400_000L;
            vo.path = blob("voice" + m.id + ".amr", "#!AMR\n", "audio/amr");
            voices.add(vo);
        }
        // ordinary members: nickname, mobile, city, sex, coins
        Object[][] userRows = {{"老王", "13900000001", "深圳", "1", 1000}, {"大卫", "13900000002", "广州", "1", 50}, {"小美", "13900000003", "上海", "2", 0}};
        for (int i = 0; i < userRows.length; i++) {
            Object[] r = userRows[i];
            Member m = newMember();
            m.nickname = (String) r[0]; m.mobile = (String) r[1]; m.city = (String) r[2]; m.sex = (String) r[3];
            m.coins = (Integer) r[4]; m.type = "1"; m.province = "广东";
            m.lat = 22.55 + i * 0.01; m.lng = 114.06 + i * 0.01;
            m.photo = png("avatar" + m.id, 0x78909C + i * 0x111111);
            m.signature = "认识你很高兴";
        }
        Member wang = byMobile("13900000001"), david = byMobile("13900000002");
        wang.wealth = 3000; wang.isVip = "1"; wang.dueTime = String.valueOf(now + 30L * 24 * 3600 * 1000);
        david.wealth = 400;
        int[][] follow = {{wang.id, 100001}, {wang.id, 100002}, {david.id, 100001}, {100001, wang.id}};
        for (int[] f : follow) follows.add(f[0] + ">" + f[1]);
        int[][] giftSeed = {{wang.id, 100001, 5, 1}, {wang.id, 100002, 3, 2}, {david.id, 100003, 1, 3}, {wang.id, 100003, 2, 1}};
        for (int[] g : giftSeed) {
            GiftLog l = new GiftLog();
            l.id = id(); l.from = g[0]; l.to = g[1]; l.giftId = g[2]; l.number = g[3];
            l.amount = gifts.get(g[2] - 1).price * g[3]; l.time = now - 86_400_000L + l.id * 60_000L;
            giftLogs.add(l);
        }
        Room r = new Room();
        r.id = id(); r.anchor = 100001; r.payer = wang.id; r.price = 200; r.paidMinutes = 3; r.charged = 600;
        r.start = now - 90_000_000L; r.end = r.start + 170_000; r.closed = true;
        rooms.add(r);
        Video first = videos.get(0);
        Comment c = new Comment();
        c.id = id(); c.videoId = first.id; c.memberId = wang.id; c.content = "好漂亮！"; c.time = now - 3_600_000L;
        comments.add(c);
        Comment reply = new Comment();
        reply.id = id(); reply.videoId = first.id; reply.memberId = first.memberId; reply.rootId = c.id; reply.parentId = c.id;
        reply.content = "谢谢你～"; reply.time = now - 3_000_000L;
        comments.add(reply);
        first.likes.add(wang.id);
        LikeEvent like = new LikeEvent();
        like.memberId = wang.id; like.videoId = first.id; like.time = now - 3_500_000L;
        likeEvents.add(like);
        voices.get(0).likes.add(wang.id);
    }
}
