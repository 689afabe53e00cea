/*
 * Exercises the three pages of the home screen's first tab against the test server: the timed
 * recommendation cards, asking for a chat along with the anchor's list of users who are asking,
 * and nearby people with a sex filter and a greeting cooldown. Each test finds its page among the
 * child fragments of the inherited nearby fragment after home has run, and uses show to switch to
 * a page by its title. Timed behaviour is checked by advancing the main looper's clock with
 * idleFor in steps just over the 6 s card interval. Calls and IM messages are checked at the
 * server through inherited helpers.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sollevex.mom.activity.PersonalCenterActivity;
import com.sollevex.mom.bean.ForChatUserBean;
import com.sollevex.mom.bean.NearbyPersonBean;
import com.sollevex.mom.bean.RecomendBean;
import com.sollevex.mom.fragment.ForChatFragment;
import com.sollevex.mom.fragment.ForChatListFragment;
import com.sollevex.mom.fragment.NearbyItemFragment;
import com.sollevex.mom.fragment.RecomendFragment;
import com.sollevex.mom.view.ConfirmDialog;
import com.sollevex.mom.view.LoadingDialog;
import com.sollevex.mom.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** J13-J17: the pages of the home screen's first tab (求聊, 约聊, 附近). */
public class NearbyTest extends DiscoverTestBase {

    /** Opens the home screen and returns the given page of its first tab. */
    private <T extends Fragment> T open(String mobile, Class<T> page) {
        // home must run first, because the page is looked up in the child fragment manager of the
        // inherited nearby fragment.
        home(mobile);
        return find(nearby.getChildFragmentManager(), page);
    }

    @Test
    public void callTheTopRecommendedCard() {
        RecomendFragment f = open(USER, RecomendFragment.class);
        List<RecomendBean> cards = data(f);
        // The first page of recommendations holds six cards.
        waitUntil(() -> cards.size() == 6);
        show("约聊");
        assertEquals("小雨", cards.get(0).getNickname());
        View chat = f.getView().findViewById(R.id.chat_layout);
        assertEquals(View.VISIBLE, chat.getVisibility());
        // Tapping the chat button calls the anchor on the top card.
        chat.performClick();
        assertCallStarted("100001", "100007");
    }

    @Test
    public void cardsAdvanceEverySixSecondsAndRefillAtThreeLeft() {
        RecomendFragment f = open(USER, RecomendFragment.class);
        waitUntil(() -> data(f).size() == 6);
        show("约聊");
        List<RecomendBean> cards = data(f);
        // one card each 6 s: the top one is dropped and the next comes up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        // After 6.1 s one card is gone, so 6 becomes 5 and the second card moves to the top.
        assertEquals(5, cards.size());
        assertEquals("安琪", cards.get(0).getNickname());
        // 12.1 s more drops two further cards, 5 → 3, which reaches the refill threshold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12100));
        // three left: the next page is empty, so page 1 comes again behind them
        waitUntil(() -> cards.size() == 9);
        // Three remaining cards plus page 1's six makes 9, and the first card of page 1 reappears
        // at index 3, straight after the three.
        assertEquals("小雨", cards.get(3).getNickname());
    }

    @Test
    public void noOneToRecommendShowsTheEmptyView() {
        loginAs(USER); // 老王 has blocked every anchor
        for (int anchor = 100001; anchor <= 100006; anchor++) api().addBlacklist("100007", String.valueOf(anchor)).blockingFirst();
        RecomendFragment f = open(USER, RecomendFragment.class);
        show("约聊");
        // Each poll lays the page out before searching its text views, so a view added since the
        // last pass is included.
        waitUntil(() -> {
            layout(f.getView());
            return find(f.getView(), TextView.class).stream().anyMatch(t -> "暂无推荐".contentEquals(t.getText()));
        });
    }

    @Test
    public void theLastCardsRunOutAndTheCallButtonCallsNoOne() {
        loginAs(USER); // 老王 has blocked every anchor but 小雨 and 安琪
        // Blocks anchors 100003 to 100006, so only two cards are left to load.
        for (int anchor = 100003; anchor <= 100006; anchor++) api().addBlacklist("100007", String.valueOf(anchor)).blockingFirst();
        RecomendFragment f = open(USER, RecomendFragment.class);
        waitUntil(() -> data(f).size() == 2);
        show("约聊");
        // 18.1 s covers three 6 s steps, more than enough to drop both cards, and there is nothing
        // left to refill them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(18100));
        assertTrue(data(f).isEmpty());
        f.getView().findViewById(R.id.chat_layout).performClick();
        idle();
        // With no card on top, the call button sends no message of type "4" to either of the two
        // remaining anchors.
        assertFalse(imSent("100001", "100007", "4") || imSent("100002", "100007", "4"));
    }

    @Test
    public void cardsThatComeBackHiddenKeepOneCountdown() {
        home(USER);
        RecomendFragment cards = find(nearby.getChildFragmentManager(), RecomendFragment.class);
        waitUntil(() -> data(cards).size() == 6);
        leaveAndReturn(main); // on 求聊: the cards come back hidden
        show("约聊");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        // Exactly one card goes in 6.1 s, so returning to the tab did not start a second
        // countdown, which would have dropped more.
        assertEquals(5, data(cards).size());
    }

    @Test
    public void userAsksForAChat() {
        ForChatFragment f = open(USER, ForChatFragment.class);
        TextView state = f.getView().findViewById(R.id.for_chat_tv);
        // the layout already says 点击求聊: the banner, asked for with the status, tells that the page has loaded
        ViewPager banner = (ViewPager) ((ViewGroup) f.getView().findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> banner.getChildCount() > 0);
        assertEquals("点击\n求聊", state.getText().toString());
        f.getView().findViewById(R.id.for_chat_layout).performClick();
        // The label changes only once the request succeeds, and the request is also sent over IM
        // with type "22".
        waitUntil(() -> "求聊\n中".contentEquals(state.getText()));
        assertTrue(imSent("100001", "10000", "22"));
        // asking again while asking sends no request, so no loading shows
        f.getView().findViewById(R.id.for_chat_layout).performClick();
        // Checks every shown dialog and not just the latest, because an earlier one could still be
        // showing.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));

        banner.getChildAt(0).performClick();
        // The banner page opens its link in the web screen, pointing at the local test server.
        assertTrue(startOf(WebViewActivity.class).getStringExtra("url").startsWith("http://127.0.0.1:8088/"));
    }

    @Test
    public void askingForAChatWithoutCoinsShowsTheCoinPrompt() {
        ForChatFragment f = open("13900000003", ForChatFragment.class); // 小美, 0 coins
        f.getView().findViewById(R.id.for_chat_layout).performClick();
        // The coin prompt is a ConfirmDialog; the wait ends once it has replaced any earlier
        // dialog as the latest.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "金币不足，请先充值");
        // The failed request leaves the label in its idle state.
        assertEquals("点击\n求聊", ((TextView) f.getView().findViewById(R.id.for_chat_tv)).getText().toString());
    }

    @Test
    public void anchorCallsAUserWhoAsksForAChat() {
        loginAs(USER);
        // The user asks for a chat with the value "200" before the anchor's list loads, so the
        // list's first answer contains them.
        api().joinChat("200").blockingFirst();
        ForChatListFragment f = open(ANCHOR, ForChatListFragment.class);
        waitUntil(() -> data(f).size() == 1);
        assertEquals(100007, this.<ForChatUserBean>data(f).get(0).getMemberId());
        RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
        // The row's own call button starts the call, not a tap on the row itself.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.call_tv).performClick();
        assertCallStarted("100007", "100001");
    }

    @Test
    public void askingUsersComeAndGoOverIm() {
        ForChatListFragment f = open(ANCHOR, ForChatListFragment.class);
        idle();
        // An IM message of type "22" adds the asking user to the list without a reload.
        server.sendCustom("100001", "22", Map.of("memberId", 100008, "nickname", "大卫", "skingV", "200"));
        waitUntil(() -> data(f).size() == 1 && this.<ForChatUserBean>data(f).get(0).getMemberId() == 100008);
        // Type "23" with the same memberId removes that user.
        server.sendCustom("100001", "23", Map.of("memberId", 100008));
        waitUntil(() -> data(f).isEmpty());
    }

    @Test
    public void nearbyPeopleFilteredBySex() {
        NearbyItemFragment f = open(USER, NearbyItemFragment.class);
        show("附近");
        waitUntil(() -> data(f).size() > 1);
        List<NearbyPersonBean> all = data(f);
        // The unfiltered list holds both sex values, "1" and "2", so the filter's effect can be
        // seen.
        assertTrue(all.stream().anyMatch(p -> "1".equals(p.getSex())) && all.stream().anyMatch(p -> "2".equals(p.getSex())));
        TextView filter = main.findViewById(R.id.filter_tv);
        filter.performClick();
        idle();
        // The filter is a popup window, found through the application shadow as the latest one
        // shown.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) popup.findViewById(R.id.female_rb)).setChecked(true);
        // Checking the popup's radio button reloads the list; the wait needs both a new list
        // object and only sex "2", so that the old list cannot pass.
        waitUntil(() -> this.<NearbyPersonBean>data(f) != all && this.<NearbyPersonBean>data(f).stream().allMatch(p -> "2".equals(p.getSex())));
        assertEquals("女生", filter.getText().toString());
        ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row opens that member's personal centre with their memberId as targetId.
        assertEquals(this.<NearbyPersonBean>data(f).get(0).getMemberId(), startOf(PersonalCenterActivity.class).getIntExtra("targetId", 0));
    }

    @Test
    public void greetingStartsACooldownThatOutlivesTheScreen() {
        NearbyItemFragment f = open(USER, NearbyItemFragment.class);
        show("附近");
        waitUntil(() -> !data(f).isEmpty());
        String nearest = String.valueOf(this.<NearbyPersonBean>data(f).get(0).getMemberId());
        View greet = f.getView().findViewById(R.id.greet_layout);
        TextView label = f.getView().findViewById(R.id.greet_tv);
        greet.performClick();
        // A label reading 04:5x shows that the mm:ss countdown has started and is still within its
        // first seconds.
        waitUntil(() -> label.getText().toString().startsWith("04:5"));
        assertFalse(greet.isEnabled());
        // The greeting reaches the nearest person as a message with the fixed greeting text.
        assertTrue(server.messagesTo(nearest).stream().anyMatch(m -> "你好，很高兴认识你～".equals(m.get("content"))));

        main.finish();
        // After the home screen is finished and reopened, the countdown is still running and the
        // button is still disabled, so the cooldown is kept outside the screen.
        NearbyItemFragment again = open(USER, NearbyItemFragment.class);
        TextView label2 = again.getView().findViewById(R.id.greet_tv);
        waitUntil(() -> label2.getText().toString().startsWith("04:5"));
        assertFalse(again.getView().findViewById(R.id.greet_layout).isEnabled());
    }
}
