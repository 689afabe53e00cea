package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sollevex.mom.activity.MainActivity;
import com.sollevex.mom.activity.VideoCallActivity;
import com.sollevex.mom.fragment.NearbyFrament;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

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

    /** The rows of the fragment's list. */
    static <T> List<T> data(Fragment f) {
        return data(f.getView());
    }

    /** A call started from a screen reaches the callee as IM type 4 and opens the call screen. */
    void assertCallStarted(String callee, String caller) {
        waitUntil(() -> imSent(callee, caller, "4"));
        assertEquals(callee, startOf(VideoCallActivity.class).getStringExtra("targetId"));
    }
}
