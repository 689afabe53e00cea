/*
 * Robolectric tests that drive another member's profile screen against the test server. Each test
 * logs in by phone number and opens a target member id with openProfile. It then clicks views and
 * waits for the expected text, dialog, toast, started activity or server state. The more() helper
 * reopens the options dialog that the block, report and share steps use. One test swaps in
 * SlowNetwork as the MediaMetadataRetriever shadow, so that a video frame can come late while the
 * video list scrolls.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sollevex.mom.activity.PersonalCenterActivity;
import com.sollevex.mom.activity.VideoPlayActivity;
import com.sollevex.mom.bean.VideoBean;
import com.sollevex.mom.view.ConfirmDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J24-J28: another member's profile, follow, gift, block, report and share. */
public class ProfileTest extends AppTestBase {

    /**
     * startPersonalActivity needs a caller to start from, so a bare Activity is launched as host.
     * The started PersonalCenterActivity is taken with next(). Waiting for a non-empty nickname
     * keeps the test's checks from running against a screen whose profile has not been filled in
     * yet.
     */
    private PersonalCenterActivity openProfile(int targetId) {
        Activity host = launch(Activity.class, new Intent());
        PersonalCenterActivity.startPersonalActivity(host, targetId);
        PersonalCenterActivity a = next(host, PersonalCenterActivity.class);
        waitUntil(() -> ((TextView) a.findViewById(R.id.tv_nickname)).length() > 0);
        return a;
    }

    @Test
    public void profileShowsInfoPhotosAndVideos() {
        loginAs("13900000001");
        PersonalCenterActivity a = openProfile(100001);
        View root = a.getWindow().getDecorView();
        // These texts come from the server's data for member 100001: a price of 200 coins a
        // minute, a hobbies line, three photos and one video.
        viewWithText(root, "200金币/分钟");
        viewWithText(root, "兴趣爱好：旅行、美食");
        viewWithText(root, "相册(3)");
        viewWithText(root, "视频(1)");
        // The view pager's lists are used by index: list 1 holds the photos and list 2 holds the
        // videos.
        List<RecyclerView> lists = find(a.findViewById(R.id.main_vp_container), RecyclerView.class);
        lists.get(1).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // The photo viewer counts from one, so clicking adapter position 1 of the three photos
        // shows "2/3".
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2/3");
        lists.get(2).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
    }

    @Test
    public void followAndUnfollow() {
        loginAs("13900000002");
        PersonalCenterActivity a = openProfile(100002);
        TextView follow = a.findViewById(R.id.btn_follow);
        // Member 13900000002 starts out not following 100002, so the button offers to follow.
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        waitUntil(() -> "已关注".contentEquals(follow.getText()));
        // Letting the follow result settle first means the second click acts on the followed state
        // and unfollows.
        idle();
        follow.performClick();
        waitUntil(() -> "+ 关注".contentEquals(follow.getText()));
    }

    @Test
    public void giftAndCoinLack() {
        loginAs("13900000002");
        PersonalCenterActivity a = openProfile(100001);
        a.findViewById(R.id.iv_gift).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // The gift dialog's ViewPager holds GridViews, and the first page is used. Item 1 is
        // selected by clicking it before sending.
        GridView grid = (GridView) ((ViewPager) root.findViewById(R.id.view_pager)).getChildAt(0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        root.findViewById(R.id.send_tv).performClick();
        waitUntil(() -> "30".contentEquals(((TextView) root.findViewById(R.id.gold_num_tv)).getText()));
        // The balance on screen and on the server must both drop to 30, which means the logged-in
        // member's id is 100008.
        assertEquals(30, server.coins("100008"));
        idle();
        // Item 4 costs more than the remaining 30 coins. Sending it must bring up the top-up
        // ConfirmDialog and leave the balance at 30.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        root.findViewById(R.id.send_tv).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "金币不足，请先充值");
        assertEquals(30, server.coins("100008"));
    }

    /**
     * A cell of an anchor's videos scrolled to shows its own video's frame, not one that arrives late for the video its
     * reused view showed before.
     */
    @Test
    @Config(shadows = SlowNetwork.class)
    public void videoCellsScrolledToShowTheirOwnFrames() throws InterruptedException {
        // The anchor is logged in first only to get her id, which is then used to prepare her
        // video list.
        String xiaoyu = loginAs("13800000001").getId();
        List<VideoBean> videos = videosWithALateFrame(xiaoyu);
        // The third video's path is passed to the scroll check as the one whose frame comes late.
        String late = videos.get(2).getVideoPath();

        loginAs("13900000001");
        PersonalCenterActivity a = openProfile(100001);
        ((ViewPager) a.findViewById(R.id.main_vp_container)).setCurrentItem(2);
        RecyclerView rv = find(a.findViewById(R.id.main_vp_container), RecyclerView.class).get(2);
        // The test waits for all 18 videos and for the first cell's frame before it scrolls.
        waitUntil(() -> rv.getAdapter().getItemCount() == 18);
        waitUntil(() -> videoFramesShown(rv).contains(videos.get(0).getVideoPath() + " -> 10"));
        scrollAndCheckOwnFrames(rv, late);
    }

    /**
     * The idle before the click lets earlier requests and dialogs finish. Each call clicks the
     * button again and returns the newest dialog, so every action gets a freshly opened menu.
     */
    private View more(PersonalCenterActivity a) {
        idle();
        a.findViewById(R.id.more_iv).performClick();
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void blockUnblockAndReport() {
        loginAs("13900000002");
        viewWithText(more(openProfile(100003)), "拉黑").performClick();
        waitForToast("拉黑成功");
        // a new visit asks the server whether the member is blocked
        PersonalCenterActivity a = openProfile(100003);
        // The label reads "取消拉黑" only once the new screen's status request has come back.
        waitUntil(() -> "取消拉黑".contentEquals(((TextView) more(a).findViewById(R.id.add_blacklist_tv)).getText()));
        viewWithText(more(a), "取消拉黑").performClick();
        waitForToast("取消拉黑成功");
        viewWithText(more(a), "举报").performClick();
        idle();
        View report = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((RadioButton) viewWithText(report, "广告诈骗")).setChecked(true);
        ((EditText) report.findViewById(R.id.report_desc_et)).setText("发广告");
        report.findViewById(R.id.report_submit_tv).performClick();
        waitForToast("提交成功");
    }

    @Test
    public void ownProfileHidesActionsOnOthers() {
        loginAs("13900000001");
        // Member 13900000001 is 100007, so this opens the viewer's own profile.
        PersonalCenterActivity a = openProfile(100007);
        for (int id : new int[]{R.id.btn_follow, R.id.iv_gift, R.id.more_iv, R.id.tv_call_layout, R.id.message_chat_iv}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
        // The call price is hidden on one's own profile as well.
        assertEquals(View.GONE, a.findViewById(R.id.call_price_tv).getVisibility());
    }

    @Test
    public void shareProfile() {
        loginAs("13900000001");
        PersonalCenterActivity a = openProfile(100002);
        viewWithText(more(a), "分享").performClick();
        idle();
        View share = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        viewWithText(share, "微信").performClick();
        // Sharing to WeChat fails in tests and only shows a toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        idle();
        viewWithText(share, "复制链接").performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link carries the viewed profile's id (inviter=100002), not the viewer's id (100007).
        assertEquals("http://127.0.0.1:8088/live-jj/seed/share.html?inviter=100002",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
