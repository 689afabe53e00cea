/*
 * Checks in one test that the application is MyApplication with its location service set, and that
 * on a fresh install a SplashActivity launched with ACTION_MAIN shows the visible login layout
 * with both login buttons and both agreement links.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;


import com.sollevex.mom.activity.SplashActivity;
import com.sollevex.mom.application.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J01: the app starts as the host starts it and shows the login choices on a fresh install. */
public class StartTest extends AppTestBase {

    @Test
    public void freshInstallShowsLoginChoices() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(MyApplication.getApplication().locationService != null);

        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));

        View root = splash.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.login_layout).getVisibility());
        viewWithText(root, "手机号登录");
        viewWithText(root, "微信登录");
        viewWithText(root, "《用户协议》");
        viewWithText(root, "《隐私政策》");
    }
}
