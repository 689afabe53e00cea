// Part of the stand-in for the app's backend: gifts, pay orders, charge records, withdrawals and gift logs.
package server;

import static server.BackendServer.fail;
import static server.Store.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class MoneyApi {
    /** Integral per yuan when withdrawing. */
    static final int INTEGRAL_PER_YUAN = 10;

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("gift/query-all", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Gift g : st.gifts)
                l.add(map("id", g.id, "name", g.name, "imagePath", g.image, "price", g.price, "effects", g.effects, "checked", false));
            return l;
        });
        s.on("gift/give", true, r -> {
            Store.Member to = SocialApi.target(st, r.s("anchorId"), r.me);
            Store.Gift g = st.gifts.stream().filter(x -> x.id == r.i("giftId")).findFirst().orElseThrow(() -> fail("礼物不存在"));
            if (st.blacked(to.id, r.me.id)) throw fail("对方已将你拉黑，无法赠送礼物");
            int number = Math.max(1, r.i("number")), cost = g.price * number;
            if (r.me.coins < cost) throw new BackendServer.ApiException(402, "金币不足，请先充值");
            r.me.coins -= cost;
            r.me.wealth += cost;
            to.integral += cost;
            Store.GiftLog l = new Store.GiftLog();
            l.id = st.id(); l.from = r.me.id; l.to = to.id; l.giftId = g.id; l.number = number; l.amount = cost;
            l.roomId = r.i("roomId"); l.time = System.currentTimeMillis();
            st.giftLogs.add(l);
            for (Store.Room room : st.rooms) if (room.id == l.roomId && room.anchor == to.id) room.giftIncome += cost;
            s.relay.custom(r.me.id, to.id, "1", map("id", g.id, "name", g.name, "imagePath", g.image, "effects", g.effects,
                    "price", g.price, "number", number, "sender", r.me.id, "nickname", r.me.nickname, "photo", r.me.photo));
            return map("data", r.me.coins);
        });

        s.on("pay-order/exchange-list", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Pack p : st.packs)
                l.add(map("id", p.id, "money", p.money, "goldCoin", p.goldCoin, "donate", p.donate, "applePayId", "", "isSelect", false));
            return l;
        });
        s.on("pay-order/alipay-generate", true, r -> {
            Store.Order o = order(st, r);
            // The order string has a fixed app_id and no sign or sign_type field, unlike an order
            // string signed for the Alipay app-pay API, so it cannot start a real Alipay payment.
            return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + o.no + "&total_amount=" + o.money + ".00&subject="
                    + o.coins + "金币";
        });
        s.on("pay-order/wxPay-generate", true, r -> {
            Store.Order o = order(st, r);
            // The appid and partnerid are fixed, the prepayid is built from the order number, and
            // sign is empty, whereas the WeChat Pay app SDK expects a prepay id issued by WeChat
            // and a merchant signature, so these parameters cannot complete a real payment.
            return map("appid", "wx-standin", "partnerid", "standin", "prepayid", "wx" + o.no, "packageValue", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(o.time / 1000),
                    "sign", "", "orderNo", o.no);
        });
        s.on("pay-order/page-query", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                Store.Order o = st.orders.get(i);
                if (o.paid && o.memberId == r.me.id && !o.hidden.contains(r.me.id))
                    l.add(map("goldCoin", o.coins, "createTime", o.paidTime, "amount", o.money, "orderNo", o.no));
            }
            return Store.page(l, r.i("pageIndex"), 20);
        });
        s.on("pay-order/removeAll", true, r -> {
            for (Store.Order o : st.orders) if (o.memberId == r.me.id && o.paid) o.hidden.add(r.me.id);
            return null;
        });

        s.on("anchor-cash/account-info", true, r -> map("realName", r.me.realName, "account", r.me.alipay,
                "integral", String.valueOf(r.me.integral), "amount", String.valueOf(r.me.integral / INTEGRAL_PER_YUAN)));
        s.on("anchor-cash/apply", true, r -> {
            float amount;
            try { amount = Float.parseFloat(r.s("amount")); } catch (NumberFormatException e) { amount = 0; }
            if (amount <= 0) throw fail("请输入正确的提现金额");
            String alipay = r.need("alipay", "请输入支付宝账号");
            String name = r.need("realName", "请输入真实姓名");
            int integral = (int) Math.ceil(amount * INTEGRAL_PER_YUAN);
            if (integral > r.me.integral) throw fail("可提现金额不足");
            r.me.integral -= integral;
            r.me.alipay = alipay;
            r.me.realName = name;
            Store.Cash c = new Store.Cash();
            c.memberId = r.me.id; c.amount = r.s("amount"); c.alipay = alipay; c.realName = name; c.time = System.currentTimeMillis();
            st.cashes.add(c);
            return null;
        });
        s.on("promotion-user/cash-log", true, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = st.cashes.size() - 1; i >= 0; i--) {
                Store.Cash c = st.cashes.get(i);
                if (c.memberId == r.me.id) l.add(map("alipay", c.alipay, "createTime", Store.time(c.time), "amount", c.amount));
            }
            return Store.page(l, r.i("pageIndex"), 20);
        });

        // GET (GiftCostBean, queryType "1" sent / "2" received) and POST (IntegralBean, received): one union bean.
        s.on("gift-log/page-query", true, r -> {
            boolean received = !"1".equals(r.s("queryType"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = st.giftLogs.size() - 1; i >= 0; i--) {
                Store.GiftLog g = st.giftLogs.get(i);
                if ((received ? g.to : g.from) != r.me.id || g.hidden.contains(r.me.id)) continue;
                Store.Member other = st.member(received ? g.from : g.to);
                Store.Gift gift = st.gifts.get(g.giftId - 1);
                l.add(map("giftName", gift.name, "giftId", gift.id, "imagePath", gift.image, "number", g.number, "amount", g.amount,
                        "createTime", g.time, "photo", other.photo, "nickname", other.nickname, "memberId", other.id));
            }
            return Store.page(l, r.i("pageIndex"), 20);
        });
        s.on("gift-log/remove-all", true, r -> {
            for (Store.GiftLog g : st.giftLogs) if (g.from == r.me.id || g.to == r.me.id) g.hidden.add(r.me.id);
            return null;
        });
    }

    private static Store.Order order(Store st, BackendServer.Req r) {
        Store.Pack p = st.packs.stream().filter(x -> x.id == r.i("exchangeId")).findFirst().orElseThrow(() -> fail("充值套餐不存在"));
        Store.Order o = new Store.Order();
        o.time = System.currentTimeMillis();
        o.no = "P" + o.time + st.id();
        o.memberId = r.me.id; o.packId = p.id; o.money = p.money; o.coins = p.goldCoin + p.donate;
        st.orders.add(o);
        return o;
    }

    static boolean pay(Store st, String no) {
        for (Store.Order o : st.orders)
            if (o.no.equals(no) && !o.paid) {
                o.paid = true;
                o.paidTime = System.currentTimeMillis();
                st.member(o.memberId).coins += o.coins;
                return true;
            }
        return false;
    }
}
