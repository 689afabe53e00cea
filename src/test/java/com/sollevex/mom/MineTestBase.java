package com.sollevex.mom;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevex.mom.activity.MainActivity;
import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.http.RetrofitClient;
import com.sollevex.mom.util.ConfigPreferenceUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The member's own tabs of the home screen, where the jobs of fans, settings and certification start. */
abstract class MineTestBase extends AppTestBase {

    /** Logs in and shows the given tab of the home screen (2 messages, 3 mine) once it has loaded. */
    protected MainActivity openTab(String mobile, int tab) {
        loginAs(mobile);
        ConfigPreferenceUtil.getInstance().putBoolean("showProtocalDialog", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = launch(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(tab);
        waitUntil(() -> main.findViewById(tab == 3 ? R.id.setting_tv : R.id.star_comment_tv) != null);
        if (tab == 3) {
            waitUntil(() -> ((android.widget.TextView) main.findViewById(R.id.id_tv)).getText().length() > 3);
        }
        return main;
    }

    /** Clicks the view as a user would and opens the screen it started (at once or after an answer). */
    protected <T extends Activity> T click(Activity from, int id, Class<T> next) {
        from.findViewById(id).performClick();
        waitForStart(from, next);
        return next(from, next);
    }

    protected void clickRow(RecyclerView rv, int position, int id) {
        ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getViewByPosition(position, id).performClick();
        idle();
    }

    protected void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void waitForStart(Activity from, Class<? extends Activity> type) {
        waitUntil(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && type.getName().equals(i.getComponent().getClassName());
        });
    }

    /** Whether the server sent the member an IM custom message of this type (e.g. "4" a call request). */
    protected boolean imSent(String memberId, String type) {
        return server.messagesTo(memberId).stream().anyMatch(m -> String.valueOf(m.get("content")).contains("\"type\":\"" + type + "\""));
    }

    /** The app's API with the logged-in member's session, to look at what the server holds. */
    protected static ApiService api() {
        return RetrofitClient.newInstance().getRetrofit().create(ApiService.class);
    }

    protected static boolean visible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
