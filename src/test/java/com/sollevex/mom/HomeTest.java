package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sollevex.mom.activity.MainActivity;
import com.sollevex.mom.activity.PersonalCenterActivity;
import com.sollevex.mom.bean.LocationUpdatedEvent;
import com.sollevex.mom.bean.LoginInfoBean;
import com.sollevex.mom.bean.NearbyPersonBean;
import com.sollevex.mom.fragment.NearbyFrament;
import com.sollevex.mom.fragment.NearbyItemFragment;
import com.sollevex.mom.fragment.RecomendFragment;
import com.sollevex.mom.util.ConfigPreferenceUtil;
import com.sollevex.mom.view.UpgradeDialog;
import com.sollevex.mom.view.UserProtocalDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.KeepCount;

/** J10-J12: the home screen as the login leaves it. */
public class HomeTest extends AppTestBase {

    /** J10: the four tabs show their first screens and keep them; a message from an anchor shows as unread on the tab and the icon. */
    @Test
    public void homeShowsTabsAndUnreadCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A receiver with an intent filter for the badge-update action is registered in the shadow
        // package manager, so a lookup for that broadcast finds a receiver before the app starts.
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.Badges");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(launcher,
                new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
        // The returned bean supplies the member id that the anchor's message is addressed to
        // further down.
        LoginInfoBean me = loginAs("13900000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, tabs.getTabCount());

        // Selecting the second tab must also move the pager to index 1; textOf yields a non-empty
        // nickname only once that view is shown and filled.
        View voices = tab(main, 1);
        assertEquals(1, pager.getCurrentItem());
        waitUntil(() -> textOf(voices, R.id.nick_name_tv).length() > 0);
        View mine = tab(main, 3);
        // The Mine tab counts as loaded when its nickname shows the name the server holds for this
        // account.
        waitUntil(() -> "老王".equals(textOf(mine, R.id.nickname_tv)));
        View messages = tab(main, 2);
        viewWithText(messages, "消息");
        viewWithText(messages, "通知");
        // back on the first tab, its pages are as they were and the nearby list opens profiles
        View first = tab(main, 0);
        // Exactly one matching title means that returning to the tab reused its pages instead of
        // adding them a second time.
        assertEquals(1, find(first, TextView.class).stream().filter(t -> "求聊".contentEquals(t.getText())).count());
        viewWithText(first, "约聊");
        viewWithText(first, "附近").performClick();
        // The nearby list sits two fragment managers deep: the activity's manager holds
        // NearbyFrament, and its child manager holds NearbyItemFragment.
        NearbyItemFragment nearby = find(find(main.getSupportFragmentManager(), NearbyFrament.class).getChildFragmentManager(),
                NearbyItemFragment.class);
        // The click below needs an item bound at adapter position 0, so the test first waits for
        // the list's data to be non-empty.
        waitUntil(() -> !data(nearby.getView()).isEmpty());
        ((RecyclerView) nearby.getView().findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The profile screen must start with the tapped member's id as the int extra targetId; 0
        // comes back if that extra is absent, which fails the comparison.
        assertEquals(((NearbyPersonBean) data(nearby.getView()).get(0)).getMemberId(),
                startOf(PersonalCenterActivity.class).getIntExtra("targetId", 0));

        // The anchor logs in with the SMS code the server recorded for its number, which gives the
        // id and userSig the IM send needs.
        api().getSmsVerifyCode("13800000001", "0").blockingFirst();
        LoginInfoBean anchor = api().login("13800000001", server.smsCode("13800000001"), "0", "0").blockingFirst().getData();
        // The message goes straight to the server's IM send endpoint as a form POST, signed with
        // the anchor's userSig and addressed to the logged-in member; a reply containing code 200
        // means it was accepted.
        try (Response sentBy = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:8088/im/send?type=text&userId=" + anchor.getId() + "&userSig=" + anchor.getUserSig()
                        + "&to=" + me.getId())
                .post(new FormBody.Builder().add("content", "在吗").build()).build()).execute()) {
            assertTrue(sentBy.body().string().contains("\"code\":200"));
        }
        // The unread badge is the second child of the view that holds the Messages tab's custom
        // view; it must become visible and read 1 for the single message.
        TextView badge = (TextView) ((ViewGroup) tabs.getTabAt(2).getCustomView().getParent()).getChildAt(1);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));
        // Only badge-update broadcasts are kept, and the latest must carry badge_count 1; -1 is
        // the default when the extra is absent, so a broadcast without a count fails.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        sent.removeIf(i -> !"android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction()));
        assertEquals(1, sent.get(sent.size() - 1).getIntExtra("badge_count", -1));
    }

    /** J10: the protocol dialog until it is agreed to, and two presses of back to leave. */
    @Test
    public void protocolUntilAgreedAndDoubleBack() {
        loginAs("13900000002");
        MainActivity first = launch(MainActivity.class, new Intent());
        // The first launch shows the protocol dialog, and declining it must finish the activity.
        viewWithText(shown(UserProtocalDialog.class).getWindow().getDecorView(), "不同意").performClick();
        idle();
        assertTrue(first.isFinishing());

        // A fresh launch still shows the dialog, because nothing has been agreed to yet.
        MainActivity main = launch(MainActivity.class, new Intent());
        Dialog protocol = shown(UserProtocalDialog.class);
        viewWithText(protocol.getWindow().getDecorView(), "同意").performClick();
        idle();
        assertFalse(protocol.isShowing());
        // Counting the dialogs before the third launch lets the loop check only the dialogs that
        // launch opened; none of them may be the protocol dialog now that it has been accepted.
        int dialogs = ShadowDialog.getShownDialogs().size();
        launch(MainActivity.class, new Intent());
        for (Dialog d : ShadowDialog.getShownDialogs().subList(dialogs, ShadowDialog.getShownDialogs().size())) {
            assertFalse(d instanceof UserProtocalDialog);
        }

        while (shadowOf(main).getNextStartedActivity() != null) {
            // the location permission request
        }
        // The first back press only shows the "press again" toast and starts nothing; the second
        // starts an intent in the HOME category.
        main.onBackPressed();
        assertEquals("再按一次将回到桌面", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    /** J11: the first location fix reaches the server and LocationUpdatedEvent; member-online/keep every 10 s. */
    @Test
    public void reportsLocationAndKeepsOnline() throws Exception {
        // A GPS fix carrying the current time becomes the last known location after the location
        // permissions are granted, so the app can read it at once.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.543);
        fix.setLongitude(114.058);
        fix.setTime(System.currentTimeMillis());
        locationAllowed().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Events events = new Events();
        // Registering before launch makes sure the first LocationUpdatedEvent is counted.
        EventBus.getDefault().register(events);
        // Watching starts before login; keeps is then read as a list of millisecond times, one per
        // keep-online call the server receives.
        List<Long> keeps = KeepCount.watch(server);
        loginAs("13700000001");
        launch(MainActivity.class, new Intent());

        // Exactly one event is expected, for the single fix.
        waitUntil(() -> events.located.get() == 1);
        NearbyPersonBean nearest = api().getNearbyList(1, "2").blockingFirst().getData().get(0);
        // Once the fix is on the server, distances are measured from it, and the nearest seeded
        // member is expected at 10m.
        assertEquals("小雨 10m", nearest.getNickname() + " " + nearest.getDistance());
        // The loop polls for up to 15 s and pumps the main looper every 200 ms so the app's
        // repeating task can run. Two calls fit in that window only if the second follows soon
        // after the first, and the gap between them must be at least 9 000 ms.
        long end = System.currentTimeMillis() + 15_000;
        while (keeps.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            idle();
        }
        assertEquals(2, keeps.size());
        assertTrue(keeps.get(1) - keeps.get(0) >= 9_000);
        EventBus.getDefault().unregister(events);
    }

    /** J11: without a fix the member is told so, and no location is sent. */
    @Test
    public void noLocationFix() {
        // The permissions are granted but the GPS provider is disabled, so no fix can be obtained.
        locationAllowed().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        loginAs("13700000001");
        launch(MainActivity.class, new Intent());
        // Both the failure toast and the hint to check the location switch and permission must
        // have been shown.
        assertTrue(ShadowToast.showedToast("获取位置信息失败！"));
        assertTrue(ShadowToast.showedToast("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限"));
        // With no location reported, the server gives the first nearby member's distance as
        // unknown.
        assertEquals("距离未知", api().getNearbyList(1, "2").blockingFirst().getData().get(0).getDistance());
    }

    /** J12: a newer version that must be installed opens the update dialog without a way to put it off. */
    @Test
    public void newerVersionOpensForcedUpgrade() {
        // The server offers version 2, marked as forced, with the given release note.
        server.setVersion(2, true, "新增语音匹配");
        loginAs("13900000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        Dialog upgrade = shown(UpgradeDialog.class);
        View content = upgrade.getWindow().getDecorView();
        viewWithText(content, "新增语音匹配");
        // A forced update hides the cancel button, so the dialog cannot be closed without
        // upgrading.
        assertEquals(View.GONE, content.findViewById(R.id.versionchecklib_version_dialog_cancel).getVisibility());
        viewWithText(content, "立即升级").performClick();
        idle();
        assertFalse(upgrade.isShowing());
        // Upgrading closes the dialog and starts a VIEW intent whose URL points at the local
        // server.
        Intent download = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().startsWith("http://127.0.0.1:8088/"));
    }

    /** J12: review mode hides the call buttons, also when the cards answer later; an update that is not forced can be put off. */
    @Test
    public void reviewModeAndOptionalUpgrade() {
        // Review mode and an optional version 2 with no note are both set before login.
        server.setReviewMode(true);
        server.setVersion(2, false, null);
        loginAs("13900000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        // The app stores the review flag under isVerify; waiting for it means the checks below run
        // after the flag is known.
        waitUntil(() -> ConfigPreferenceUtil.getInstance().getBoolean("isVerify", false));
        Dialog upgrade = shown(UpgradeDialog.class);
        // An optional update can be put off: the dialog closes when the later button is pressed.
        viewWithText(upgrade.getWindow().getDecorView(), "以后再说").performClick();
        idle();
        assertFalse(upgrade.isShowing());
        // the 约聊 cards refill at three left: that answer leaves the call button hidden
        NearbyFrament first = find(main.getSupportFragmentManager(), NearbyFrament.class);
        View cards = find(first.getChildFragmentManager(), RecomendFragment.class).getView();
        // The card list starts with six entries.
        waitUntil(() -> data(cards).size() == 6);
        viewWithText(first.getView(), "约聊").performClick();
        idle();
        // Advancing the main looper clock twice lets the card page's timed steps run; the wait
        // then expects 9 entries, which is the six plus three from the refill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12100));
        waitUntil(() -> data(cards).size() == 9);
        // The call button stays hidden after the refill, and the Messages tab's video chat entry
        // is hidden as well.
        assertEquals(View.GONE, cards.findViewById(R.id.chat_layout).getVisibility());
        assertEquals(View.GONE, tab(main, 2).findViewById(R.id.video_chated_tv).getVisibility());
    }

    /**
     * Counts LocationUpdatedEvent posts on the default EventBus; the AtomicInteger lets the test
     * thread read a count that the subscriber method updates.
     */
    public static class Events {
        final AtomicInteger located = new AtomicInteger();

        @Subscribe
        public void onLocated(LocationUpdatedEvent event) {
            located.incrementAndGet();
        }
    }

    /** Grants the location permissions; the device's location manager. */
    private static ShadowLocationManager locationAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine and coarse location are both granted on the application shadow before the manager's
        // shadow is returned, so callers can then set fixes or provider state.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * Returns the view's text, or an empty string when the id is absent, the view is not a
     * TextView or it is not shown, so waits keep polling until the text is visible.
     */
    private static String textOf(View root, int id) {
        View v = root.findViewById(id);
        return v instanceof TextView && v.isShown() ? ((TextView) v).getText().toString() : "";
    }
}
