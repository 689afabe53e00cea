// Part of the stand-in for the app's backend: login, SMS codes, profile, certification, settings and dictionaries.
package server;

import static server.BackendServer.fail;
import static server.Store.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("sms-send", false, r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            // SmsCodeView completes at 4 characters, so codes have 4 digits.
            String code = String.format("%04d", RANDOM.nextInt(10000));
            st.smsCodes.put(mobile, code);
            st.smsTimes.put(mobile, System.currentTimeMillis());
            // The code is only printed to the console here, not sent as a text message.
            System.out.println("[server] SMS code for " + mobile + ": " + code);
            return map("mobile", mobile);
        });
        s.on("member/login", false, r -> {
            String mobile = r.s("mobile");
            checkCode(st, mobile, r.s("code"));
            Store.Member m = st.byMobile(mobile);
            if (m == null) {
                m = st.newMember();
                m.mobile = mobile;
            }
            return login(st, m, st.newToken(m));
        });
        s.on("member/wechat-login", false, r -> {
            String openid = r.need("openid", "微信授权失败，请重试");
            Store.Member m = null;
            for (Store.Member x : st.members.values()) if (openid.equals(x.openid)) m = x;
            if (m == null) {
                m = st.newMember();
                m.openid = openid;
                if (!r.s("nickname").isEmpty()) m.nickname = r.s("nickname");
                m.photo = r.s("photo");
                m.sex = "1".equals(r.s("gender")) ? "1" : "2";
                m.province = r.s("province");
                m.city = r.s("city");
            }
            return login(st, m, st.newToken(m));
        });
        // One-key login: the token stands for a session this server already knows.
        s.on("member/quickLogin", false, r -> {
            Integer id = st.tokens.get(r.s("token"));
            if (id == null) throw fail("一键登录失败，请使用验证码登录");
            Store.Member m = st.member(id);
            return login(st, m, st.newToken(m));
        });
        s.on("member/token-login", false, r -> {
            Store.Member m = s.member(r.s("MID"), r.s("token"));
            if (m == null) throw new BackendServer.ApiException(401, "登录已过期，请重新登录");
            m.lastOnline = System.currentTimeMillis();
            return login(st, m, r.s("token"));
        });
        s.on("member/register-personal", true, r -> {
            Store.Member m = r.me;
            String sex = r.s("sex");
            if (!sex.equals("1") && !sex.equals("2")) throw fail("请选择性别");
            m.sex = sex;
            if (!r.s("photo").isEmpty()) m.photo = r.s("photo");
            if (!r.s("nickname").isEmpty()) m.nickname = r.s("nickname");
            if ("0".equals(m.type)) m.type = "1";
            return login(st, m, r.token);
        });
        s.on("member/bind-mobile", true, r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            Store.Member other = st.byMobile(mobile);
            if (other != null && other != r.me) throw fail("该手机号已绑定其他账号");
            checkCode(st, mobile, r.s("code"));
            r.me.mobile = mobile;
            return null;
        });
        s.on("member/update-location", true, r -> {
            try {
                r.me.lat = Double.valueOf(r.s("latitude"));
                r.me.lng = Double.valueOf(r.s("longitude"));
            } catch (NumberFormatException e) {
                throw fail("定位信息无效");
            }
            if (!r.s("province").isEmpty() && r.me.province.isEmpty()) r.me.province = r.s("province");
            if (!r.s("city").isEmpty()) r.me.city = r.s("city");
            return null;
        });
        s.on("member-online/keep", true, r -> null);
        s.on("app/version", false, r -> map("versionCode", st.versionCode, "must", st.versionMust, "isVerify", st.versionVerify,
                "versionDesc", st.versionDesc, "downloadUrl", st.versionUrl));
        // These credentials are random strings made up here, not issued by an STS service.
        s.on("sts-cert", true, r -> map("accessKeyId", "STS.standin" + r.me.id, "accessKeySecret", UUID.randomUUID().toString(),
                "securityToken", UUID.randomUUID().toString().replace("-", ""), "expiration", System.currentTimeMillis() + 3600_000L));
        s.on("member/show-detail", true, r -> {
            Store.Member t = r.s("targetId").isEmpty() ? r.me : st.member(r.s("targetId"));
            if (t == null) throw fail("用户不存在");
            return detail(st, t, r.me);
        });
        s.on("member/update", true, r -> {
            update(r.me, r);
            return null;
        });
        s.on("member/apply", true, r -> apply(st, r));
        s.on("member/apply-status", true, r -> applyStatus(r.me.apply));
        s.on("system-dict/type", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Tag t : st.dicts.getOrDefault(r.s("type"), Collections.emptyList())) l.add(Store.tag(t));
            return l;
        });
        s.on("banner/all", true, r -> st.banners);
        s.on("h5/my-grade", true, r -> {
            Store.Member m = st.member(r.s("memberId"));
            if (m == null) m = r.me;
            int g = Store.grade(m.wealth);
            return map("grade", g, "wealth", m.wealth, "nextGradeWealth", Store.GRADE_WEALTH[Math.min(g + 1, 20)]);
        });
        s.on("vip-info/queryGrade", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (int g = 1; g <= 20; g++) l.add(map("grade", String.valueOf(g), "integral", String.valueOf(Store.GRADE_WEALTH[g])));
            return l;
        });
        s.on("live-price/list", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (int p : st.livePrices) l.add(map("price", String.valueOf(p), "selected", r.me.price == p));
            return l;
        });
        s.on("anchors/price", true, r -> {
            if (!r.me.anchor()) throw fail("认证主播才能设置通话价格");
            int price = r.i("price");
            if (Arrays.stream(st.livePrices).noneMatch(p -> p == price)) throw fail("请选择有效的通话价格");
            r.me.price = price;
            return null;
        });
        s.on("anchors/status", true, r -> {
            if (!r.me.anchor()) throw fail("认证主播才能设置状态");
            int status = r.i("status");
            if (status < 0 || status > 3 || r.s("status").isEmpty()) throw fail("状态无效");
            r.me.anchorStatus = String.valueOf(status);
            return map("status", status);
        });
    }

    /** LoginInfoBean: id, type ("0" profile to complete), userType ("2" anchor), token, userSig (IM). */
    static Map<String, Object> login(Store st, Store.Member m, String token) {
        return map("id", String.valueOf(m.id), "type", m.type, "userType", m.anchor() ? "2" : "1", "token", token,
                "userSig", m.userSig, "nickname", m.nickname, "photo", m.photo, "sex", m.sex, "mobile", m.mobile);
    }

    static void checkCode(Store st, String mobile, String code) {
        String want = st.smsCodes.get(mobile);
        if (want == null) throw fail("请先获取验证码");
        if (System.currentTimeMillis() - st.smsTimes.get(mobile) > 10 * 60_000L) throw fail("验证码已过期，请重新获取");
        if (!want.equals(code)) throw fail("验证码错误，请重新输入");
        st.smsCodes.remove(mobile);
    }

    /** The union of PersonalInfoBean and UserInfoBean; "status" is the certification status when looking at oneself. */
    static Map<String, Object> detail(Store st, Store.Member t, Store.Member me) {
        boolean self = t == me;
        int fans = 0, favorite = 0, voiceFav = 0, good = 0, bad = 0, answered = 0;
        for (Store.Member o : st.members.values()) {
            if (st.follows(o.id, t.id)) fans++;
            if (st.follows(t.id, o.id)) favorite++;
        }
        for (Store.Voice v : st.voices) if (v.likes.contains(t.id)) voiceFav++;
        for (Store.Eval e : st.evals) if (e.anchorId == t.id) { if (e.good) good++; else bad++; }
        for (Store.Room r : st.rooms) if (r.anchor == t.id) answered++;
        int calls = answered + t.refused;
        List<Map<String, Object>> photos = new ArrayList<>(), videos = new ArrayList<>();
        for (Store.Photo p : st.photosOf(t.id)) photos.add(st.photoBean(p));
        for (Store.Video v : st.videosOf(t.id)) videos.add(st.videoBean(v));
        return map("memberId", t.id, "id", t.id, "nickname", t.nickname, "photo", t.photo, "coverUrl", t.coverUrl,
                "signature", t.signature, "sex", t.sex, "birthday", t.birthday == 0 ? "" : String.valueOf(t.birthday),
                "constellation", t.constellation, "province", t.province, "nativeCity", t.nativeCity, "city", t.city,
                "height", t.height, "weight", t.weight, "hobbiesList", st.tags("hobbies", t.hobbies),
                "visualizeLabels", st.tags("visualizeLabel", t.labels), "photoVOList", photos, "videoDetailVOList", videos,
                "mobile", self ? t.mobile : "", "price", String.valueOf(t.price),
                "status", self ? (Object) t.apply.status : st.onlineStatus(t),
                "integral", self ? t.integral : 0, "money", self ? t.coins : 0, "fans", fans, "favorite", favorite,
                "voiceFavoriteTotal", String.valueOf(voiceFav), "type", t.anchor() ? "2" : t.type, "isVip", t.isVip,
                "dueTime", t.dueTime, "grade", String.valueOf(Store.grade(t.wealth)), "promotionShareVO", st.share(t),
                "location", st.priceText(t), "isFavorite", st.follows(me.id, t.id) ? "1" : "0",
                "answerRate", calls == 0 ? "100%" : (answered * 100 / calls) + "%",
                "goodEvaluateTotal", good, "badEvaluateTotal", bad, "age", st.age(t), "weChat", self ? t.weChat : "");
    }

    private static void update(Store.Member m, BackendServer.Req r) {
        if (!r.s("nickname").isEmpty()) m.nickname = r.s("nickname");
        if (!r.s("photo").isEmpty()) m.photo = r.s("photo");
        if (!r.s("coverUrl").isEmpty()) m.coverUrl = r.s("coverUrl");
        if (r.p.containsKey("signature")) m.signature = r.s("signature");
        if (!r.s("birthday").isEmpty()) m.birthday = millis(r.s("birthday"));
        if (!r.s("constellation").isEmpty()) m.constellation = r.s("constellation");
        if (!r.s("nativeProvince").isEmpty()) m.province = r.s("nativeProvince");
        if (!r.s("province").isEmpty()) m.province = r.s("province");
        if (!r.s("nativeCity").isEmpty()) m.nativeCity = r.s("nativeCity");
        if (!r.s("city").isEmpty()) m.city = r.s("city");
        if ("1".equals(r.s("sex")) || "2".equals(r.s("sex"))) m.sex = r.s("sex");
        if (r.i("height") > 0) m.height = r.i("height");
        if (r.i("weight") > 0) m.weight = r.i("weight");
        if (r.p.containsKey("hobbies")) m.hobbies = ids(r.s("hobbies"));
        if (r.p.containsKey("visualizeLabel")) m.labels = ids(r.s("visualizeLabel"));
        if (r.p.containsKey("weChat")) m.weChat = r.s("weChat");
    }

    static List<String> ids(String s) {
        List<String> l = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    private static long millis(String s) {
        try {
            return s.matches("\\d+") ? Long.parseLong(s) : new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime();
        } catch (Exception e) {
            throw fail("生日格式有误");
        }
    }

    /** Certification: steps 1..4 (info, mobile, cover/wall/video, real name). See server-notes.md. */
    private static Object apply(Store st, BackendServer.Req r) {
        Store.Member m = r.me;
        Store.Apply a = m.apply;
        if (a.status == 2) throw fail("您已通过主播认证");
        if (a.status == 1) throw fail("认证资料正在审核中，请耐心等待");
        int step = r.i("submitStep");
        switch (step) {
            case 1:
                r.need("nickname", "请填写昵称");
                if (!"1".equals(r.s("sex")) && !"2".equals(r.s("sex"))) throw fail("请选择性别");
                update(m, r);
                break;
            case 2:
                String mobile = r.s("mobile").isEmpty() ? r.s("telephone") : r.s("mobile");
                if (!mobile.isEmpty()) {
                    Store.Member other = st.byMobile(mobile);
                    if (other != null && other != m) throw fail("该手机号已绑定其他账号");
                    checkCode(st, mobile, r.s("code"));
                    m.mobile = mobile;
                } else if (m.mobile.isEmpty()) {
                    throw fail("请填写手机号");
                }
                break;
            case 3:
                a.coverUrl = r.need("coverUrl", "请上传封面");
                a.videoUrl = r.need("videoUrl", "请上传视频");
                List<String> wall = ids(r.s("backgroundWall"));
                if (wall.size() < 4) throw fail("请至少上传4张照片");
                a.wall = wall;
                break;
            case 4:
                a.realName = r.need("realName", "请填写真实姓名");
                String no = r.need("idcardNo", "请填写身份证号");
                if (!no.matches("\\d{15}|\\d{17}[\\dXx]")) throw fail("身份证号格式有误");
                a.idcardNo = no;
                a.idcardHandle = r.need("idcardHandle", "请上传手持身份证照片");
                a.idType = r.s("idType");
                break;
            default:
                throw fail("提交的认证步骤有误");
        }
        boolean resubmit = !a.failed.isEmpty();
        a.failed.remove(step);
        if (a.failed.isEmpty() && (step == 4 || resubmit)) {
            a.status = 1;
            a.submitStep = 4;
            a.verifyStep = "1,2,3,4";
        } else {
            a.status = 3;
            a.submitStep = a.failed.isEmpty() ? step + 1 : Collections.min(a.failed);
        }
        return null;
    }

    static Map<String, Object> applyStatus(Store.Apply a) {
        boolean ok3 = !a.failed.contains(3), ok4 = !a.failed.contains(4);
        List<Map<String, Object>> wall = new ArrayList<>();
        for (String p : a.wall) wall.add(map("photoPath", p, "verifyResult", ok3, "hideAuthStatus", false));
        return map("status", a.status, "submitStep", a.submitStep, "verifyStep", a.verifyStep, "coverUrl", a.coverUrl,
                "coverUrlResult", ok3, "videoUrl", a.videoUrl, "videoUrlResult", ok3, "realName", a.realName,
                "idType", a.idType, "idcardNo", a.idcardNo, "idcardFront", "", "idcardFrontResult", ok4, "idcardBack", "",
                "idcardBackResult", ok4, "idcardHandle", a.idcardHandle, "idcardHandleResult", ok4,
                "auditRemark", a.auditRemark, "backgroundWall", wall);
    }

    static void passApply(Store st, Store.Member m) {
        Store.Apply a = m.apply;
        a.status = 2;
        a.submitStep = 4;
        a.verifyStep = "0";
        a.failed.clear();
        a.auditRemark = "";
        m.type = "2";
        if (m.coverUrl.isEmpty()) m.coverUrl = a.coverUrl;
        for (String path : a.wall) {
            if (st.photos.stream().anyMatch(p -> p.memberId == m.id && p.path.equals(path))) continue;
            Store.Photo p = new Store.Photo();
            p.id = st.id(); p.memberId = m.id; p.path = path; p.time = System.currentTimeMillis();
            st.photos.add(p);
        }
    }

    static void review(BackendServer s, Store.Member m, boolean pass, String failedSteps, String remark) {
        Store.Apply a = m.apply;
        if (pass) {
            passApply(s.store, m);
            s.relay.text(Store.SYSTEM, m.id, "恭喜，您的主播认证已通过审核");
            return;
        }
        a.failed.clear();
        for (String x : ids(failedSteps == null || failedSteps.isEmpty() ? "1,2,3,4" : failedSteps)) a.failed.add(Integer.parseInt(x));
        a.status = 3;
        a.submitStep = Collections.min(a.failed);
        a.verifyStep = failedSteps == null || failedSteps.isEmpty() ? "1,2,3,4" : failedSteps;
        a.auditRemark = remark == null || remark.isEmpty() ? "资料不符合要求，请重新提交" : remark;
        s.relay.text(Store.SYSTEM, m.id, "很抱歉，您的主播认证未通过：" + a.auditRemark);
    }
}
