/*
 * Covers the voice cards on the home screen's second page, recording and publishing a voice, the
 * member's own voices and the list of liked voices, with shadows standing in for the microphone
 * and the speaker. speaker() records every MediaPlayer the app creates, so plays() can tell
 * whether a given source is STARTED. The Microphone shadow writes known text to the output file on
 * stop(), so a published file can be read back and compared. Cards are moved with swipe(), which
 * sends a finger-like drag to the card list and then advances the main looper one second so the
 * card can fly out.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sollevex.mom.activity.FavoriteListActivity;
import com.sollevex.mom.activity.MainActivity;
import com.sollevex.mom.activity.MyVoiceListActivity;
import com.sollevex.mom.activity.PersonalCenterActivity;
import com.sollevex.mom.activity.VideoCallActivity;
import com.sollevex.mom.activity.VoiceRecordActivity;
import com.sollevex.mom.activity.VoiceReleaseSuccessActivity;
import com.sollevex.mom.bean.RecordBean;
import com.sollevex.mom.bean.VoiceBean;
import com.sollevex.mom.fragment.VoiceFrament;
import com.sollevex.mom.view.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J41-J44: voice cards, recording and publishing a voice, my voices and the voices I liked. */
public class VoiceTest extends AppTestBase {
    /**
     * Filled by the create listener set in speaker(); JUnit makes a new instance for each test
     * method, so each test starts with an empty list.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    /** The device's microphone: what a stopped recording leaves in its file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // super.stop() runs first so the shadow's own state changes as usual, then the output
            // file gets a fixed text that anchorRecordsAndPublishesVoice reads back after
            // publishing.
            super.stop();
            try {
                Files.write(Paths.get(getOutputPath()), "a recorded voice".getBytes("UTF-8"));
            } catch (IOException e) {
                // stop() cannot declare IOException, so a failed write ends the test with an
                // unchecked exception.
                throw new IllegalStateException(e);
            }
        }
    }

    @Before
    public void speaker() {
        // Every source reports 3 seconds long with no preparation delay, so players prepare and
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The listener is set before each test; players created before it was set would go
        // unrecorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Whether the device is playing the given file or url now. */
    private boolean plays(String source) {
        for (MediaPlayer player : players) {
            ShadowMediaPlayer shadow = shadowOf(player);
            // A player counts only while STARTED and set to exactly this source; a paused or
            // completed one does not.
            if (shadow.getState() == ShadowMediaPlayer.State.STARTED
                    && DataSource.toDataSource(source).equals(shadow.getDataSource())) {
                return true;
            }
        }
        return false;
    }

    /** Drags the top card across the screen, as a finger would, and lets it fly out. */
    private static void swipe(RecyclerView cards, boolean right) {
        // Finds the top card's view by adapter position 0 and starts the drag at its centre.
        View card = cards.getLayoutManager().findViewByPosition(0);
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Eight moves of one tenth of the list's width each carry the finger 80% across, right or
        // left by the sign. Moves are 20 ms apart, and the lift at 200 ms comes at the last point.
        float step = (right ? 1 : -1) * cards.getWidth() / 10f;
        for (int i = 1; i <= 8; i++) {
            cards.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x + i * step, y, 0));
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x + 8 * step, y, 0));
        // Advances the main looper's clock by one second so the fly-out and what follows it can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void memberPlaysVoiceCardsAndLikesBySwipingRight() {
        loginAs("13900000002");
        MainActivity main = launch(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        VoiceFrament voices = find(main.getSupportFragmentManager(), VoiceFrament.class);
        RecyclerView cards = voices.getView().findViewById(R.id.voice_rv);
        // All six cards must be in the adapter before layout gives them views.
        waitUntil(() -> cards.getAdapter().getItemCount() == 6);
        // Without a layout pass, findViewByPosition finds no card to tap or drag.
        layout(cards);
        // The server's list gives the expected order: card 0 is voice 0 and card 1 is voice 1.
        List<VoiceBean> shown = api().getVoiceList(1).blockingFirst().getData();

        cards.getLayoutManager().findViewByPosition(0).findViewById(R.id.play_iv).performClick();
        idle();
        assertTrue(plays(shown.get(0).getFilePath()));

        // A right swipe likes the top card, and the next card's voice then starts by itself.
        swipe(cards, true);
        waitUntil(() -> cards.getAdapter().getItemCount() == 5);
        assertTrue(plays(shown.get(1).getFilePath()));
        swipe(cards, false);
        waitUntil(() -> cards.getAdapter().getItemCount() == 4);
        // the cards go at the swipe; the like reaches the server after
        waitUntil(() -> !api().getFavoriteVoiceList(1).blockingFirst().getData().isEmpty());
        List<VoiceBean> liked = api().getFavoriteVoiceList(1).blockingFirst().getData();
        assertEquals(1, liked.size());
        // Only the right-swiped voice is liked; the left swipe removed its card without a like.
        assertEquals(shown.get(0).getId(), liked.get(0).getId());

        voices.getView().findViewById(R.id.my_voice_tv).performClick();
        assertEquals(MyVoiceListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swipingAwayTheLastCardBringsTheCardsBack() {
        loginAs("13900000002"); // 大卫 has blocked four anchors: two voice cards
        // Blocking members 100003 to 100006 inclusive, four of them, leaves two voice cards.
        for (int anchor = 100003; anchor <= 100006; anchor++) api().addBlacklist("100008", String.valueOf(anchor)).blockingFirst();
        MainActivity main = launch(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        RecyclerView cards = find(main.getSupportFragmentManager(), VoiceFrament.class).getView().findViewById(R.id.voice_rv);
        waitUntil(() -> cards.getAdapter().getItemCount() == 2);
        layout(cards);
        swipe(cards, false);
        swipe(cards, false);
        // No wait is needed here: each swipe already advanced the looper one second, and the card
        // goes at the swipe.
        assertEquals(0, cards.getAdapter().getItemCount());
        // three seconds on, the cards come again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> cards.getAdapter().getItemCount() == 2);
    }

    @Test
    @Config(shadows = Microphone.class)
    public void anchorRecordsAndPublishesVoice() throws IOException {
        loginAs("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MyVoiceListActivity mine = launch(MyVoiceListActivity.class, new Intent());
        mine.findViewById(R.id.right_iv).performClick();
        VoiceRecordActivity record = next(mine, VoiceRecordActivity.class);
        TextView prompt = record.findViewById(R.id.tag_content_tv);
        // The prompt fills in asynchronously; its text is later compared with the published
        // content.
        waitUntil(() -> prompt.getText().length() > 0);

        // The first tap starts recording.
        record.findViewById(R.id.voice_record_iv).performClick();
        waitUntil(() -> "正在录制中...".contentEquals(((TextView) record.findViewById(R.id.voice_record_tv)).getText()));
        idle();
        // A second tap before six seconds is refused with the minimum-length toast, and recording
        // continues.
        record.findViewById(R.id.voice_record_iv).performClick();
        assertEquals("最小录制时长6秒", ShadowToast.getTextOfLatestToast());
        // Waits until the counter reaches 6 seconds, the minimum, so the third tap can stop the
        // recording.
        waitUntil(() -> "6秒".contentEquals(((TextView) record.findViewById(R.id.duration_tv)).getText()));
        idle();
        record.findViewById(R.id.voice_record_iv).performClick();
        idle();
        // Submitting publishes the voice: the server then lists it first among the member's
        // releases, with the prompt as its content and the microphone's text in its file.
        viewWithText(record.getWindow().getDecorView(), "提交").performClick();
        VoiceReleaseSuccessActivity done = started(record, VoiceReleaseSuccessActivity.class);

        RecordBean published = api().getMyReleaseVoiceList(1).blockingFirst().getData().get(0);
        assertEquals(prompt.getText().toString(), published.getContent());
        assertEquals("a recorded voice", read(published.getFilePath()));
        done.findViewById(R.id.right_tv).performClick();
        next(done, MyVoiceListActivity.class);
    }

    @Test
    @Config(shadows = Microphone.class)
    public void recordTappedTwiceCountsTheSecondsOnce() throws InterruptedException {
        loginAs("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceRecordActivity record = launch(VoiceRecordActivity.class, new Intent());
        waitUntil(() -> ((TextView) record.findViewById(R.id.tag_content_tv)).length() > 0);
        View button = record.findViewById(R.id.voice_record_iv);
        button.performClick();
        idle();
        // The quick second tap must not start a second count of seconds: the duration still reads
        // 6 when stopped, and the server stores 6.
        button.performClick(); // before the first tap's limit check has answered
        waitUntil(() -> "6秒".contentEquals(((TextView) record.findViewById(R.id.duration_tv)).getText()));
        idle();
        button.performClick();
        // Gives real time for work running off the main thread after the stop, before idle() runs
        // what it posted.
        Thread.sleep(1500);
        idle();
        viewWithText(record.getWindow().getDecorView(), "提交").performClick();
        started(record, VoiceReleaseSuccessActivity.class);
        // The published voice is read back as another member, whose voice list must show it first.
        loginAs("13900000002");
        assertEquals(6, api().getVoiceList(1).blockingFirst().getData().get(0).getDuration());
    }

    @Test
    public void recordingStopsAtTheDailyLimit() {
        loginAs("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        for (int i = 0; i < 3; i++) {
            // Three releases already made today reach the daily limit, so the first tap is
            // refused.
            api().releaseVoice(10, "http://127.0.0.1:8088/live-jj/app/v" + i + ".amr", "2", 1).blockingFirst();
        }
        VoiceRecordActivity record = launch(VoiceRecordActivity.class, new Intent());
        record.findViewById(R.id.voice_record_iv).performClick();
        waitForToast("抱歉！您今日录制声音已达上限，请明天再来哦！");
        // The label keeps its idle text because no recording started.
        assertEquals("点击开始录制", ((TextView) record.findViewById(R.id.voice_record_tv)).getText().toString());
    }

    @Test
    public void myPublishedVoicesPlay() {
        loginAs("13800000001");
        RecordBean mine = api().getMyReleaseVoiceList(1).blockingFirst().getData().get(0);
        MyVoiceListActivity screen = launch(MyVoiceListActivity.class, new Intent());
        // The member has one published voice, so the pager has one page.
        waitUntil(() -> ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount() == 1);
        idle();
        View root = screen.getWindow().getDecorView();
        viewWithText(root, mine.getContent());
        root.findViewById(R.id.play_iv).performClick();
        idle();
        assertTrue(plays(mine.getFilePath()));
    }

    @Test
    public void likedVoicesPlayOpenTheProfileAndCall() {
        loginAs("13900000001");
        // Both permissions a video call needs are granted up front so the call can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        VoiceBean liked = api().getFavoriteVoiceList(1).blockingFirst().getData().get(0);
        FavoriteListActivity screen = launch(FavoriteListActivity.class, new Intent());
        View row = firstRow(screen);
        viewWithText(row, liked.getNickname());

        // A tap on the voice area plays that liked voice.
        row.findViewById(R.id.voice_layout).performClick();
        idle();
        assertTrue(plays(liked.getFilePath()));
        row.findViewById(R.id.avatar_iv).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(liked.getMemberId(), profile.getIntExtra("targetId", 0));

        // Runs pending main-thread work before the call tap.
        idle();
        row.findViewById(R.id.video_call_iv).performClick();
        waitForStart(VideoCallActivity.class);
        assertTrue(imSent(String.valueOf(liked.getMemberId()), null, "4"));
    }

    @Test
    public void callWithTooFewCoinsAsksToTopUp() {
        loginAs("13900000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Member 13900000002 likes the first voice card so the liked list has a row to call from;
        // with that member's coins, the call must stop at the top-up prompt.
        api().setVoiceLike(api().getVoiceList(1).blockingFirst().getData().get(0).getId(), 1).blockingFirst();
        FavoriteListActivity screen = launch(FavoriteListActivity.class, new Intent());
        firstRow(screen).findViewById(R.id.video_call_iv).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "金币不足，请先充值");
        // peekNextStartedActivity leaves the queue as it is; null means no screen was started.
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    /** The first row of the liked voices, once they have arrived. */
    private View firstRow(FavoriteListActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.recycler_view);
        // Waits for the rows and lays them out so position 0 has a view holder to return.
        waitUntil(() -> !data(rv).isEmpty());
        layout(rv);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }
}
