/*
 * Drives the coin, charge record, account detail, points and withdrawal screens end to end against
 * the inherited test server, and checks both what each screen shows and what the server holds
 * afterwards. Each test logs in a seeded member or anchor by mobile number. It opens its screen
 * through the mine tab or launches it directly, then polls with waitUntil for the list or text it
 * expects, because server answers arrive asynchronously. Payment tests install PaidPayTask as a
 * shadow and must hand it the server before a pack is tapped. Without the shadow, both payment
 * routes end in the not-installed toasts that unpaidOrdersAddNoCoins checks.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevex.mom.activity.AccountDetailActivity;
import com.sollevex.mom.activity.BindAliAccountActivity;
import com.sollevex.mom.activity.ChargeRecordActivity;
import com.sollevex.mom.activity.MyCoinActivity;
import com.sollevex.mom.activity.MyIntegralActivity;
import com.sollevex.mom.activity.WithdrawApplyActivity;
import com.sollevex.mom.bean.WithdrawRecordBean;
import com.sollevex.mom.fragment.GiftCostDetailFragment;
import com.sollevex.mom.fragment.IntegralFragment;
import com.sollevex.mom.fragment.VideoCallCostDetailFragment;
import com.sollevex.mom.fragment.WithdrawRecordFragment;
import com.sollevex.mom.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.BackendServer;

/** J58-J63: coins, charge records, account detail, points, withdrawals and the Alipay account. */
public class MoneyTest extends MineTestBase {

    /** Test-only payment: the Alipay order is paid at the backend stand-in and Alipay answers 9000. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Static because Robolectric builds shadow instances itself. Each test that installs the
         * shadow assigns it first, and it keeps the previous test's server until it is reassigned.
         */
        static BackendServer server;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            // Takes the order number from the out_trade_no parameter, stopping at the next
            // ampersand; for example, "a=1&out_trade_no=T42&b=2" gives T42.
            Matcher m = Pattern.compile("out_trade_no=([^&]+)").matcher(orderInfo);
            // Pays only when a number is found and the server accepts it. A missing number or a
            // refused payment falls through to 4000, which leaves the balance unchanged.
            if (m.find() && server.payOrder(m.group(1))) {
                return Collections.singletonMap("resultStatus", "9000");
            }
            return Collections.singletonMap("resultStatus", "4000");
        }
    }

    /**
     * Looks the fragment up through the shared find helper and returns its root view, which the
     * tests search for texts and count rows in.
     */
    private static View page(FragmentActivity a, Class<? extends Fragment> type) {
        return find(a.getSupportFragmentManager(), type).getView();
    }

    /**
     * The decor view spans the whole window, so text searches through it also reach title bar
     * buttons and tab labels.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Casts without checking, so the id must name a TextView that is in the activity's current
     * layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts the adapter data behind the list in the given view, not the rows laid out, so
     * off-screen rows count too.
     */
    private static int rows(View page) {
        return data(page).size();
    }

    /**
     * The pack list fills from the server after launch, so this waits for a holder at that
     * position before tapping the whole row; it does not wait for the payment result.
     */
    private void clickPack(MyCoinActivity coin, int position) {
        RecyclerView rv = coin.findViewById(R.id.charge_package_rv);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    // J58: from "mine", the coin screen shows the balance; a paid pack adds its coins on the screen and at the server.
    @Test
    @Config(shadows = PaidPayTask.class)
    public void buyCoinsFromMineTab() {
        // Must be set before a pack is tapped, or payV2 has no server to pay the order at.
        PaidPayTask.server = server;
        String me = loginAs("13900000002").getId();
        MyCoinActivity coin = click(mineTab(), R.id.my_coin_layout, MyCoinActivity.class);
        // The seeded member starts with 50 coins.
        assertEquals("50", text(coin, R.id.coin_amount_tv));
        // The pack at position 1 adds 310 coins, so the balance goes from 50 to 50 + 310 = 360,
        // both on screen and at the server.
        clickPack(coin, 1);
        waitUntil(() -> "360".equals(text(coin, R.id.coin_amount_tv)));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(360, server.coins(me));
    }

    // J58 rule: the payment stand-ins answer unpaid, so an order brings no coins.
    @Test
    public void unpaidOrdersAddNoCoins() {
        String me = loginAs("13900000002").getId();
        MyCoinActivity coin = launch(MyCoinActivity.class, new Intent());
        // Without PaidPayTask the Alipay attempt fails, yet the order is already created at the
        // server and stays unpaid.
        clickPack(coin, 0);
        waitForToast("支付失败：未安装支付宝，无法完成支付");
        assertNotNull(server.latestUnpaidOrder(me));
        // Switching to WeChat fails before any order is paid as well, so the balance stays at 50
        // both at the server and on screen.
        coin.findViewById(R.id.wechat_rb).performClick();
        clickPack(coin, 0);
        waitForToast("未安装微信，无法使用微信支付");
        assertEquals(50, server.coins(me));
        assertEquals("50", text(coin, R.id.coin_amount_tv));
    }

    // J59: the coin screen's title button lists paid charges; "clear" empties them at the server too.
    @Test
    @Config(shadows = PaidPayTask.class)
    public void chargeRecordsListAndClear() {
        PaidPayTask.server = server;
        loginAs("13900000002");
        MyCoinActivity coin = launch(MyCoinActivity.class, new Intent());
        clickPack(coin, 1);
        waitUntil(() -> "360".equals(text(coin, R.id.coin_amount_tv)));
        // The coin screen's title button opens the list of paid charges.
        ChargeRecordActivity records = click(coin, R.id.right_tv, ChargeRecordActivity.class);
        View list = root(records);
        waitUntil(() -> rows(list) == 1);
        // The one paid pack shows its 310 coins and its 30 yuan price.
        viewWithText(list, "310");
        viewWithText(list, "¥30");
        viewWithText(list, "清空").performClick();
        waitUntil(() -> rows(list) == 0);
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        // A fresh launch reloads from the server, which proves the clear removed the records there
        // and not just from the adapter.
        View again = root(launch(ChargeRecordActivity.class, new Intent()));
        // Waits for the empty view so that the load has finished before the rows are counted.
        waitUntil(() -> again.findViewById(R.id.empty_tv) != null);
        assertEquals(0, rows(again));
    }

    // J60: a member sees gift and call spending; "clear" on the call page clears only the calls.
    @Test
    public void accountDetailShowsSpendingAndClearsCalls() {
        loginAs("13900000001");
        AccountDetailActivity detail = click(mineTab(), R.id.account_detail_tv, AccountDetailActivity.class);
        View gifts = page(detail, GiftCostDetailFragment.class), calls = page(detail, VideoCallCostDetailFragment.class);
        // The seeded member has three gift rows and one call row.
        waitUntil(() -> rows(gifts) == 3 && rows(calls) == 1);
        viewWithText(root(detail), "礼物消费");
        viewWithText(gifts, "跑车x1");
        viewWithText(calls, "通话时长 02:50");
        // Switches to the call page so that the title's clear acts on calls only. The idle lets
        // the page change settle before clear is tapped.
        viewWithText(root(detail), "通话消费").performClick();
        idle();
        viewWithText(root(detail), "清空").performClick();
        waitUntil(() -> rows(calls) == 0);
        AccountDetailActivity again = launch(AccountDetailActivity.class, new Intent());
        View againCalls = page(again, VideoCallCostDetailFragment.class);
        // After a reload the gifts are still three while the call page is empty, so the clear did
        // not touch gift spending.
        waitUntil(() -> rows(page(again, GiftCostDetailFragment.class)) == 3 && againCalls.findViewById(R.id.empty_tv) != null);
        assertEquals(0, rows(againCalls));
    }

    // J60 branch: an anchor sees income instead, with the payer on each row.
    @Test
    public void anchorAccountDetailShowsIncome() {
        loginAs("13800000001");
        AccountDetailActivity detail = launch(AccountDetailActivity.class, new Intent());
        View gifts = page(detail, GiftCostDetailFragment.class), calls = page(detail, VideoCallCostDetailFragment.class);
        waitUntil(() -> rows(gifts) == 1 && rows(calls) == 1);
        // For an anchor the first tab reads as income, and each row names the member who paid.
        viewWithText(root(detail), "礼物收入");
        viewWithText(gifts, "老王");
        viewWithText(calls, "600");
    }

    // J61: from "mine", an anchor sees the points balance, gifts earned, withdrawal records and the points rules.
    @Test
    public void pointsBalanceHistoryAndWithdrawals() {
        String me = loginAs("13800000001").getId();
        // A 50 yuan withdrawal made through the API before the screen opens gives the withdrawal
        // page exactly one record.
        api().submitWithdraw(me, "50", "xy@example.com", "小雨").blockingFirst();
        MyIntegralActivity points = click(mineTab(), R.id.my_integral_layout, MyIntegralActivity.class);
        // Points convert at 10 per yuan: 3000 points minus 50 × 10 leaves 2500.
        assertEquals("2500", text(points, R.id.integral_amount_tv));
        View gifts = page(points, IntegralFragment.class), cash = page(points, WithdrawRecordFragment.class);
        waitUntil(() -> rows(gifts) == 1 && rows(cash) == 1);
        viewWithText(gifts, "收到礼物 跑车 x1");
        viewWithText(gifts, "+520积分");
        viewWithText(cash, "支付宝账号：xy@example.com");
        viewWithText(cash, "50");
        // The title button opens the points rules as a web page.
        WebViewActivity rules = click(points, R.id.right_tv, WebViewActivity.class);
        assertEquals("积分说明", text(rules, R.id.title_tv));
    }

    // J61 rule: withdrawal records page on: a pull up after the first 20 loads page 2.
    @Test
    public void withdrawRecordsLoadTheNextPage() {
        String me = loginAs("13800000001").getId();
        // Amounts 1 to 21 total 231 yuan, which is 2310 points and within the 3000 points the
        // anchor holds, so no withdrawal is refused.
        for (int i = 1; i <= 21; i++) {
            api().submitWithdraw(me, String.valueOf(i), "xy@example.com", "小雨").blockingFirst();
        }
        MyIntegralActivity points = launch(MyIntegralActivity.class, new Intent());
        View cash = page(points, WithdrawRecordFragment.class);
        // The first page holds 20 records, so the 21st is not there until a pull up.
        waitUntil(() -> rows(cash) == 20);
        ((RecyclerView) cash.findViewById(R.id.recycler_view)).scrollToPosition(19);
        // Lays out the scrolled list so that the refresh layout sees it at the bottom and treats
        // an upward drag as load more.
        idle();
        SmartRefreshLayout refresh = cash.findViewById(R.id.refresh_layout);
        // All the events share one timestamp, which is enough for the layout to read them as a
        // single gesture.
        long t = SystemClock.uptimeMillis();
        // Presses at y 400, moves up in 40 px steps to 0 and releases there, a 400 px upward drag
        // that triggers loading the next page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        for (int y = 360; y >= 0; y -= 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 0, 0));
        waitUntil(() -> rows(cash) == 21);
        // Index 20 holds amount 1, the first submitted, so the records come newest first and the
        // oldest ends up on page 2.
        assertEquals("1", MoneyTest.<WithdrawRecordBean>data(cash).get(20).getAmount());
    }

    // J62: the anchor picks 100 yuan, fills in the account and withdraws; the server then holds 1000 points less.
    @Test
    public void withdrawEarnings() {
        loginAs("13800000001");
        MyIntegralActivity points = launch(MyIntegralActivity.class, new Intent());
        WithdrawApplyActivity apply = click(points, R.id.apply_withdraw, WithdrawApplyActivity.class);
        // 3000 points at 10 per yuan gives 300 yuan available.
        waitUntil(() -> "当前积分3000，可提现300元".equals(text(apply, R.id.amount_tips_tv)));
        apply.findViewById(R.id.withdraw_rule_tv).performClick();
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提现规则");
        ShadowDialog.getLatestDialog().dismiss();
        // The preset button writes its amount into the sum field.
        apply.findViewById(R.id.radio_btn_100).performClick();
        assertEquals("100", text(apply, R.id.sum_edt));
        ((TextView) apply.findViewById(R.id.name_edt)).setText("小雨");
        ((TextView) apply.findViewById(R.id.account_edt)).setText("xy@example.com");
        idle();
        apply.findViewById(R.id.withdraw_tv).performClick();
        waitForToast("你的提交已成功，请耐心等待审核结算");
        // Reopening shows 3000 − 100 × 10 = 2000 points, that is 200 yuan, and fills in the
        // account used last.
        WithdrawApplyActivity again = launch(WithdrawApplyActivity.class, new Intent());
        waitUntil(() -> "当前积分2000，可提现200元".equals(text(again, R.id.amount_tips_tv)));
        assertEquals("xy@example.com", text(again, R.id.account_edt));
    }

    // J62 branches: a preset above the available amount is refused on the screen, a typed sum above it by the server.
    @Test
    public void withdrawAboveAvailableIsRefused() {
        loginAs("13800000001");
        WithdrawApplyActivity apply = launch(WithdrawApplyActivity.class, new Intent());
        waitUntil(() -> text(apply, R.id.amount_tips_tv).contains("300元"));
        // The 2000 yuan preset exceeds the 300 yuan available, so the screen refuses it with a
        // toast and leaves the sum empty.
        apply.findViewById(R.id.radio_btn_2000).performClick();
        assertEquals("金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(apply, R.id.sum_edt));
        // Withdraw all fills in the whole available amount, 300.
        apply.findViewById(R.id.withdraw_all_tv).performClick();
        idle();
        assertEquals("300", text(apply, R.id.sum_edt));
        ((TextView) apply.findViewById(R.id.sum_edt)).setText("301");
        ((TextView) apply.findViewById(R.id.name_edt)).setText("小雨");
        ((TextView) apply.findViewById(R.id.account_edt)).setText("xy@example.com");
        // 301 is one yuan over, but the screen passes it on, and the refusal comes back from the
        // server as a toast.
        apply.findViewById(R.id.withdraw_tv).performClick();
        waitForToast("可提现金额不足");
    }

    // J63: the Alipay account page says none is bound until a withdrawal binds one, then shows it.
    @Test
    public void alipayAccountIsBoundByTheFirstWithdrawal() {
        String me = loginAs("13800000001").getId();
        WithdrawApplyActivity apply = launch(WithdrawApplyActivity.class, new Intent());
        BindAliAccountActivity unbound = click(apply, R.id.bind_ali_account_tv, BindAliAccountActivity.class);
        // Waits for the tip that shows once the screen knows no account is bound.
        waitUntil(() -> unbound.findViewById(R.id.tips_tv).getVisibility() == View.VISIBLE);
        assertEquals("未绑定", text(unbound, R.id.account_tv));
        // A 10 yuan withdrawal through the API binds the account and name it carries.
        api().submitWithdraw(me, "10", "xy@example.com", "小雨").blockingFirst();
        // Tapping again from the same apply screen starts a new bind screen, which loads the
        // binding.
        BindAliAccountActivity bound = click(apply, R.id.bind_ali_account_tv, BindAliAccountActivity.class);
        waitUntil(() -> "xy@example.com".equals(text(bound, R.id.account_tv)));
        assertEquals("小雨", text(bound, R.id.real_name_tv));
    }
}
