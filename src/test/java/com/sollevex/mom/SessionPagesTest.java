/*
 * Tests for the agreement links on the launch screen and in the main screen's protocol dialog.
 * They check the showProtocalDialog flag that agreeing or refusing leaves behind, the banner that
 * opens a web page, and the forced re-login. In that last case an IM custom message about a frozen
 * account logs the user out and reopens the launch screen. showsPage checks the web screen that a
 * click started by its title and its last loaded URL.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sollevex.mom.activity.MainActivity;
import com.sollevex.mom.activity.SplashActivity;
import com.sollevex.mom.bean.LoginInfoBean;
import com.sollevex.mom.util.ConfigPreferenceUtil;
import com.sollevex.mom.util.UserInfoUtils;
import com.sollevex.mom.view.UserProtocalDialog;
import com.sollevex.mom.webview.WebViewActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** J07-J09: the agreement pages, other web pages, and the forced re-login. */
public class SessionPagesTest extends AppTestBase {

    /** Checks the web page screen the activity started: its title and the page it loads. */
    private void showsPage(Activity from, String title, String url) {
        // next() takes the WebViewActivity that the click started, and the shadow WebView reports
        // the URL it last loaded.
        WebViewActivity web = next(from, WebViewActivity.class);
        viewWithText(web.findViewById(R.id.title_bar), title);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void agreementPages() { // J07
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        viewWithText(splash.getWindow().getDecorView(), "《隐私政策》").performClick();
        showsPage(splash, "隐私政策", "http://page.example/privacyAgreement");

        loginAs("13900000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        Dialog dialog = shown(UserProtocalDialog.class);
        TextView content = dialog.findViewById(R.id.content_tv);
        Spanned text = (Spanned) content.getText();
        // The dialog text carries clickable spans, and the first one opens the user agreement.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(content);
        showsPage(main, "用户协议", "http://page.example/registerAgreement");

        dialog.findViewById(R.id.agree_tv).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Agreeing dismisses the dialog and stores false under showProtocalDialog. The default of
        // true in the check would hide a missing write.
        assertFalse(ConfigPreferenceUtil.getInstance().getBoolean("showProtocalDialog", true));
    }

    @Test
    public void refusingTheAgreementLeaves() { // J07
        loginAs("13900000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        shown(UserProtocalDialog.class).findViewById(R.id.exit_tv).performClick();
        idle();
        assertTrue(main.isFinishing());
        // Refusing finishes the main screen and writes nothing, so the flag stays at its default
        // of true.
        assertTrue(ConfigPreferenceUtil.getInstance().getBoolean("showProtocalDialog", true));
    }

    @Test
    public void bannerOpensItsPage() { // J08
        // The flag is set to false so the protocol dialog does not cover the main screen.
        ConfigPreferenceUtil.getInstance().putBoolean("showProtocalDialog", false);
        loginAs("13900000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewGroup banner = main.findViewById(R.id.banner);
        // The banner's first child is a ViewPager. The test waits until the banner data has
        // produced its pages.
        waitUntil(() -> ((ViewPager) banner.getChildAt(0)).getChildCount() > 0);
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        viewWithText(web.findViewById(R.id.title_bar), "新人福利");
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The banner's page is served by the local test server.
        assertTrue(url, url.startsWith("http://127.0.0.1:8088/"));
    }

    @Test
    public void frozenAccountMessageSendsBackToLogin() { // J09
        ConfigPreferenceUtil.getInstance().putBoolean("showProtocalDialog", false);
        LoginInfoBean me = loginAs("13900000001");
        launch(MainActivity.class, new Intent());
        // A one-element array lets the anonymous callback set a flag that the waitUntil lambda can
        // read.
        boolean[] online = {false};
        TUIKit.login(me.getId(), me.getUserSig(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                online[0] = true;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        // The test waits for the IM login so that the custom message below has a logged-in
        // receiver.
        waitUntil(() -> online[0]);

        // A custom message of type "3" carries the text of the frozen-account notice.
        server.sendCustom(me.getId(), "3", Map.of("message", "您的账号已被冻结"));
        // IMParseUtils restarts the launch screen from the application
        Intent relogin = startOf(SplashActivity.class);
        assertFalse(UserInfoUtils.isLogin());
        SplashActivity splash = launch(SplashActivity.class, relogin);
        // The re-opened launch screen shows its login form and a dialog with the notice text.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.login_layout).getVisibility());
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的账号已被冻结");
    }
}
