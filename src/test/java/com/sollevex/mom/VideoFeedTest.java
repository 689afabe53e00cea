/*
 * Exercises the video page of the home screen: moving through the feed, calling and following
 * authors, likes, the anchor's for-chat counter, paging the feed and refreshing it, and the
 * comment sheet with replies and comment likes. Every test starts with open(), which logs in,
 * makes every media source report 10 seconds and keeps the feed's ViewPager in pager. playing()
 * moves to a page and waits until the single shared player has been attached there, and holder()
 * reads the page's views from the adapter's primary item. Server state is checked through api(),
 * and pushed IM events come from server.sendCustom.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sollevex.mom.activity.ForChatListActivity;
import com.sollevex.mom.activity.VideoCallActivity;
import com.sollevex.mom.adapter.TiktokAdapter;
import com.sollevex.mom.adapter.VideoCommentAdapter;
import com.sollevex.mom.bean.VideoCommentBean;
import com.sollevex.mom.fragment.ForChatListFragment;
import com.sollevex.mom.fragment.VideoFrament;
import com.sollevex.mom.http.OkhttpManager;
import com.sollevex.mom.view.tiktok.InputDialog;
import com.sollevex.mom.view.tiktok.VideoCommentDialogFragment;
import com.sollevex.tiktok.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.Map;

/** J20-J22: the short-video feed, its call and for-chat buttons, likes, follows and comments. */
public class VideoFeedTest extends DiscoverTestBase {
    /**
     * Set by open() and read by playing() and holder(), so each test must call open() first.
     */
    private ViewPager pager;

    /** Logs in, opens the home screen and its "视频" page; returns the page that plays. */
    private TiktokAdapter.ViewHolder open(String mobile) {
        // Every source reports 10 seconds long with no preparation delay, so the feed's player
        // prepares and starts without real video.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        home(mobile);
        show("视频");
        pager = find(nearby.getChildFragmentManager(), VideoFrament.class).getView().findViewById(R.id.view_pager);
        return playing(0);
    }

    /** The page at the position once the feed's one player has moved into it. */
    private TiktokAdapter.ViewHolder playing(int position) {
        pager.setCurrentItem(position);
        TiktokAdapter adapter = (TiktokAdapter) pager.getAdapter();
        // Waits for three conditions: the adapter has a primary item, that item's holder is for
        // the requested position, and the player view has been moved into its container.
        waitUntil(() -> adapter.getPrimaryItem() != null && holder().mPosition == position && holder().mPlayerContainer.getChildCount() > 0);
        return holder();
    }

    private TiktokAdapter.ViewHolder holder() {
        // The primary item is the page view and its tag holds the ViewHolder; this throws if no
        // page is primary yet.
        return (TiktokAdapter.ViewHolder) ((TiktokAdapter) pager.getAdapter()).getPrimaryItem().getTag();
    }

    @Test
    public void watchTheFeedAndCallTheAuthor() {
        TiktokAdapter.ViewHolder first = open(USER);
        // The seeded feed has six videos, all on the first page.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("@阿杰", first.tvNickname.getText().toString());
        VideoView<?> player = (VideoView<?>) first.mPlayerContainer.getChildAt(0);
        waitUntil(player::isPlaying);

        TiktokAdapter.ViewHolder second = playing(1);
        // Moving to page 1 takes the same player out of page 0's container and puts it into page
        // 1's, because one player serves the whole feed.
        assertEquals(0, first.mPlayerContainer.getChildCount());
        assertEquals(player, second.mPlayerContainer.getChildAt(0));

        playing(0).rlVideoCall.performClick();
        assertCallStarted("100006", "100007");
    }

    @Test
    public void callingAnOfflineAuthorShowsTheRefusal() {
        open(USER);
        playing(1).rlVideoCall.performClick(); // 子涵 is offline
        waitForToast("对方不在线，请稍后再试");
        // Drains every intent queued on the main activity; none may start VideoCallActivity.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(i.toString().contains(VideoCallActivity.class.getName()));
        }
    }

    @Test
    public void anchorSeesHowManyAskForAChatAndOpensTheList() {
        TiktokAdapter.ViewHolder page = open(ANCHOR);
        assertEquals(View.VISIBLE, page.llForChat.getVisibility());
        // The counter shows 0 until the pushed message; it then shows that message's num value, 2,
        // not a count of messages, which would be 1.
        assertEquals("0", page.tvForChatAmount.getText().toString());
        server.sendCustom("100001", "21", Map.of("num", 2));
        waitUntil(() -> "2".contentEquals(page.tvForChatAmount.getText()));
        page.llForChat.performClick();
        // The intent the click queued is launched by hand, because Robolectric does not start
        // activities from startActivity; the check is that the list fragment was added.
        ForChatListActivity list = launch(ForChatListActivity.class, startOf(ForChatListActivity.class));
        find(list.getSupportFragmentManager(), ForChatListFragment.class);
    }

    @Test
    public void likeAVideoAndFollowItsAuthor() {
        TiktokAdapter.ViewHolder page = open(USER);
        // Before any like, the label reads a word rather than 0; after one like it shows 1, and
        // the server reports isLike 1 for the first video.
        assertEquals("赞", page.tvLikeAmount.getText().toString());
        page.likeAnimationView.performClick();
        waitUntil(() -> "1".contentEquals(page.tvLikeAmount.getText()));
        assertEquals(1, api().getAllVideoList(1).blockingFirst().getData().get(0).getIsLike());

        page.ivAddFavorite.performClick();
        // The follow button hides itself as INVISIBLE, keeping its space, once following succeeds;
        // the server then lists member 100006 among those followed.
        waitUntil(() -> page.ivAddFavorite.getVisibility() == View.INVISIBLE);
        assertTrue(api().getFansList(1, "1").blockingFirst().getData().stream().anyMatch(f -> f.getMemberId() == 100006));
    }

    @Test
    public void aPullAfterTheEndOfTheFeedPagesOnAgain() {
        // At ten videos to a page, six seeded plus five new make eleven: a second page of one and
        // an empty third.
        loginAs(ANCHOR); // 小雨 posts five more videos: eleven, ten to a page
        String path = api().getAllVideoList(1).blockingFirst().getData().get(0).getVideoPath();
        // Each upload reuses an existing video's path; only the titles differ.
        for (int i = 0; i < 5; i++) api().uploadVideo("100001", path, "新视频" + i, "广东", "深圳", "22.5", "114.0").blockingFirst();
        open(USER);
        // Reaching page 8 makes the app ask for the second page, bringing the count to 11.
        playing(8);
        waitUntil(() -> pager.getAdapter().getCount() == 11);
        playing(9); // the page after is empty: the end of the feed, whose answer changes nothing on screen
        // the test's own ask and the app's three pages
        waitUntil(() -> server.answered("member-video/recommend") == 4
                && OkhttpManager.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // The pull must start from the first page for it to act as a refresh.
        playing(0);
        View refresh = (View) pager.getParent();
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, h = refresh.getHeight();
        // A downward drag from 10% to 90% of the pager's parent: ten moves 20 ms apart each add 8%
        // (0.1 + 0.08 × 10 = 0.9), and the lift at 220 ms comes at that last point.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.1f, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, h * (0.1f + 0.08f * i), 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, h * 0.9f, 0));
        // The refresh replaces the feed with its first page of 10, dropping the eleventh video.
        waitUntil(() -> pager.getAdapter().getCount() == 10);
        // After the refresh, reaching page 8 must load the second page again, so reaching the end
        // earlier must not stop later paging.
        playing(8);
        waitUntil(() -> pager.getAdapter().getCount() == 11);
    }

    /** Opens the comment sheet of 小雨's video (the last one of the feed, with a comment and a reply). */
    private RecyclerView comments(TiktokAdapter.ViewHolder page) {
        // Only the sixth page's video carries the seeded comment and reply this waits for.
        assertEquals("@小雨", page.tvNickname.getText().toString());
        page.tvCommentAmount.performClick();
        idle();
        // The sheet is a dialog fragment in nearby's child fragment manager, and its list lives in
        // the dialog's window, not in the fragment's view.
        VideoCommentDialogFragment sheet = find(nearby.getChildFragmentManager(), VideoCommentDialogFragment.class);
        RecyclerView rv = sheet.getDialog().findViewById(R.id.rv);
        waitUntil(() -> comments(rv).size() == 1 && comments(rv).get(0).getSubCommentList().size() == 1);
        return rv;
    }

    private static List<VideoCommentBean> comments(RecyclerView rv) {
        return ((VideoCommentAdapter) rv.getAdapter()).getData();
    }

    private void send(String text) {
        // The input is taken as the latest dialog shown, so the tap that opens it must come just
        // before.
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_et)).setText(text);
        input.findViewById(R.id.send_tv).performClick();
    }

    @Test
    public void readWriteAndLikeComments() {
        open(USER);
        TiktokAdapter.ViewHolder page = playing(5);
        // The count covers the comment and its reply: 2.
        assertEquals("2", page.tvCommentAmount.getText().toString());
        RecyclerView rv = comments(page);
        View sheet = rv.getRootView();
        viewWithText(sheet, "2条评论");

        sheet.findViewById(R.id.input_tv).performClick();
        send("拍得真好");
        // A new comment goes to the top of the list at index 0, and both the sheet's title and the
        // page's counter rise to 3.
        waitUntil(() -> comments(rv).size() == 2 && "拍得真好".equals(comments(rv).get(0).getContent()));
        viewWithText(sheet, "3条评论");
        assertEquals("3", page.tvCommentAmount.getText().toString());

        // The seeded comment is now row 1, pushed down by the new one.
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.star_iv).performClick();
        waitUntil(() -> "1".contentEquals(((TextView) row.findViewById(R.id.star_amount_tv)).getText()));
    }

    @Test
    public void aReplyJoinsItsCommentAndALikeCanBeTakenBack() {
        loginAs(ANCHOR);
        int video = api().getAllVideoList(1).blockingFirst().getData().get(5).getId();
        // The anchor likes the seeded comment first, so the row starts at 1 like and the test can
        // add and then take back a like of its own.
        api().starComment(api().getVideoCommentList(video, 1).blockingFirst().getData().get(0).getCommentId(), "1").blockingFirst();
        open(USER);
        RecyclerView rv = comments(playing(5));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.content_layout).performClick();
        send("谢谢");
        // The reply is appended after the seeded reply, at index 1.
        waitUntil(() -> comments(rv).get(0).getSubCommentList().size() == 2);
        assertEquals("谢谢", comments(rv).get(0).getSubCommentList().get(1).getContent());

        TextView likes = row.findViewById(R.id.star_amount_tv);
        assertEquals("1", likes.getText().toString());
        // Two taps on the same star: the first adds a like, giving 2, and the second takes it
        // back, giving 1.
        row.findViewById(R.id.star_iv).performClick();
        waitUntil(() -> "2".contentEquals(likes.getText()));
        row.findViewById(R.id.star_iv).performClick();
        waitUntil(() -> "1".contentEquals(likes.getText()));
    }

    @Test
    public void moreRepliesJoinTheirCommentWhenTheInputOpensMeanwhile() {
        loginAs(ANCHOR);
        int video = api().getAllVideoList(1).blockingFirst().getData().get(5).getId();
        int comment = api().getVideoCommentList(video, 1).blockingFirst().getData().get(0).getCommentId();
        // Five more replies give the comment six; the sheet first shows five and offers the sixth
        // behind the expand link.
        for (int i = 1; i <= 5; i++) api().replyVideoComment(comment, "回复" + i).blockingFirst();
        open(USER);
        playing(5).tvCommentAmount.performClick();
        idle();
        RecyclerView rv = find(nearby.getChildFragmentManager(), VideoCommentDialogFragment.class).getDialog().findViewById(R.id.rv);
        waitUntil(() -> comments(rv).size() == 1 && comments(rv).get(0).getSubCommentList().size() == 5);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        viewWithText(row, "展开1条回复").performClick();
        rv.getRootView().findViewById(R.id.input_tv).performClick(); // before the page of replies arrives
        // The expanded reply must still be merged into its comment although the input opened
        // before it arrived; the sixth reply is the last one sent.
        waitUntil(() -> comments(rv).get(0).getSubCommentList().size() == 6);
        assertEquals("回复5", comments(rv).get(0).getSubCommentList().get(5).getContent());
    }
}
