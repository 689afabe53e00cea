/*
 * Drives the fans, following, received-likes-and-comments and blacklist screens under Robolectric
 * against the server the tests run, logging in as seeded members by phone number and reaching each
 * screen from a MainActivity tab opened by openTab. Several tests check both sides of an action:
 * what the list shows, and what the api() client reads back from the server afterwards. Answers
 * arrive asynchronously, so every check on them polls with waitUntil. Two tests click twice before
 * the first answer comes back, to cover races between a pending request and a later tap. The frame
 * test installs the SlowNetwork shadow, which holds one video's download until
 * SlowNetwork.arrive() releases it.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevex.mom.activity.BlacklistActivity;
import com.sollevex.mom.activity.CommentActivity;
import com.sollevex.mom.activity.FansListActivity;
import com.sollevex.mom.activity.MainActivity;
import com.sollevex.mom.activity.SettingActivity;
import com.sollevex.mom.activity.VideoCallActivity;
import com.sollevex.mom.activity.WatchListActivity;
import com.sollevex.mom.bean.CommentRecordBean;
import com.sollevex.mom.bean.FansBean;
import com.sollevex.mom.bean.StarBean;
import com.sollevex.mom.bean.VideoBean;
import com.sollevex.mom.fragment.CommentRecordFragment;
import com.sollevex.mom.fragment.StarFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.List;
import java.util.stream.Collectors;

/** J64-J67: my fans, the people I follow, likes and comments I received, the blacklist. */
public class SocialListsTest extends MineTestBase {

    /**
     * Nicknames of the rows in the order data(rv) returns its FansBean items; waitUntil polls this
     * to see rows arrive or leave, and tests index it by row position.
     */
    private static List<String> names(RecyclerView rv) {
        return AppTestBase.<FansBean>data(rv).stream().map(FansBean::getNickname).collect(Collectors.toList());
    }

    /**
     * Member ids the logged-in member follows, read from the server with getFansList(1, "1"), the
     * same call likeAVideoAndFollowItsAuthor uses to find a followed author, so checks see what
     * was stored rather than what the screen shows.
     */
    private static List<Integer> following() {
        return api().getFansList(1, "1").blockingFirst().getData().stream().map(FansBean::getMemberId).collect(Collectors.toList());
    }

    @Test
    public void fansFollowBackCallAndProfile() {
        MainActivity main = openTab("13800000001", 3); // 小雨, an anchor: fans 老王 (followed back) and 大卫
        FansListActivity fans = click(main, R.id.fans_layout, FansListActivity.class);
        RecyclerView rv = fans.findViewById(R.id.recycler_view);
        // Both rows must be present before indexing; row 1 is the fan not yet followed back.
        waitUntil(() -> names(rv).size() == 2);
        assertEquals("大卫", names(rv).get(1));

        // Following back row 1 is checked in two places: on the server, where member 100008 must
        // appear among those followed, and in the adapter item, whose isFavorite flag must turn to
        // 1.
        clickRow(rv, 1, R.id.attention_iv);
        waitUntil(() -> following().contains(100008));
        waitUntil(() -> ((FansBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(1)).getIsFavorite() == 1);

        // Calling the fan who is already followed back must open the call screen and send the IM
        // message that imSent looks for.
        clickRow(rv, 0, R.id.video_call_iv);
        waitForStart(VideoCallActivity.class);
        assertTrue(imSent("100007", null, "4"));

        // Drops the VideoCallActivity intent still queued from the call, so the next intent read
        // is the one the avatar click starts.
        shadowOf(fans).getNextStartedActivity();
        clickRow(rv, 0, R.id.avatar_iv);
        // A targetId of 0 would mean the extra is missing; the avatar must carry the fan's member
        // id.
        assertEquals(100007, shadowOf(fans).getNextStartedActivity().getIntExtra("targetId", 0));
    }

    @Test
    public void callToAFanWhoCannotPayIsRefused() {
        MainActivity main = openTab("13800000001", 3);
        FansListActivity fans = click(main, R.id.fans_layout, FansListActivity.class);
        RecyclerView rv = fans.findViewById(R.id.recycler_view);
        waitUntil(() -> names(rv).size() == 2);
        // At 50 coins against 200 a minute, the fan cannot pay for even one minute, so the refusal
        // must come before any call starts.
        clickRow(rv, 1, R.id.video_call_iv); // 大卫 has 50 coins, 小雨 asks 200 a minute
        waitForToast("对方金币不足，暂时无法接通");
        // After the refusal, neither a call screen nor the IM call message may follow.
        assertNull(shadowOf(fans).getNextStartedActivity());
        assertFalse(imSent("100008", null, "4"));
    }

    @Test
    public void followsUnfollowAndCall() {
        MainActivity main = openTab("13900000001", 3); // 老王 follows 小雨 and 安琪
        WatchListActivity watch = click(main, R.id.attention_layout, WatchListActivity.class);
        RecyclerView rv = watch.findViewById(R.id.recycler_view);
        waitUntil(() -> names(rv).size() == 2);

        // Unfollowing row 1 must remove that row once the server answers, leaving member 100001 as
        // the only one followed, both on screen and on the server.
        clickRow(rv, 1, R.id.attention_iv);
        waitUntil(() -> names(rv).size() == 1);
        assertEquals(List.of(100001), following());

        clickRow(rv, 0, R.id.video_call_iv);
        waitForStart(VideoCallActivity.class);
        assertTrue(imSent("100001", null, "4"));
    }

    @Test
    public void unfollowThenCallOnAnotherRowRemovesTheUnfollowedRow() {
        MainActivity main = openTab("13900000001", 3);
        WatchListActivity watch = click(main, R.id.attention_layout, WatchListActivity.class);
        RecyclerView rv = watch.findViewById(R.id.recycler_view);
        waitUntil(() -> names(rv).size() == 2);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The two taps are made back to back with no wait between them, so the call tap lands
        // while the unfollow is still pending.
        adapter.getViewByPosition(1, R.id.attention_iv).performClick();
        adapter.getViewByPosition(0, R.id.video_call_iv).performClick(); // before the unfollow's answer
        // The unfollow's answer must still remove the right row although the call tap came in
        // between; the remaining row 0 must be member 100001, not the unfollowed one.
        waitUntil(() -> names(rv).size() == 1);
        assertEquals(List.of(100001), following());
        assertEquals(100001, AppTestBase.<FansBean>data(rv).get(0).getMemberId());
        waitForStart(VideoCallActivity.class);
    }

    @Test
    public void likesAndCommentsReceivedOpenTheirAuthors() {
        MainActivity main = openTab("13800000001", 2); // 老王 liked and commented on 小雨's video
        CommentActivity comments = click(main, R.id.star_comment_tv, CommentActivity.class);
        // Each tab of CommentActivity is its own fragment with its own list, looked up by fragment
        // class through list().
        RecyclerView stars = list(comments, StarFragment.class), records = list(comments, CommentRecordFragment.class);
        waitUntil(() -> data(stars).size() == 1);
        viewWithText(stars, "赞了你的作品");
        ((ViewPager) comments.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitUntil(() -> data(records).size() == 1);
        viewWithText(records, "评论了您的作品");
        viewWithText(records, "好漂亮！");
        // Tapping the whole row, not only the avatar, opens the commenter's profile, member
        // 100007.
        records.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(100007, shadowOf(comments).getNextStartedActivity().getIntExtra("targetId", 0));
    }

    @Test
    public void receivedCommentsLoadTheNextPage() {
        // With the comment already there, the 21 comments seeded here make 22: one full page of 20
        // and a second page of 2.
        loginAs("13900000002"); // 大卫 comments 21 times on 小雨's video: 22 comments with 老王's
        // The comments go on the first video of member 100001, whose received comments are opened
        // next.
        int video = api().getVideoList("100001", 1).blockingFirst().getData().get(0).getId();
        for (int i = 0; i < 21; i++) api().submitVideoComment(video, "第" + i + "条").blockingFirst();
        CommentActivity comments = click(openTab("13800000001", 2), R.id.star_comment_tv, CommentActivity.class);
        ((ViewPager) comments.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView records = list(comments, CommentRecordFragment.class);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) records.getAdapter();
        // Only the first page of 20 arrives by itself; the rest needs the pull below.
        waitUntil(() -> adapter.getData().size() == 20);
        // Scrolling to the last loaded row puts the list at its end, so the drag below is taken as
        // a pull past the end and not as an ordinary scroll.
        records.scrollToPosition(19);
        idle();
        // The drag goes to the list's parent, the view that handles the pull that loads the next
        // page.
        View refresh = (View) records.getParent();
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, h = refresh.getHeight();
        // An upward drag from 90% to 10% of the height: ten moves 20 ms apart each rise 8% (0.9 −
        // 0.08 × 10 = 0.1), and the lift at 220 ms comes at that last point.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.9f, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, h * (0.9f - 0.08f * i), 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, h * 0.1f, 0));
        // Waiting for any growth first, then checking the exact count, makes a wrong second page
        // fail at once instead of waiting until timeout.
        waitUntil(() -> adapter.getData().size() > 20);
        assertEquals(22, adapter.getData().size());
    }

    /** Each row on screen as "its video's path -> width of the picture it shows (0: none)". */
    private static List<String> framesShown(RecyclerView rv) {
        // Stars and comment records share the frame lookup: each bean maps to its video path
        // through StarBean or CommentRecordBean, and any other bean type would fail the cast.
        return framesShown(rv, R.id.pic_iv, bean -> bean instanceof StarBean ? ((StarBean) bean).getVideoPath() : ((CommentRecordBean) bean).getVideoPath());
    }

    /**
     * Likes and answers on a video that is gone have no frame to show: scrolled to, their rows show none, neither the
     * frame their reused views showed before nor one that arrives late for the row those views showed.
     */
    @Test
    @Config(shadows = SlowNetwork.class)
    public void rowsScrolledToShowNoFrameOfAnotherRow() throws Exception {
        // Seeds one comment by the anchor on member 100002's first video and five on member
        // 100003's, keeping their ids for likes and replies by others.
        loginAs("13800000001"); // 小雨 comments on 安琪's video and on 晓晓's, which 晓晓 then deletes
        VideoBean mine = api().getVideoList("100001", 1).blockingFirst().getData().get(0);
        VideoBean angel = api().getVideoList("100002", 1).blockingFirst().getData().get(0);
        VideoBean gone = api().getVideoList("100003", 1).blockingFirst().getData().get(0);
        int onAngel = api().submitVideoComment(angel.getId(), "真好看").blockingFirst().getData().getCommentId();
        int[] onGone = new int[5];
        for (int i = 0; i < 5; i++) onGone[i] = api().submitVideoComment(gone.getId(), "第" + i + "条").blockingFirst().getData().getCommentId();
        for (String mobile : new String[]{"13900000002", "13900000003"}) { // 大卫 and 小美 like and answer those
            loginAs(mobile);
            // Two members each like and answer all five comments: 10 likes and 10 replies, all on
            // a video deleted next.
            for (int id : onGone) {
                api().starComment(id, "1").blockingFirst();
                api().replyVideoComment(id, "同感").blockingFirst();
            }
        }
        loginAs("13800000003");
        // Deleting as the owner, 13800000003, leaves those 20 likes and replies on a video whose
        // rows must show no frame.
        api().deleteVideo(gone.getId()).blockingFirst();
        for (String mobile : new String[]{"13900000002", "13900000003"}) { // then both like and comment on hers
            loginAs(mobile);
            api().starVideo(mine.getId(), "1").blockingFirst();
            api().submitVideoComment(mine.getId(), "好看").blockingFirst();
        }
        loginAs("13900000002"); // last 大卫 likes and answers her comment on 安琪's video
        api().starComment(onAngel, "1").blockingFirst();
        api().replyVideoComment(onAngel, "同感").blockingFirst();
        // The frames have distinct widths so rows can be told apart: 10 px for the anchor's own
        // video and 20 px for member 100002's; the deleted video gets no frame.
        ShadowMediaMetadataRetriever.addFrame(mine.getVideoPath(), 1, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addFrame(angel.getVideoPath(), 1, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        // Holds the download of member 100002's video until SlowNetwork.arrive(), so its frame
        // comes late.
        SlowNetwork.hold(angel.getVideoPath());

        CommentActivity comments = click(openTab("13800000001", 2), R.id.star_comment_tv, CommentActivity.class);
        RecyclerView stars = list(comments, StarFragment.class), records = list(comments, CommentRecordFragment.class);
        for (RecyclerView rv : List.of(stars, records)) {
            ((ViewPager) comments.findViewById(R.id.view_pager)).setCurrentItem(rv == stars ? 0 : 1);
            // Each tab has 14 rows: 10 on the deleted video's comments, 2 on the anchor's video, 1
            // on her comment on member 100002's video, plus the one already there before this
            // test's seeding.
            waitUntil(() -> data(rv).size() == 14);
            // The top rows show the frame of 小雨's video while 安琪's is still on its way; then the list is scrolled down.
            waitUntil(() -> framesShown(rv).contains(mine.getVideoPath() + " -> 10"));
            // Scrolling by six rows' height pushes the top rows off screen, so their views are
            // reused for rows of the deleted video further down.
            rv.scrollBy(0, rv.getChildAt(0).getHeight() * 6);
            idle();
        }
        // 安琪's video arrives for the rows scrolled away, and the frames read from it are handed on.
        SlowNetwork.arrive();
        // Gives real time for the held frame to be read off the main thread before idle() runs
        // what it posted.
        Thread.sleep(200);
        idle();
        for (RecyclerView rv : List.of(stars, records)) {
            // Keeps each shown row's path (everything before the last " -> ") and pairs it with
            // the width its own video should give: 0 for an empty path, 10 for the anchor's video
            // and 20 otherwise. A reused view still showing another row's frame then differs in
            // width.
            List<String> expected = framesShown(rv).stream().map(row -> row.substring(0, row.lastIndexOf(" -> ")))
                    .map(video -> video + " -> " + (video.isEmpty() ? 0 : video.equals(mine.getVideoPath()) ? 10 : 20))
                    .collect(Collectors.toList());
            assertEquals(expected, framesShown(rv));
        }
    }

    private static RecyclerView list(CommentActivity activity, Class<? extends Fragment> tab) {
        // The tab's fragment must already have a view, or getView() returns null; both tabs use
        // the same recycler_view id, so the lookup goes through the fragment first.
        return find(activity.getSupportFragmentManager(), tab).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void blacklistRemove() {
        loginAs("13900000001");
        api().addBlacklist("100007", "100008").blockingFirst(); // 老王 blocked 大卫 before
        MainActivity main = openTab("13900000001", 3);
        SettingActivity setting = click(main, R.id.setting_tv, SettingActivity.class);
        BlacklistActivity blacklist = click(setting, R.id.blacklist_tv, BlacklistActivity.class);
        RecyclerView rv = blacklist.findViewById(R.id.recycler_view);
        waitUntil(() -> data(rv).size() == 1);
        viewWithText(rv, "大卫");
        clickRow(rv, 0, R.id.remove_iv);
        waitUntil(() -> data(rv).isEmpty());
        // hasAddBlacklist is asked with the two ids in the other order from addBlacklist, and it
        // must answer 0 once the row is removed.
        assertEquals(0, api().hasAddBlacklist("100008", "100007").blockingFirst().getData().getData());
    }
}
