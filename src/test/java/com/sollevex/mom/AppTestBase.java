package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.sollevex.mom.activity.MainActivity;
import com.sollevex.mom.activity.SplashActivity;
import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.bean.LoginInfoBean;
import com.sollevex.mom.bean.VideoBean;
import com.sollevex.mom.http.RetrofitClient;
import com.sollevex.mom.util.UserInfoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.stream.Collectors;

import server.BackendServer;

/**
 * Each test runs the app against a fresh backend stand-in on 127.0.0.1:8088, in the same JVM.
 * Answers come from other threads, so tests idle the main looper until what they wait for holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        server = BackendServer.start(8088);
    }

    @After
    public void stopServer() {
        // ButterKnife re-enables clicks through the main looper; a test must not leave them off.
        idle();
        // Every screen a test opened is closed as the host would, so none of its timers or
        // listeners reach the next test; a crash on the way fails the test.
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        server.stop();
    }

    /** Creates, starts and resumes the activity the intent names, as the host would. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Launches the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, was " + intent);
        }
        return launch(expected, intent);
    }

    /** The user leaves the screen (home button) and comes back to it: the host pauses, stops, restarts and resumes it. */
    protected void leaveAndReturn(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().resume();
            }
        }
        idle();
    }

    /** Waits until the activity has started one of the given type (at once or after an answer), then launches it. */
    protected <T extends Activity> T started(Activity from, Class<T> type) {
        waitForStart(type);
        return next(from, type);
    }

    /** Clicks the view as a user would and opens the screen it started. */
    protected <T extends Activity> T click(Activity from, int id, Class<T> next) {
        from.findViewById(id).performClick();
        return started(from, next);
    }

    /** Waits until the activity started next (by a screen or the application, one queue) is of that type. */
    protected void waitForStart(Class<? extends Activity> type) {
        waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && type.getName().equals(i.getComponent().getClassName());
        });
    }

    /** Waits for the next start of an activity of that type (permission requests and the like pass by); its intent. */
    protected Intent startOf(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Selects a tab of the home screen; the view of its page (the other pages keep theirs, with the same ids). */
    protected View tab(MainActivity main, int index) {
        main.<TabLayout>findViewById(R.id.tab_layout).getTabAt(index).select();
        idle();
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index).getView();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for up to 10 s. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs the member in by SMS through the app's API and keeps the session as the login screens do. */
    protected LoginInfoBean loginAs(String mobile) {
        api().getSmsVerifyCode(mobile, "0").blockingFirst();
        LoginInfoBean bean = api().login(mobile, server.smsCode(mobile), "0", "0").blockingFirst().getData();
        UserInfoUtils.saveUserInfo(bean);
        SplashActivity.initTUIKitLogin();
        return bean;
    }

    /** The app's API with the logged-in member's session, to look at what the server holds. */
    protected static ApiService api() {
        return RetrofitClient.newInstance().getRetrofit().create(ApiService.class);
    }

    /** Whether the server sent the member an IM custom message of this type (e.g. "4" a call request), from that sender unless null. */
    protected boolean imSent(String to, String from, String type) {
        return server.messagesTo(to).stream().anyMatch(m -> (from == null || from.equals(String.valueOf(m.get("from"))))
                && String.valueOf(m.get("content")).contains("\"type\":\"" + type + "\""));
    }

    /** The body of the file at the url (e.g. an upload at the backend stand-in). */
    protected static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** The visible view under root whose text is the given one. */
    protected static TextView viewWithText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        if (found.isEmpty()) {
            throw new AssertionError("no visible view with text " + text);
        }
        return (TextView) found.get(0);
    }

    private static void collect(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** The views of a type under root, in layout order. */
    protected static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    protected static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The member's videos, 17 uploaded, each with a frame 10 wide, but the third one's frame is 20 wide and held back. */
    protected List<VideoBean> videosWithALateFrame(String memberId) {
        for (int i = 0; i < 17; i++) {
            api().uploadVideo(memberId, "http://127.0.0.1:8088/live-jj/app/walk" + i + ".mp4", "散步", "", "", "", "").blockingFirst();
        }
        List<VideoBean> videos = api().getVideoList(memberId, 1).blockingFirst().getData();
        for (VideoBean video : videos) {
            ShadowMediaMetadataRetriever.addFrame(video.getVideoPath(), 1, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        }
        String late = videos.get(2).getVideoPath();
        ShadowMediaMetadataRetriever.addFrame(late, 1, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        SlowNetwork.hold(late);
        return videos;
    }

    /** Scrolls a grid of those videos two rows on, lets the late frame arrive and checks that each cell shows its own. */
    protected void scrollAndCheckOwnFrames(RecyclerView rv, String late) throws InterruptedException {
        rv.scrollBy(0, rv.getChildAt(0).getHeight() * 2);
        idle();
        SlowNetwork.arrive();
        Thread.sleep(200);
        waitUntil(() -> videoFramesShown(rv).stream().noneMatch(cell -> cell.endsWith(" -> 0")));
        List<String> expected = videoFramesShown(rv).stream().map(cell -> cell.substring(0, cell.lastIndexOf(" -> ")))
                .map(video -> video + " -> " + (video.equals(late) ? 20 : 10)).collect(Collectors.toList());
        assertEquals(expected, videoFramesShown(rv));
    }

    /** {@link #framesShown} for a grid of videos. */
    protected static List<String> videoFramesShown(RecyclerView rv) {
        return framesShown(rv, R.id.photo_iv, video -> ((VideoBean) video).getVideoPath());
    }

    /** Each row on screen as "its video's path -> width of the picture that its image view shows (0: none)". */
    protected static List<String> framesShown(RecyclerView rv, int imageId, Function<Object, String> pathOf) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            int at = rv.getChildAdapterPosition(row);
            ImageView image = row.findViewById(imageId);
            if (image == null || at < 0) continue;
            Drawable d = image.getDrawable();
            Bitmap frame = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
            rows.add(pathOf.apply(data(rv).get(at)) + " -> " + (frame == null ? 0 : frame.getWidth()));
        }
        return rows;
    }

    /** The rows of the list (R.id.recycler_view) under root, empty view excluded. */
    @SuppressWarnings("unchecked")
    protected static <T> List<T> data(View root) {
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) root.findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    /** Lays the view out on a 1080x1920 screen, so that its rows exist to be tapped. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The dialog of the given type that is showing now. */
    protected static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    /** Picks these rows in the picture selector that the last click opened (see DeviceMedia), then "完成". */
    protected void pick(int... rows) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView list = find(root, ListView.class).get(0);
        for (int row : rows) list.performItemClick(null, row, row);
        viewWithText(root, "完成(" + rows.length + "/" + (rows.length > 1 ? 8 : 1) + ")").performClick();
        idle();
    }
}
