/*
 * Robolectric tests of how incoming IM messages are handled across the app, and of vendor push
 * tokens reaching the IM SDK. Each message test first goes online through onlineWith, which leaves
 * one greeting from the peer unread. The peer then sends more over HTTP, and the test polls the
 * SDK's conversations or the notification manager.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.sollevex.mom.activity.ChatActivity;
import com.sollevex.mom.activity.GreetActivity;
import com.sollevex.mom.activity.SplashActivity;
import com.sollevex.mom.activity.VideoCallReceiveActivity;
import com.sollevex.mom.thirdpush.GoogleFCMMsgService;
import com.sollevex.mom.thirdpush.XiaomiMsgReceiver;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** J56-J57: new IM messages app-wide, and the vendor push token. */
public class ImTest extends ImTestBase {

    /**
     * With its only activity paused and stopped, the app is in the background. The peer's
     * anchor-apply-chat call must start VideoCallReceiveActivity. Its custom chat message must
     * raise exactly one notification, with the sender's nickname as title, the text as body, and a
     * tap intent that opens ChatActivity for sender 100001.
     */
    @Test
    public void inTheBackgroundAChatMessageNotifiesAndACallRings() {
        Peer xiaoyu = onlineWith("13900000001", "13800000001");
        ActivityController<GreetActivity> screen = Robolectric.buildActivity(GreetActivity.class).setup();
        screen.pause().stop();

        xiaoyu.api("live/anchor-apply-chat?memberId=100007");
        xiaoyu.send("100007", "custom", chatMessage("100001", "小雨", "100007", "在吗"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> !Shadows.shadowOf(manager).getAllNotifications().isEmpty());
        screen.destroy();

        assertEquals(1, Shadows.shadowOf(manager).getAllNotifications().size());
        Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("小雨", Shadows.shadowOf(notification).getContentTitle());
        assertEquals("在吗", Shadows.shadowOf(notification).getContentText());
        Intent open = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("100001", ((ChatInfo) open.getSerializableExtra("chat_info")).getId());
        assertEquals(VideoCallReceiveActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningTheScreenKeepsTheAppWhereItIsAndInTheForeground() {
        Peer xiaoyu = onlineWith("13900000001", "13800000001");
        ChatInfo other = new ChatInfo();
        other.setId("100002");
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chat_info", other)).setup();
        // A copy of the current configuration set to landscape is applied to the running
        // ChatActivity as a configuration change.
        Configuration turned = new Configuration(screen.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(turned);
        idle();
        // Every activity start queued since then is drained, and none of them may be the splash
        // screen.
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(SplashActivity.class.getName(), i.getComponent().getClassName());
        }

        xiaoyu.send("100007", "custom", chatMessage("100001", "小雨", "100007", "在吗"));
        // The unread count from 100001 reaches 2, the greeting from onlineWith plus this message.
        // The open chat is with 100002, and no notification may appear while the app is in the
        // foreground.
        waitUntil(() -> unreadFrom("100001") == 2);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Shadows.shadowOf(manager).getAllNotifications().isEmpty());
        screen.pause().stop().destroy();
    }

    @Test
    public void aCustomMessageThatIsPlainTextIsPassedOver() {
        Peer xiaoyu = onlineWith("13900000001", "13800000001");
        // Content that is not JSON still arrives: the unread count from the peer rises to 2, as it
        // does for a normal message.
        xiaoyu.send("100007", "custom", "在吗");
        waitUntil(() -> unreadFrom("100001") == 2);
    }

    /**
     * Reads the SDK's unread count for the one-to-one conversation with the given peer id.
     */
    private static long unreadFrom(String peer) {
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getUnreadMessageNum();
    }

    /**
     * Each vendor callback replaces the token held by the IM client, so the FCM token overrides
     * the Mi push token set just before it.
     */
    @Test
    public void vendorPushTokensReachTheImClient() {
        new XiaomiMsgReceiver().onReceiveRegisterResult(RuntimeEnvironment.getApplication(),
                new MiPushCommandMessage("register", Collections.singletonList("mi-reg-1"), 0, ""));
        assertEquals("mi-reg-1", TIMManager.getInstance().getOfflinePushToken());
        new GoogleFCMMsgService().onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", TIMManager.getInstance().getOfflinePushToken());
    }
}
