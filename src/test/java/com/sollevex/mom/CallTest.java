/*
 * Tests the video call screens end to end against the test server: a call is placed or received
 * through chat or HTTP, each screen the app starts is launched by hand, and the tests then check
 * the IM messages, coins, income and ratings that the server holds. Call screens opened through
 * call() are recorded so that leaveCalls() can finish each one after the test, before the base
 * class destroys the activities and stops the server. Nearly every wait polls through waitUntil,
 * because answers arrive on other threads.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.sollevex.mom.activity.CallEvaluateActivity;
import com.sollevex.mom.activity.CallRecordActivity;
import com.sollevex.mom.activity.ChatActivity;
import com.sollevex.mom.activity.MainActivity;
import com.sollevex.mom.activity.PersonalCenterActivity;
import com.sollevex.mom.activity.VideoCallActivity;
import com.sollevex.mom.activity.VideoCallReceiveActivity;
import com.sollevex.mom.activity.VideoChatActivity;
import com.sollevex.mom.view.ChargeDialog;
import com.sollevex.mom.view.ConfirmDialog;
import com.sollevex.mom.view.GiftsDialog;
import com.sollevex.mom.view.tiktok.InputDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** J49-J55: placing, receiving and holding video calls, gifts and top-up in a call, rating and call history. */
public class CallTest extends ImTestBase {
    /**
     * Every call screen a test opened through call() or inCall(); leaveCalls() finishes each one,
     * whether or not the test has already hung up.
     */
    private final List<VideoChatActivity> calls = new ArrayList<>();

    /**
     * Unlike imSent, this matches only when the JSON content begins with the type key, so a
     * message whose type field comes later is not counted; it has no sender filter.
     */
    private boolean got(String member, String type) {
        return server.messagesTo(member).stream()
                .anyMatch(m -> m.get("content").toString().startsWith("{\"type\":\"" + type + "\""));
    }

    /** 老王 calls 小雨 over HTTP and she accepts: the room id. */
    private int room(Peer xiaoyu) {
        // Applying and accepting are two separate HTTP calls, from a new Peer for the caller's
        // number and then from the given peer; the room id is read from the nested data.data field
        // of the accept's JSON answer.
        new Peer("13900000001").api("live/apply-chat?anchorId=100001");
        return xiaoyu.api("live/accept-chat?memberId=100007").getAsJsonObject("data").get("data").getAsInt();
    }

    /**
     * Opens the call screen directly, with the extras the app passes (room, target 100001,
     * nickname, empty avatar), and skips the ringing screens; it goes through call() so that the
     * screen is finished after the test.
     */
    private VideoChatActivity inCall(int roomId) {
        return call(new Intent(RuntimeEnvironment.getApplication(), VideoChatActivity.class)
                .putExtra(VideoChatActivity.ROOM_ID, roomId).putExtra(VideoChatActivity.TARGET_ID, "100001")
                .putExtra(VideoChatActivity.TARGET_NICKNAME, "小雨").putExtra(VideoChatActivity.TARGET_AVATAR, ""));
    }

    /** Whether the in-call timer counts (it starts when the other member is in the room). */
    private static boolean counting(VideoChatActivity call) {
        // A text such as 00:01:05 matches; anything that is not three groups of two digits, a
        // blank view included, is taken as not counting.
        return call.<TextView>findViewById(R.id.call_duration_tv).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d");
    }

    private VideoChatActivity call(Intent intent) {
        // launch() has already idled the looper, so the screen returned is created, started and
        // resumed.
        calls.add(launch(VideoChatActivity.class, intent));
        return calls.get(calls.size() - 1);
    }

    /** A call screen always leaves through finish(), which takes it off the (process-wide) TRTC listener. */
    @After
    public void leaveCalls() {
        // JUnit runs a subclass's @After before the base class's, so finish() reaches each screen
        // while the server still answers; the base class then pauses, stops and destroys those not
        // yet destroyed.
        for (VideoChatActivity call : calls) {
            call.finish();
        }
        // Runs the work that finish() posts to the main looper before the base class tears down.
        idle();
    }

    private void videoIcon(ChatActivity chat) {
        // The video button of the chat input bar is how a user starts a call from a conversation.
        chat.<ChatLayout>findViewById(R.id.chat_layout).getInputLayout().getVideoChatImagView().performClick();
    }

    /** The activity started next, by a screen or (IM handlers) by the application. */
    private Intent started(Class<? extends Activity> type) {
        waitForStart(type);
        // Unlike the base class's started(), this returns the intent and does not launch it;
        // getNextStartedActivity removes it from the application's queue, so the next wait sees
        // only later starts.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for a dialog to open (idling after the click that opened it, as ButterKnife needs). */
    private Dialog dialog(BooleanSupplier open) {
        // The condition is polled first; the extra idle lets ButterKnife re-enable clicks, so the
        // next performClick on the dialog or the screen behind it takes effect.
        waitUntil(open);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Both checks are needed: a dismissed dialog stays the latest one.
     */
    private static boolean confirmOpen() {
        return ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Hangs up as the user does: the hang-up button, then 确定退出 in the confirmation. */
    private void hangUp(VideoChatActivity call) {
        // The first click only opens the confirmation; the idle shows it and re-enables clicks
        // before tv_ok is pressed, and the wait ends once the screen has called finish().
        call.findViewById(R.id.close_room_iv).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitUntil(call::isFinishing);
    }

    @Test
    public void placeACallFromChatThatTheAnchorAnswers() {
        Peer xiaoyu = onlineWith("13900000001", "13800000001");
        ChatActivity chat = chatWith("100001", "小雨");
        videoIcon(chat);
        // The chat's start is launched by hand; the ringing screen must show the name and the
        // per-minute price, and the called member must already have received a custom message of
        // type 4.
        VideoCallActivity ringing = launch(VideoCallActivity.class, started(VideoCallActivity.class));
        viewWithText(ringing.getWindow().getDecorView(), "小雨");
        viewWithText(ringing.getWindow().getDecorView(), "通话200金币/分钟，接通后开始计费");
        assertTrue(got("100001", "4"));

        // Accepting on the anchor's side over HTTP must finish the ringing screen and start the
        // call screen with that room and target 100001.
        int roomId = xiaoyu.api("live/accept-chat?memberId=100007").getAsJsonObject("data").get("data").getAsInt();
        Intent call = started(VideoChatActivity.class);
        assertTrue(ringing.isFinishing());
        assertEquals(roomId, call.getIntExtra(VideoChatActivity.ROOM_ID, 0));
        assertEquals("100001", call.getStringExtra(VideoChatActivity.TARGET_ID));
    }

    @Test
    public void callsThatDoNotConnect() {
        Peer xiaoyu = onlineWith("13900000001", "13800000001");
        // Member 100004 has do-not-disturb on, so the click only shows a toast, and the chat
        // starts nothing.
        ChatActivity dnd = chatWith("100004", "米娅");
        videoIcon(dnd);
        waitForToast("对方开启了勿扰模式，请稍后再试");
        assertNull(Shadows.shadowOf(dnd).peekNextStartedActivity());

        ChatActivity chat = chatWith("100001", "小雨");
        videoIcon(chat);
        VideoCallActivity refused = launch(VideoCallActivity.class, started(VideoCallActivity.class));
        // A refusal from the anchor's side closes the ringing screen without any click in the app.
        xiaoyu.api("live/cancel-chat-anchor?memberId=100007");
        waitUntil(refused::isFinishing);

        // Lets ButterKnife re-enable the video button after the first press, or the second click
        // would do nothing.
        idle();
        videoIcon(chat);
        VideoCallActivity cancelled = launch(VideoCallActivity.class, started(VideoCallActivity.class));
        // A cancel from the caller's side must send a custom message of type 6 to 100001 and
        // finish the screen.
        cancelled.findViewById(R.id.cancel_call_tv).performClick();
        waitUntil(() -> got("100001", "6"));
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void theRingtoneIsReleasedWhenTheHangUpSoundTakesOver() {
        List<MediaPlayer> players = new ArrayList<>();
        // Records each MediaPlayer created from here on, so that the one the ringing screen
        // creates can be told apart.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        onlineWith("13900000001", "13800000001");
        ChatActivity chat = chatWith("100001", "小雨");
        videoIcon(chat);
        Intent ring = started(VideoCallActivity.class);
        // Players created before the launch are skipped; the first one created after this index is
        // taken as the ringtone.
        int before = players.size();
        VideoCallActivity ringing = launch(VideoCallActivity.class, ring);
        MediaPlayer ringtone = players.get(before);
        ringing.findViewById(R.id.cancel_call_tv).performClick();
        idle();
        // END is the state of a released player, so the ringtone must be released even though the
        // hang-up sound plays next.
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(ringtone).getState());
    }

    @Test
    public void callingWithoutCoinsAsksForATopUp() {
        // No coins are set for this member; the click must stop at the top-up prompt without
        // starting the ringing screen.
        loginAs("13900000003");
        ChatActivity chat = chatWith("100001", "小雨");
        videoIcon(chat);
        Dialog lack = dialog(CallTest::confirmOpen);
        viewWithText(lack.getWindow().getDecorView(), "金币不足，请先充值");
        assertNull(Shadows.shadowOf(chat).peekNextStartedActivity());
    }

    @Test
    public void receiveACallAndAnswerIt() {
        Peer xiaoyu = onlineWith("13900000001", "13800000001");
        // The incoming screen is started after the anchor's HTTP apply, not by any screen, so it
        // is waited for on the application's start queue.
        xiaoyu.api("live/anchor-apply-chat?memberId=100007");
        VideoCallReceiveActivity incoming = launch(VideoCallReceiveActivity.class, started(VideoCallReceiveActivity.class));
        viewWithText(incoming.getWindow().getDecorView(), "小雨");

        // Agreeing must finish the incoming screen, send type 5 to the anchor and start the call;
        // the anchor's check on that room must then answer HTTP 200.
        incoming.findViewById(R.id.agree_tv).performClick();
        Intent call = started(VideoChatActivity.class);
        assertTrue(incoming.isFinishing());
        assertTrue(got("100001", "5"));
        assertEquals(200, xiaoyu.code("live/online-verifyAnchor?roomId=" + call.getIntExtra(VideoChatActivity.ROOM_ID, 0)));
    }

    @Test
    public void anIncomingCallIsRefusedOrCancelled() {
        Peer xiaoyu = onlineWith("13900000001", "13800000001");
        xiaoyu.api("live/anchor-apply-chat?memberId=100007");
        VideoCallReceiveActivity refused = launch(VideoCallReceiveActivity.class, started(VideoCallReceiveActivity.class));
        // Refusing on the receiving side sends type 6, as cancelling on the calling side does.
        refused.findViewById(R.id.refuse_tv).performClick();
        waitUntil(() -> got("100001", "6"));
        assertTrue(refused.isFinishing());

        xiaoyu.api("live/anchor-apply-chat?memberId=100007");
        VideoCallReceiveActivity cancelled = launch(VideoCallReceiveActivity.class, started(VideoCallReceiveActivity.class));
        // The anchor's cancel goes through a different endpoint than the accept, and it too must
        // close the incoming screen.
        xiaoyu.api("member/sking/chat/cancelChatMember?memberId=100007");
        waitUntil(cancelled::isFinishing);
    }

    @Test
    public void inACallThePayerIsChargedAndHangingUpOpensTheRating() {
        // A minute is cut to 300 ms so that charges come quickly; 100000 coins keep the balance
        // from running low.
        server.setCoins("100007", 100_000);
        server.setCallMinuteMillis(300);
        Peer xiaoyu = onlineWith("13900000001", "13800000001");
        int roomId = room(xiaoyu);
        long accepted = System.currentTimeMillis();
        // The screen opens more than 400 ms after the accept, longer than one shortened minute,
        // and before the anchor is in the room.
        waitUntil(() -> System.currentTimeMillis() - accepted > 400);
        VideoChatActivity call = inCall(roomId);
        // The balance must fall below 99800, more than one 200-coin minute, while the timer still
        // does not count, since the anchor has not entered.
        waitUntil(() -> server.coins("100007") < 100_000 - 200);
        assertFalse(counting(call));
        xiaoyu.enterRoom(roomId);
        waitUntil(() -> counting(call));

        hangUp(call);
        // Hanging up sends type 9 to the anchor and opens the rating screen for target 100001.
        assertTrue(got("100001", "9"));
        CallEvaluateActivity rate = launch(CallEvaluateActivity.class, started(CallEvaluateActivity.class));
        assertEquals("100001", rate.getIntent().getStringExtra("targetId"));
        View screen = rate.getWindow().getDecorView();
        // The labels come from the server, so the test waits for them before tapping two.
        waitUntil(() -> hasText(screen, "颜值高"));
        viewWithText(screen, "颜值高").performClick();
        viewWithText(screen, "聊得开心").performClick();
        rate.findViewById(R.id.confirm_tv).performClick();
        waitUntil(rate::isFinishing);
        // The newest rating the server holds for the anchor must be a good one carrying both
        // labels that were tapped.
        JsonObject rating = xiaoyu.api("anchor-evaluate/page-query?anchorId=100001&pageIndex=1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(rating.get("good").getAsBoolean());
        assertEquals(2, rating.getAsJsonArray("evaluateLabelList").size());
    }

    @Test
    public void theOtherSideDropsOutAndComesBackWhileTheCallGoesOn() {
        Peer xiaoyu = onlineWith("13900000001", "13800000001");
        int roomId = room(xiaoyu);
        VideoChatActivity call = inCall(roomId);
        xiaoyu.enterRoom(roomId);
        waitUntil(() -> counting(call));
        // the app's TRTC client polls the room about once a second: it hears her leave, then come back
        xiaoyu.exitRoom(roomId);
        // Each phase lasts 2.5 s, which spans at least two of those polls; afterwards the timer
        // must still count and the screen must stay open.
        long left = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - left > 2500);
        xiaoyu.enterRoom(roomId);
        long back = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - back > 2500);
        assertTrue(counting(call));
        assertFalse(call.isFinishing());
    }

    @Test
    public void wordsInACallThenTheOtherSideHangsUp() {
        Peer xiaoyu = onlineWith("13900000001", "13800000001");
        int roomId = room(xiaoyu);
        VideoChatActivity call = inCall(roomId);
        View screen = call.getWindow().getDecorView();
        // An ordinary chat message with each quoted "text" replaced by "word"; the call screen
        // must show its words.
        xiaoyu.send("100007", "custom", chatMessage("100001", "小雨", "100007", "看得见我吗").replace("\"text\"", "\"word\""));
        waitUntil(() -> hasText(screen, "看得见我吗"));
        call.findViewById(R.id.message_iv).performClick();
        // Words sent from the input dialog must appear on the screen, and the server must hold a
        // message to 100001 whose msgType is word.
        Dialog input = dialog(() -> ShadowDialog.getLatestDialog() instanceof InputDialog);
        input.<EditText>findViewById(R.id.input_et).setText("看得见");
        input.findViewById(R.id.send_tv).performClick();
        waitUntil(() -> hasText(screen, "看得见") && server.messagesTo("100001").stream()
                .anyMatch(m -> m.get("content").toString().contains("\"msgType\":\"word\"")));

        // When the anchor stops the call, the screen finishes without starting the rating screen.
        xiaoyu.api("live/stop-chat-anchor?roomId=" + roomId);
        waitUntil(call::isFinishing);
        assertNull(Shadows.shadowOf(call).peekNextStartedActivity());
    }

    @Test
    public void giftsInACallGoToTheRoomAndPlay() {
        server.setCoins("100001", 100);
        Peer xiaoyu = onlineWith("13900000001", "13800000001");
        int roomId = room(xiaoyu);
        VideoChatActivity call = inCall(roomId);
        // The click sits inside the polled condition, so it is repeated every 20 ms until a
        // GiftsDialog is the latest dialog.
        Dialog gifts = dialog(() -> {
            call.findViewById(R.id.gift_send_iv).performClick();
            return ShadowDialog.getLatestDialog() instanceof GiftsDialog;
        });
        gifts.findViewById(R.id.send_tv).performClick();
        // Sending the preselected gift must show its send message on the screen and add 10 to the
        // gift income of the room.
        String sent = call.getString(R.string.live_gift_send_message, "您", "小雨", "玫瑰");
        waitUntil(() -> hasText(call.getWindow().getDecorView(), sent));
        JsonObject income = xiaoyu.api("live-room/income?roomId=" + roomId).getAsJsonObject("data");
        assertEquals(10, income.get("giftAmount").getAsInt());

        // A gift from the anchor to 100007 must give the effect view a background in the svga_bg
        // color, which the test takes as the effect being shown.
        xiaoyu.api("gift/give?anchorId=100007&giftId=1&number=1&type=2&roomId=" + roomId);
        View effect = call.findViewById(R.id.svg_iv);
        waitUntil(() -> effect.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) effect.getBackground()).getColor() == call.getColor(R.color.svga_bg));
    }

    @Test
    public void twoGiftsSentOneAfterTheOtherInACallAreEachShown() {
        Peer xiaoyu = onlineWith("13900000001", "13800000001");
        VideoChatActivity call = inCall(room(xiaoyu));
        Dialog gifts = dialog(() -> {
            call.findViewById(R.id.gift_send_iv).performClick();
            return ShadowDialog.getLatestDialog() instanceof GiftsDialog;
        });
        gifts.findViewById(R.id.send_tv).performClick();
        // only ButterKnife's re-enabling of clicks runs: the answer for the rose is not in yet
        Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        // the pager's first page, as the host builds it (Robolectric gives the dialog no window token, so ViewPager builds none)
        ViewPager pager = gifts.findViewById(R.id.view_pager);
        ((GridView) pager.getAdapter().instantiateItem(pager, 0)).performItemClick(null, 1, 1);
        // The second send goes out before the first answer has arrived; both messages must appear,
        // so neither one replaces or drops the other.
        gifts.findViewById(R.id.send_tv).performClick();
        View screen = call.getWindow().getDecorView();
        waitUntil(() -> hasText(screen, call.getString(R.string.live_gift_send_message, "您", "小雨", "玫瑰"))
                && hasText(screen, call.getString(R.string.live_gift_send_message, "您", "小雨", "棒棒糖")));
    }

    @Test
    public void coinsRunningLowInACallOfferATopUpThatStaysUnpaid() {
        // 399 coins cover one 200-coin minute but not two, so the low-balance prompt appears; 399
        // - 200 = 199 is the balance checked at the end.
        server.setCoins("100007", 399);
        Peer xiaoyu = onlineWith("13900000001", "13800000001");
        VideoChatActivity call = inCall(room(xiaoyu));
        Dialog lack = dialog(CallTest::confirmOpen);
        viewWithText(lack.getWindow().getDecorView(), "金币不足，请先充值");
        // Confirming the prompt opens the charge dialog; paying by Alipay must end in a failure
        // toast while the server keeps an unpaid order and the coins stay at 199.
        lack.findViewById(R.id.tv_ok).performClick();

        Dialog charge = dialog(() -> ShadowDialog.getLatestDialog() instanceof ChargeDialog);
        charge.findViewById(R.id.alipay_rv).performClick();
        charge.findViewById(R.id.pay_tv).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        assertNotNull(server.latestUnpaidOrder("100007"));
        assertEquals(199, server.coins("100007"));
    }

    @Test
    public void theRatingScreenShowsTheBlacklistState() {
        // The anchor stops the call and the member blacklists 100001 over HTTP, all before the
        // rating screen opens.
        loginAs("13900000001");
        Peer xiaoyu = new Peer("13800000001");
        int roomId = room(xiaoyu);
        xiaoyu.api("live/stop-chat-anchor?roomId=" + roomId);
        new Peer("13900000001").api("blacklist?blackMemberId=100001");
        CallEvaluateActivity rate = launch(CallEvaluateActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CallEvaluateActivity.class).putExtra("roomId", roomId).putExtra("targetId", "100001"));
        View screen = rate.getWindow().getDecorView();
        waitUntil(() -> hasText(screen, "颜值高"));
        // The menu dialog is opened and dismissed on each poll; its blacklist entry must read 取消拉黑
        // once the screen has loaded the blacklist state.
        waitUntil(() -> {
            screen.findViewById(R.id.right_iv).performClick();
            Dialog more = ShadowDialog.getLatestDialog();
            more.dismiss();
            return "取消拉黑".contentEquals(more.<TextView>findViewById(R.id.add_blacklist_tv).getText());
        });
    }

    @Test
    public void theAnchorAnswersHangsUpAndSeesTheRevenue() {
        Peer laowang = onlineWith("13800000001", "13900000001");
        // The peer applies for the call here, so the app is the side that answers.
        laowang.api("live/apply-chat?anchorId=100001");
        VideoCallReceiveActivity incoming = launch(VideoCallReceiveActivity.class, started(VideoCallReceiveActivity.class));
        incoming.findViewById(R.id.agree_tv).performClick();
        VideoChatActivity call = call(started(VideoChatActivity.class));
        int roomId = call.getIntent().getIntExtra(VideoChatActivity.ROOM_ID, 0);
        laowang.enterRoom(roomId);
        // A gift of type 1 arrives during the call, before the timer check.
        laowang.api("gift/give?anchorId=100001&giftId=1&number=1&type=1&roomId=" + roomId);
        waitUntil(() -> counting(call));

        // After hanging up, the result screen must show 200 points for the call and 10 for the
        // gift, and the server balance of 100007 must be 790.
        hangUp(call);
        assertTrue(got("100007", "9"));
        CallEvaluateActivity result = launch(CallEvaluateActivity.class, started(CallEvaluateActivity.class));
        waitUntil(() -> hasText(result.getWindow().getDecorView(), "通话收益：200积分"));
        viewWithText(result.getWindow().getDecorView(), "礼物收益：10积分");
        assertEquals(790, server.coins("100007"));
    }

    @Test
    public void callHistoryOpensProfilesAndCallsBack() {
        onlineWith("13900000001", "13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        // The third tab of the home screen holds the entry to the call history.
        tab(main, 2).findViewById(R.id.video_chated_tv).performClick();
        CallRecordActivity records = launch(CallRecordActivity.class, started(CallRecordActivity.class));
        View list = records.getWindow().getDecorView();
        waitUntil(() -> hasText(list, "小雨"));

        // A history row's 视频 button places the call again: the ringing screen starts and 100001
        // receives type 4.
        viewWithText(list, "视频").performClick();
        launch(VideoCallActivity.class, started(VideoCallActivity.class));
        assertTrue(got("100001", "4"));
        // Lets ButterKnife re-enable clicks before the row is tapped.
        idle();
        ((View) viewWithText(list, "小雨").getParent().getParent()).performClick();
        // Tapping the row, two parents up from the name, must open the profile screen for 100001.
        assertEquals(100001, started(PersonalCenterActivity.class).getIntExtra("targetId", 0));
    }
}
