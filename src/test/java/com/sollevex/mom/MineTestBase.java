package com.sollevex.mom;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.sollevex.mom.activity.MainActivity;
import com.sollevex.mom.fragment.MyFragment;
import com.sollevex.mom.util.ConfigPreferenceUtil;

import org.robolectric.RuntimeEnvironment;

/** The member's own tabs of the home screen, where the jobs of fans, settings, money and certification start. */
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
            waitUntil(() -> ((TextView) main.findViewById(R.id.id_tv)).getText().length() > 3);
        }
        return main;
    }

    /** Starts the home screen as the login leaves it and opens its "mine" tab once the member's data is there. */
    protected MainActivity mineTab() {
        MainActivity main = launch(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        idle();
        View mine = find(main.getSupportFragmentManager(), MyFragment.class).getView();
        waitUntil(() -> ((TextView) mine.findViewById(R.id.nickname_tv)).length() > 0);
        return main;
    }

    protected void clickRow(RecyclerView rv, int position, int id) {
        ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getViewByPosition(position, id).performClick();
        idle();
    }

    protected static boolean visible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
