/*
 * Tests for anchor search from the nearby tab, the gift rankings reached from the video tab, and
 * the online-anchors pop-up on a profile. search() clicks the search icon and launches the
 * SearchActivity intent that the click recorded. rows() reads the adapter's data, row() takes the
 * first bound cell, and find() types words and presses search. Profile opens are checked through
 * the targetId extra of the recorded PersonalCenterActivity start.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevex.mom.activity.PersonalCenterActivity;
import com.sollevex.mom.activity.RankActivity;
import com.sollevex.mom.activity.SearchActivity;
import com.sollevex.mom.adapter.SearchAdadpter;
import com.sollevex.mom.bean.FansBean;
import com.sollevex.mom.fragment.RankFragment;
import com.sollevex.mom.fragment.RankItemFragment;
import com.sollevex.mom.fragment.VideoFrament;
import com.sollevex.mom.view.OnlineAnchorRecommendDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J18 search anchors, J19 rankings, J23 the online-anchors pop-up. */
public class SearchRankTest extends DiscoverTestBase {

    /**
     * The default of 0 makes a start without a targetId extra fail for any real member id.
     */
    private void assertProfile(int memberId) {
        assertEquals(memberId, startOf(PersonalCenterActivity.class).getIntExtra("targetId", 0));
    }

    private SearchActivity search() {
        home(USER);
        nearby.getView().findViewById(R.id.iv_search).performClick();
        // A click only records the start intent, so the activity is launched from that intent
        // here.
        return launch(SearchActivity.class, startOf(SearchActivity.class));
    }

    private static List<FansBean> rows(SearchActivity search) {
        return ((SearchAdadpter) ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    private View row(SearchActivity search) {
        // After idle, the first row has a bound view holder. findViewHolderForAdapterPosition
        // gives null for positions that are not laid out.
        idle();
        return ((RecyclerView) search.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView;
    }

    private void find(SearchActivity search, String words) {
        ((EditText) search.findViewById(R.id.search_et)).setText(words);
        search.findViewById(R.id.search_tv).performClick();
        idle();
    }

    @Test
    public void searchFollowAndCallAnAnchor() {
        SearchActivity search = search();
        // Before any search the list shows recommended anchors, more than one row, under "热门推荐".
        waitUntil(() -> rows(search).size() > 1);
        assertEquals("热门推荐", ((TextView) search.findViewById(R.id.tips_tv)).getText().toString());
        find(search, "晓晓");
        // "晓晓" matches exactly one anchor, member 100003, whom the user does not yet follow.
        waitUntil(() -> rows(search).size() == 1 && rows(search).get(0).getMemberId() == 100003);
        assertEquals(0, rows(search).get(0).getIsFavorite());
        assertEquals("搜索结果", ((TextView) search.findViewById(R.id.tips_tv)).getText().toString());

        row(search).findViewById(R.id.attention_iv).performClick();
        waitUntil(() -> rows(search).get(0).getIsFavorite() == 1);
        // The follow must reach the server, so the fans list fetched from the API must contain
        // 100003, not just the row's flag.
        assertTrue(api().getFansList(1, "1").blockingFirst().getData().stream().anyMatch(f -> f.getMemberId() == 100003));

        row(search).findViewById(R.id.video_call_iv).performClick();
        // The call button starts a video call between anchor 100003 and the user 100007.
        assertCallStarted("100003", "100007");
        row(search).performClick();
        // Clicking the row itself opens that anchor's profile.
        assertProfile(100003);
    }

    @Test
    public void searchWithoutWordsOrWithoutMatches() {
        SearchActivity search = search();
        waitUntil(() -> rows(search).size() > 1);
        // A lone space counts as no words. It gives a toast and leaves the recommended list and
        // its heading in place.
        find(search, " ");
        assertEquals("请输入主播昵称或ID", ShadowToast.getTextOfLatestToast());
        assertEquals("热门推荐", ((TextView) search.findViewById(R.id.tips_tv)).getText().toString());
        find(search, "没有这个人");
        waitUntil(() -> rows(search).isEmpty());
        // No matches empties the list, and the list shows its empty-state text.
        viewWithText(search.findViewById(R.id.recycler_view), "没有找到相关主播~");
    }

    @Test
    public void rankingsOfAnchorsAndUsers() {
        home(USER);
        show("视频");
        // The rank button sits on the video fragment inside the nearby fragment's child fragments.
        find(nearby.getChildFragmentManager(), VideoFrament.class).getView().findViewById(R.id.rank_iv).performClick();
        RankActivity rank = launch(RankActivity.class, startOf(RankActivity.class));
        // Page 0 holds the anchors' gift ranking. Page 1 is looked up only after its "男神" tab is
        // tapped.
        List<?> pages = rank.getSupportFragmentManager().getFragments();
        RankItemFragment anchorGifts = find(((RankFragment) pages.get(0)).getChildFragmentManager(), RankItemFragment.class);
        View podium = anchorGifts.getView();
        // The podium names must appear in order: 1 小雨, 2 安琪, 3 晓晓.
        waitUntil(() -> "小雨".contentEquals(((TextView) podium.findViewById(R.id.rank_1_name_tv)).getText()));
        assertEquals("安琪", ((TextView) podium.findViewById(R.id.rank_2_name_tv)).getText().toString());
        assertEquals("晓晓", ((TextView) podium.findViewById(R.id.rank_3_name_tv)).getText().toString());

        viewWithText(rank.getWindow().getDecorView(), "男神").performClick();
        idle();
        RankItemFragment userGifts = find(((RankFragment) rank.getSupportFragmentManager().getFragments().get(1)).getChildFragmentManager(), RankItemFragment.class);
        View users = userGifts.getView();
        waitUntil(() -> "老王".contentEquals(((TextView) users.findViewById(R.id.rank_1_name_tv)).getText()));
        assertEquals("大卫", ((TextView) users.findViewById(R.id.rank_2_name_tv)).getText().toString());
        // First place among users is 老王, member 100007, so tapping the avatar opens profile
        // 100007.
        users.findViewById(R.id.rank_1_avatar_iv).performClick();
        assertProfile(100007);
    }

    @Test
    public void onlineAnchorsPopUpOnTheProfile() {
        loginAs(USER);
        launch(PersonalCenterActivity.class, new Intent().putExtra("targetId", 100001));
        // Online anchors are pushed to user 100007 while a profile is open, and the recommendation
        // dialog should pop up.
        server.pushOnlineAnchors("100007");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OnlineAnchorRecommendDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.recycler_view);
        viewWithText(grid, "小雨");
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first cell is 小雨, member 100001, so clicking it opens her profile.
        assertProfile(100001);
    }
}
