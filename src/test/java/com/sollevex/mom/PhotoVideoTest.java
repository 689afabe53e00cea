/*
 * Drives the photo and video list screens, the video upload screen and the full-screen video pager
 * against the test server. Files are seeded with DeviceMedia.holds and chosen with pick, and
 * results are checked both in the adapters and through the API. Deletion works in a fixed order:
 * tap 编辑, tap the rows to select them, then tap the delete button, after which the list returns to
 * showing its upload button. Shadows supply a geocoder that names a city, a slow network for late
 * video frames, and player state read through ShadowVideoView. Members who are not certified are
 * sent to certification instead of uploading, at the step they have reached.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.VideoView;
import com.sollevex.mom.activity.MobileAuthActivity;
import com.sollevex.mom.activity.UploadVideoActivity;
import com.sollevex.mom.activity.VideoListActivity;
import com.sollevex.mom.activity.VideoPlayActivity;
import com.sollevex.mom.bean.TiktokVideoBean;
import com.sollevex.mom.bean.VideoBean;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevex.mom.activity.PhotoListActivity;
import com.sollevex.mom.activity.UserInfoAuthActivity;
import com.sollevex.mom.bean.PhotoBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** J37-J40: my photos and videos, publishing a video and playing videos full screen. */
public class PhotoVideoTest extends AppTestBase {

    static void click(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so the list is laid out first; the position must fit on screen.
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void anchorUploadsViewsAndDeletesPhotos() throws IOException {
        String me = loginAs("13800000001").getId();
        DeviceMedia.holds("beach.jpg", "a photo from the beach");
        PhotoListActivity screen = launch(PhotoListActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        RecyclerView rv = root.findViewById(R.id.recycler_view);
        // The seeded anchor starts with three photos.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);

        viewWithText(root, "上传照片").performClick();
        // Picks the first device item, the seeded beach photo.
        pick(0);
        waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        List<PhotoBean> held = api().getPhotoList(me, 1).blockingFirst().getData();
        assertEquals(4, held.size());
        // The new photo comes last, at index 3, and its stored file holds the bytes that were
        // seeded.
        PhotoBean added = held.get(3);
        assertEquals("a photo from the beach", read(added.getPhotoPath()));

        click(rv, 3);
        View viewer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The viewer opens at the tapped photo, the fourth of four.
        viewWithText(viewer, "4/4");
        ShadowDialog.getLatestDialog().dismiss();

        idle();
        viewWithText(root, "编辑").performClick();
        idle();
        // In edit mode, taps select the rows instead of opening them; rows 3 and 0 are selected
        // here.
        click(rv, 3);
        idle();
        click(rv, 0);
        idle();
        viewWithText(root, "删除照片").performClick();
        // The server is polled before the adapter, since the list updates only after the deletion
        // returns.
        waitUntil(() -> api().getPhotoList(me, 1).blockingFirst().getData().size() == 2);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        idle();
        // Once the deletion is done the upload button shows again, so edit mode has ended.
        viewWithText(root, "上传照片");

        screen.finish();
        // Finishing hands the caller the remaining photo count, 2.
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("count", 0));
    }

    @Test
    public void memberWhoIsNotCertifiedIsSentToCertification() {
        // This seeded member is not certified.
        loginAs("13900000009");
        PhotoListActivity screen = launch(PhotoListActivity.class, new Intent());
        viewWithText(screen.getWindow().getDecorView(), "上传照片").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        viewWithText(dialog.getWindow().getDecorView(), "认证用户才能发布图片哦！");
        viewWithText(dialog.getWindow().getDecorView(), "去认证").performClick();
        // 去认证 starts basic certification and closes the dialog.
        started(screen, UserInfoAuthActivity.class);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void anchorPlaysAndDeletesVideos() {
        String me = loginAs("13800000001").getId();
        api().uploadVideo(me, "http://127.0.0.1:8088/live-jj/app/walk.mp4", "散步", "", "", "", "").blockingFirst();
        VideoListActivity screen = launch(VideoListActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        RecyclerView rv = root.findViewById(R.id.recycler_view);
        // One video uploaded through the API plus the one seeded makes two rows.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);

        click(rv, 1);
        VideoPlayActivity player = next(screen, VideoPlayActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of looper time, page 1 of the player plays the video the API lists at
        // index 1, the one tapped.
        assertEquals(api().getVideoList(me, 1).blockingFirst().getData().get(1).getVideoPath(), playing(player, 1));

        viewWithText(root, "编辑").performClick();
        idle();
        click(rv, 0);
        idle();
        // Selects both rows, so the deletion empties the list.
        click(rv, 1);
        idle();
        viewWithText(root, "删除视频").performClick();
        waitUntil(() -> api().getVideoList(me, 1).blockingFirst().getData().isEmpty());
        waitUntil(() -> rv.getAdapter().getItemCount() == 0);
        idle();
        viewWithText(root, "上传视频");
    }

    /**
     * A cell of my videos scrolled to shows its own video's frame, not one that arrives late for the video its reused
     * view showed before.
     */
    @Test
    @Config(shadows = SlowNetwork.class)
    public void videoCellsScrolledToShowTheirOwnFrames() throws InterruptedException {
        String me = loginAs("13800000001").getId();
        // The third video, at index 2, is the one whose frame arrives late under SlowNetwork.
        List<VideoBean> videos = videosWithALateFrame(me);
        String late = videos.get(2).getVideoPath();

        VideoListActivity screen = launch(VideoListActivity.class, new Intent());
        RecyclerView rv = screen.findViewById(R.id.recycler_view);
        waitUntil(() -> rv.getAdapter().getItemCount() == 18);
        // Waits until the second video has its frame before scrolling, so the check starts from
        // cells that have settled.
        waitUntil(() -> videoFramesShown(rv).contains(videos.get(1).getVideoPath() + " -> 10"));
        scrollAndCheckOwnFrames(rv, late);
    }

    /** The url of the video that the player on the given page plays, or null. */
    static String playing(VideoPlayActivity screen, int page) {
        RecyclerView rv = screen.findViewById(R.id.recycler_view);
        // Holders exist only for laid-out pages; the player's first child is expected to be its
        // VideoView.
        JCVideoPlayer player = (JCVideoPlayer) rv.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.video_player);
        ShadowVideoView video = shadowOf((VideoView) player.getChildAt(0));
        // Returns a url only in the START state, so a page that is loaded but not playing gives
        // null.
        return video.getCurrentVideoState() == ShadowVideoView.START ? video.getVideoURIString() : null;
    }

    /** The device's geocoder names the city of a fix (Robolectric's knows no place). */
    @Implements(Geocoder.class)
    public static class Hangzhou {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present so that the upload screen asks it for the city.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Any coordinate resolves to one address in 杭州市, and max is ignored.
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("浙江省");
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = Hangzhou.class)
    public void anchorPublishesVideoWithItsPlace() throws IOException {
        loginAs("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location("gps");
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Seeds a last known GPS fix so that the upload screen can read a location without waiting
        // for updates.
        shadowOf(locations).setLastKnownLocation("gps", fix);
        DeviceMedia.holds("dance.mp4", "a dance video");

        VideoListActivity list = launch(VideoListActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        viewWithText(list.getWindow().getDecorView(), "上传视频").performClick();
        // Keeps the start request so that the upload's result can be delivered back to the list
        // later.
        Intent request = shadowOf(list).peekNextStartedActivity();
        UploadVideoActivity upload = next(list, UploadVideoActivity.class);
        View publish = upload.findViewById(R.id.upload_tv);
        // Publishing stays disabled until a video is picked and a description is typed.
        assertFalse(publish.isEnabled());
        upload.findViewById(R.id.video_add_layout).performClick();
        pick(0);
        ((EditText) upload.findViewById(R.id.edit_text)).setText("周末跳舞");
        idle();
        assertTrue(publish.isEnabled());
        publish.performClick();
        // The upload screen finishes itself once the post succeeds.
        waitUntil(upload::isFinishing);

        // The newest post comes first in the list of all videos, so index 0 is the one just
        // published.
        TiktokVideoBean posted = api().getAllVideoList(1).blockingFirst().getData().get(0);
        assertEquals("周末跳舞", posted.getDescribe());
        assertEquals("杭州市", posted.getCity());
        assertEquals("a dance video", read(posted.getVideoPath()));
        // Robolectric does not return results on its own, so the upload's result is handed back by
        // hand, and the list grows from 1 to 2.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void videosPageFromTheOneTapped() {
        loginAs("13800000002");
        // Videos of two anchors are joined into one list, so the player pages across their
        // boundary.
        ArrayList<VideoBean> videos = new ArrayList<>(api().getVideoList("100001", 1).blockingFirst().getData());
        videos.addAll(api().getVideoList("100003", 1).blockingFirst().getData());
        Intent intent = new Intent().putExtra(VideoPlayActivity.URLS, videos).putExtra(VideoPlayActivity.POSITION, 1);
        VideoPlayActivity screen = launch(VideoPlayActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(videos.get(1).getVideoPath(), playing(screen, 1));

        RecyclerView rv = screen.findViewById(R.id.recycler_view);
        // Scrolling back to page 0 and idling for 2 s lets the scroll finish and moves playback to
        // the first video.
        rv.smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(videos.get(0).getVideoPath(), playing(screen, 0));
    }

    @Test
    public void memberMidwayThroughCertificationResumesAtItsStep() {
        loginAs("13900000009");
        HashMap<String, String> step1 = new HashMap<>();
        step1.put("nickname", "小新");
        step1.put("sex", "1");
        // Saves certification step 1 for this member, who is not yet certified.
        step1.put("submitStep", "1");
        api().applyAuth(step1).blockingFirst();
        VideoListActivity screen = launch(VideoListActivity.class, new Intent());
        viewWithText(screen.getWindow().getDecorView(), "上传视频").performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        viewWithText(dialog, "认证用户才能发布视频哦！");
        viewWithText(dialog, "去认证").performClick();
        // Having passed step 1, the member resumes at mobile certification rather than at the
        // first step.
        started(screen, MobileAuthActivity.class);
    }
}
