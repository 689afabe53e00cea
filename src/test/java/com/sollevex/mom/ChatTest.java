/*
 * Drives the message tab and chat screen of 老王 against the test server, while other members act
 * through Peer, which sends IM messages or calls the HTTP API as them. IM traffic arrives
 * asynchronously, so tests wait on the screen's text and on server.messagesTo, the messages the
 * server recorded for a member id. Gift tests also check the sender's coin balance and the effect
 * view. That view's background is the svga_bg color while an effect plays and transparent
 * otherwise.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sollevex.mom.activity.ChatActivity;
import com.sollevex.mom.activity.GreetActivity;
import com.sollevex.mom.activity.MainActivity;
import com.sollevex.mom.view.GiftsDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** J45-J48: conversations, notifications, greetings and one-to-one chat; the other member acts over HTTP. */
public class ChatTest extends ImTestBase {

    @Test
    public void conversationsCustomerServiceAndClear() {
        loginAs("13900000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        View root = tab(main, 2);

        // The customer service entry opens a chat with member 10001, confirmed below through the
        // chat_info extra.
        viewWithText(root, "联系客服").performClick();
        idle();
        ChatActivity chat = next(main, ChatActivity.class);
        say(chat, "你好，请问怎么充值");
        // One recorded message for 10001 means the text reached the server.
        waitUntil(() -> server.messagesTo("10001").size() == 1);
        chat.finish();

        // Once the chat closes the list shows the last message; its row, the text view's
        // grandparent, is tapped to reopen the chat.
        waitUntil(() -> hasText(root, "你好，请问怎么充值"));
        ((View) viewWithText(root, "你好，请问怎么充值").getParent().getParent()).performClick();
        ChatInfo info = (ChatInfo) next(main, ChatActivity.class).getIntent().getSerializableExtra("chat_info");
        assertEquals("10001", info.getId());

        // 清空 clears the list, so the message text must disappear.
        viewWithText(root, "清空").performClick();
        waitUntil(() -> !hasText(root, "你好，请问怎么充值"));
    }

    @Test
    public void systemNoticesShowOnTheirOwnPage() {
        // A rejected certification gives the member one system conversation, awaited before the
        // screen opens.
        server.reviewApply("100007", false, "3", "封面不清晰");
        loginAs("13900000001");
        waitUntil(() -> com.tencent.imsdk.TIMManager.getInstance().getConversationList().size() == 1);
        MainActivity main = launch(MainActivity.class, new Intent());
        View root = tab(main, 2);
        viewWithText(root, "通知").performClick();
        idle();

        viewWithText(root, "很抱歉，您的主播认证未通过：封面不清晰");
        // On the notice page the clear button is either absent or hidden.
        assertTrue(!hasText(root, "清空") || viewWithText(root, "清空").getVisibility() != View.VISIBLE);
    }

    @Test
    public void greetingIsAnsweredAndTheRestCleared() {
        Peer xiaoyu = new Peer("13800000001"), anqi = new Peer("13800000002");
        // Two peers greet 老王 before login, so the badge, the second child beside greet_tv, must
        // read 2.
        xiaoyu.send("100007", "text", "你好，很高兴认识你～");
        anqi.send("100007", "text", "在吗");
        loginAs("13900000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        View root = tab(main, 2);
        TextView greet = root.findViewById(R.id.greet_tv);
        waitUntil(() -> "2".contentEquals(((TextView) ((ViewGroup) greet.getParent()).getChildAt(1)).getText()));

        root.findViewById(R.id.greet_layout).performClick();
        idle();
        GreetActivity greets = next(main, GreetActivity.class);
        View list = greets.getWindow().getDecorView();
        waitUntil(() -> hasText(list, "你好，很高兴认识你～"));
        ((View) viewWithText(list, "你好，很高兴认识你～").getParent().getParent()).performClick();
        // The chat opened from 小雨's greeting row, the text's grandparent.
        ChatActivity chat = next(greets, ChatActivity.class);
        say(chat, "你好呀");
        waitUntil(() -> server.messagesTo("100001").size() == 1);
        // A reply sent from a greeting carries selfSend 1 inside the message content JSON.
        assertTrue(server.messagesTo("100001").get(0).get("content").toString().contains("\"selfSend\":\"1\""));

        // Once answered, the greeting leaves the greet list and the reply shows among the
        // conversations.
        waitUntil(() -> !hasText(list, "你好，很高兴认识你～") && hasText(root, "你好呀"));
        viewWithText(list, "清空").performClick();
        // Clearing removes the other, unanswered greeting.
        waitUntil(() -> !hasText(list, "在吗"));
    }

    @Test
    public void chatSendsAndReceivesTextAndGifts() {
        loginAs("13900000001");
        ChatActivity chat = chatWith("100001", "小雨");
        View root = chat.getWindow().getDecorView();
        Peer xiaoyu = new Peer("13800000001");
        // 小雨's message arrives as a custom IM message built by chatMessage.
        xiaoyu.send("100007", "custom", chatMessage("100001", "小雨", "100007", "在吗"));
        waitUntil(() -> hasText(root, "在吗"));

        say(chat, "在的");
        // The reply must be both shown and recorded, giving 100001 one message.
        waitUntil(() -> hasText(root, "在的") && server.messagesTo("100001").size() == 1);

        root.findViewById(R.id.gift_send_iv).performClick();
        // Sends the dialog's default selection.
        ShadowDialog.getLatestDialog().findViewById(R.id.send_tv).performClick();
        // After the gift the balance must be 990 and 100001 must have three messages, the third
        // being the gift.
        waitUntil(() -> server.coins("100007") == 990 && server.messagesTo("100001").size() == 3);
        assertTrue(server.messagesTo("100001").get(2).get("content").toString().contains("\"msgType\":\"gift\""));
        // my gift's effect plays once, then the view is clear again
        View effect = chat.findViewById(R.id.svg_iv);
        // While the effect plays the background is svga_bg; idling for one loop length must end
        // it.
        waitUntil(() -> effectColor(effect) == chat.getColor(R.color.svga_bg));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SVGAImageView.LOOP_MILLIS));
        assertEquals(Color.TRANSPARENT, effectColor(effect));

        // Gives 100001 coins so 小雨's own gift over HTTP can go through and play on this screen.
        server.setCoins("100001", 10);
        xiaoyu.api("gift/give?anchorId=100007&giftId=1&number=1&roomId=0&type=1");
        waitUntil(() -> effectColor(effect) == chat.getColor(R.color.svga_bg));
    }

    @Test
    public void twoGiftsSentOneAfterTheOtherAreEachReported() {
        loginAs("13900000001");
        ChatActivity chat = chatWith("100001", "小雨");
        View root = chat.getWindow().getDecorView();
        // Repeats the tap until the latest dialog is a GiftsDialog.
        waitUntil(() -> {
            root.findViewById(R.id.gift_send_iv).performClick();
            return ShadowDialog.getLatestDialog() instanceof GiftsDialog;
        });
        idle();
        Dialog gifts = ShadowDialog.getLatestDialog();
        gifts.findViewById(R.id.send_tv).performClick();
        // only ButterKnife's re-enabling of clicks runs: the answer for the rose is not in yet
        shadowOf(Looper.getMainLooper()).runOneTask();
        // the pager's first page, as the host builds it (Robolectric gives the dialog no window token, so ViewPager builds none)
        ViewPager pager = gifts.findViewById(R.id.view_pager);
        // Builds page 0 by hand; position 1 selects 棒棒糖, sent after the default rose.
        GridView grid = (GridView) pager.getAdapter().instantiateItem(pager, 0);
        grid.performItemClick(null, 1, 1);
        gifts.findViewById(R.id.send_tv).performClick();
        // Both gifts must be charged and reported: balance 970 and four messages for 100001.
        waitUntil(() -> server.coins("100007") == 970 && server.messagesTo("100001").size() == 4);
        assertTrue(giftMessage("玫瑰"));
        assertTrue(giftMessage("棒棒糖"));
    }

    /** Whether the app sent 小雨 a chat message for this gift. */
    private boolean giftMessage(String name) {
        // Matches by substring on each message's content, needing both the gift type and this
        // name.
        return server.messagesTo("100001").stream().map(m -> m.get("content").toString())
                .anyMatch(c -> c.contains("\"msgType\":\"gift\"") && c.contains("\"name\":\"" + name + "\""));
    }

    private static int effectColor(View effect) {
        // Any background that is not a plain color counts as transparent.
        return effect.getBackground() instanceof ColorDrawable ? ((ColorDrawable) effect.getBackground()).getColor() : Color.TRANSPARENT;
    }
}
