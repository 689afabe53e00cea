/*
 * Robolectric tests of the routes out of the launch screen. A stored session goes to MainActivity,
 * a refused token or an unreachable server leaves the login choices showing, and phone/SMS or
 * WeChat sign-in leads on to profile completion. Each test launches SplashActivity with a MAIN
 * intent and follows the activities it starts. It then checks the stored user preferences and the
 * server's records.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevex.mom.activity.MainActivity;
import com.sollevex.mom.activity.MobileLoginActivity;
import com.sollevex.mom.activity.PerfectInfomationActivity;
import com.sollevex.mom.activity.SmsCodeActivity;
import com.sollevex.mom.activity.SplashActivity;
import com.sollevex.mom.bean.LoginInfoBean;
import com.sollevex.mom.util.ConfigPreferenceUtil;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import server.BackendServer;

/** J02-J06: logging in from the launch screen and keeping the session. */
public class LoginTest extends AppTestBase {

    /**
     * Launches the splash screen the way a launcher would, with a MAIN action intent.
     */
    private SplashActivity splash() {
        return launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /**
     * Clicks and then idles, so the resulting work and activity starts are processed before the
     * next assertion.
     */
    private void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * A saved login skips the login choices: MainActivity starts, the splash finishes, and the
     * stored userId matches the member.
     */
    @Test
    public void savedSessionGoesStraightToMain() { // J02
        LoginInfoBean me = loginAs("13900000001");
        SplashActivity splash = splash();
        started(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, splash.findViewById(R.id.login_layout).getVisibility());
        assertEquals(me.getId(), UserPreferenceUtil.getString("userId", ""));
    }

    /**
     * A stored userId with a token the server refuses makes the splash clear the token and start
     * itself again with the login choices showing. It also shows the notice dialog asking the
     * member to log in again.
     */
    @Test
    public void refusedTokenLogsOutWithNotice() { // J02, J09: a 401 reaches IView.relogin
        UserPreferenceUtil.putString("userId", server.memberIdByMobile("13900000001"));
        UserPreferenceUtil.putString("token", "expired");
        SplashActivity again = started(splash(), SplashActivity.class);
        assertEquals("", UserPreferenceUtil.getString("token", ""));
        assertEquals(View.VISIBLE, again.findViewById(R.id.login_layout).getVisibility());
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        viewWithText(tips.getWindow().getDecorView(), "由于网络波动，请重新登陆");
    }

    /**
     * With the server stopped, the session cannot be checked and the login choices appear. The
     * server is then started again on the same port, so the field holds a running instance.
     */
    @Test
    public void unreachableServerShowsLoginChoices() { // J02: loginFail
        loginAs("13900000001");
        server.stop();
        SplashActivity splash = splash();
        waitUntil(() -> splash.findViewById(R.id.login_layout).getVisibility() == View.VISIBLE);
        server = BackendServer.start(8088);
    }

    /**
     * The pending-deletion list is a comma-separated string of ids. Answering yes removes only
     * this member, so "12,<id>,34" becomes "12,34", and MainActivity follows.
     */
    @Test
    public void pendingDeletionIsWithdrawnOnYes() { // J02
        LoginInfoBean me = loginAs("13900000001");
        ConfigPreferenceUtil.getInstance().putString("deleteAccouns", "12," + me.getId() + ",34");
        SplashActivity splash = splash();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        viewWithText(dialog, "您是否要撤回注销账号申请？");
        click(viewWithText(dialog, "是"));
        assertEquals("12,34", ConfigPreferenceUtil.getInstance().getString("deleteAccouns", ""));
        started(splash, MainActivity.class);
    }

    /**
     * Phone login: entering a new number and requesting a code opens the SMS screen. A wrong code
     * is rejected with a toast; the right one leads on to profile completion and stores the new
     * member's id.
     */
    @Test
    public void phoneAndSmsCodeLogin() { // J03
        SplashActivity splash = splash();
        click(splash.findViewById(R.id.mobile_login_tv));
        MobileLoginActivity mobile = next(splash, MobileLoginActivity.class);
        ((EditText) mobile.findViewById(R.id.mobile_edt)).setText("13700000009");
        click(mobile.findViewById(R.id.get_verify_code_tv));
        SmsCodeActivity sms = started(mobile, SmsCodeActivity.class);
        String code = server.smsCode("13700000009");
        assertEquals(4, code.length());

        EditText box = sms.findViewById(R.id.sms_code_view).findViewById(R.id.edit_text);
        // The wrong guess always differs from the real code: it is 0000, unless the code is 0000,
        // in which case it is 1111.
        box.setText(code.equals("0000") ? "1111" : "0000");
        waitForToast("验证码错误，请重新输入");
        // Clearing the box first lets the correct code be typed as a fresh entry after the failed
        // one.
        box.setText("");
        box.setText(code);
        started(sms, PerfectInfomationActivity.class);
        assertTrue(sms.isFinishing());
        assertEquals(server.memberIdByMobile("13700000009"), UserPreferenceUtil.getString("userId", ""));
    }

    /**
     * The resend link stays disabled while the countdown runs from 59. After 60 s of looper time
     * it is enabled and the countdown is hidden. Pressing it disables it again while a new 4-digit
     * code is issued.
     */
    @Test
    public void resendWaitsForTheCountdown() { // J03
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsCodeActivity.class);
        SmsCodeActivity sms = launch(SmsCodeActivity.class, intent.putExtra("mobile", "13700000009"));
        TextView resend = sms.findViewById(R.id.resend_tv);
        TextView seconds = sms.findViewById(R.id.countdown_time_tv);
        assertFalse(resend.isEnabled());
        assertEquals("59", seconds.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isEnabled());
        assertEquals(View.GONE, seconds.getVisibility());
        click(resend);
        waitUntil(() -> !resend.isEnabled());
        assertEquals(4, server.smsCode("13700000009").length());
    }

    /**
     * Without the WeChat client, the button only shows a failure toast and leaves no loading
     * dialog open.
     */
    @Test
    public void wechatLogin() throws Exception { // J05
        SplashActivity splash = splash();
        click(splash.findViewById(R.id.wechat_login_tv));
        assertEquals("登录失败：未安装微信客户端", ShadowToast.getTextOfLatestToast());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading == null || !loading.isShowing());

        // What the sign-in SDK hands back once WeChat has authorised the user.
        Map<String, String> info = new HashMap<>();
        info.put("openid", "wx-open-1");
        info.put("uid", "wx-uid-1");
        info.put("unionid", "wx-union-1");
        info.put("name", "微信用户");
        info.put("gender", "女");
        info.put("profile_image_url", "http://127.0.0.1:8088/live-jj/x.png");
        info.put("country", "中国");
        info.put("province", "广东");
        info.put("city", "深圳");
        // The private authListener is called directly with the profile map the sign-in SDK would
        // return. The given gender must end up on the server as sex 2, and the name as the local
        // nickName.
        Field f = SplashActivity.class.getDeclaredField("authListener");
        f.setAccessible(true);
        ((UMAuthListener) f.get(splash)).onComplete(SHARE_MEDIA.WEIXIN, 2, info);
        started(splash, PerfectInfomationActivity.class);
        assertEquals("微信用户", UserPreferenceUtil.getString("nickName", ""));
        String id = UserPreferenceUtil.getString("userId", "");
        assertEquals("2", api().getUserInfo(id, id).blockingFirst().getData().getSex());
    }

    /**
     * A new member starts with type 0. Picking female and confirming opens MainActivity and sets
     * sex to 2 on the server, after which a token login reports type 1.
     */
    @Test
    public void newMemberCompletesProfile() { // J06
        LoginInfoBean me = loginAs("13700000008");
        assertEquals("0", me.getType());
        PerfectInfomationActivity perfect = started(splash(), PerfectInfomationActivity.class);
        click(perfect.findViewById(R.id.rb_female));
        click(perfect.findViewById(R.id.confirm_tv));
        started(perfect, MainActivity.class);
        assertTrue(perfect.isFinishing());
        assertEquals("2", api().getUserInfo(me.getId(), me.getId()).blockingFirst().getData().getSex());
        assertEquals("1", api().tokenLogin(me.getId(), me.getToken()).blockingFirst().getData().getType());
    }
}
