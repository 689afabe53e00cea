package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevex.mom.activity.MainActivity;
import com.sollevex.mom.activity.VideoCallActivity;
import com.sollevex.mom.fragment.NearbyFrament;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Helpers for the discovery jobs (J13-J23), which start on the home screen's first tab. */
abstract class DiscoverTestBase extends AppTestBase {
    static final String USER = "13900000001", ANCHOR = "13800000001"; // 老王 100007, 小雨 100001

    MainActivity main;
    NearbyFrament nearby;

    /** Logs in with camera and microphone granted and opens the home screen as the login leaves it. */
    void home(String mobile) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        loginAs(mobile);
        main = launch(MainActivity.class, new Intent());
        nearby = find(main.getSupportFragmentManager(), NearbyFrament.class);
    }

    /** Taps a page title of the first tab. */
    void show(String title) {
        viewWithText(nearby.getView(), title).performClick();
        idle();
    }

    static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The rows of the fragment's list. */
    @SuppressWarnings("unchecked")
    static <T> List<T> data(Fragment f) {
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    /** Whether the server sent the member an IM custom message of this type from that sender. */
    boolean sent(String to, String from, String type) {
        for (Map<String, Object> m : server.messagesTo(to)) {
            if (from.equals(String.valueOf(m.get("from"))) && String.valueOf(m.get("content")).contains("\"type\":\"" + type + "\"")) return true;
        }
        return false;
    }

    /** A call started from a screen reaches the callee as IM type 4 and opens the call screen. */
    void assertCallStarted(Activity from, String callee, String caller) {
        waitUntil(() -> sent(callee, caller, "4"));
        assertEquals(callee, started(from, VideoCallActivity.class).getStringExtra("targetId"));
    }

    /** Waits for the next start of an activity of that type (permission requests and the like pass by). */
    Intent started(Activity from, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
