/*
 * Tests for the settings screen reached from the fourth tab of the mine area. An anchor sets her
 * call price, turns on do-not-disturb, clears the cache, opens the about page and logs out. A
 * plain member deletes the account, and a member binds a new phone number. confirm() clicks an
 * item and then OK in the dialog that appears. selectedPrice reads the price list from the API to
 * check what the server stored.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevex.mom.activity.BindMobileActivity;
import com.sollevex.mom.activity.SettingActivity;
import com.sollevex.mom.activity.SplashActivity;
import com.sollevex.mom.bean.LivePriceBean;
import com.sollevex.mom.util.ConfigPreferenceUtil;
import com.sollevex.mom.util.UserInfoUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** J68 settings (call price, do-not-disturb, cache, about, log out, delete the account), J69 binding a phone. */
public class SettingsTest extends MineTestBase {

    private SettingActivity openSettings(String mobile) {
        // openTab with tab index 3 opens the mine area for the given phone number. Clicking
        // setting_tv gives the started SettingActivity.
        return click(openTab(mobile, 3), R.id.setting_tv, SettingActivity.class);
    }

    private void confirm(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // tv_ok is the confirm button of the dialog that opened last.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idle();
    }

    /**
     * Gives the price of the entry the server marks as selected, or null when none is marked,
     * which fails the equality check.
     */
    private static String selectedPrice() {
        for (LivePriceBean p : api().getPriceList().blockingFirst().getData()) {
            if (p.isSelected()) return p.getPrice();
        }
        return null;
    }

    @Test
    public void anchorSetsPriceDoNotDisturbClearsCacheAndLogsOut() throws IOException {
        SettingActivity setting = openSettings("13800000001"); // 小雨 asks 200 a minute
        TextView price = setting.findViewById(R.id.call_price_tv);
        assertEquals("200金币/分钟", price.getText().toString());

        setting.findViewById(R.id.set_live_price_layout).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.picker_view) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        View picker = popup.findViewById(R.id.picker_view);
        long t = SystemClock.uptimeMillis();
        // The drag moves up by a fifth of the picker's height, one row when five rows show. With a
        // height of 500 it goes from y=250 to y=150 and steps the price from 200 to 300.
        float x = picker.getWidth() / 2f, y = picker.getHeight() / 2f, row = picker.getHeight() / 5f;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - row, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - row, 0));
        popup.findViewById(R.id.tv_ok).performClick();
        waitForToast("设置成功");
        assertEquals("300金币/分钟", price.getText().toString());
        assertEquals("300", selectedPrice());

        setting.findViewById(R.id.switch_btn).performClick();
        waitForToast("已开启勿扰模式");
        loginAs("13900000001");
        // With do-not-disturb on, a video call request from member 100007 to 小雨 (100001) is
        // refused with code 500.
        assertEquals(500, api().sendVideoChatRequest("100007", "100001").blockingFirst().getCode());
        // The test logs back in as the anchor so the rest of the steps run as 小雨.
        loginAs("13800000001");

        // A 4096-byte file under the cache directory gives the clear action something to delete.
        // Afterwards the file must be gone and the size must read "0.0KB".
        File cached = new File(setting.getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        setting.findViewById(R.id.cache_layout).performClick();
        idle();
        assertFalse(cached.exists());
        assertEquals("0.0KB", ((TextView) setting.findViewById(R.id.cache_size_tv)).getText().toString());

        setting.findViewById(R.id.about_us_tv).performClick();
        idle();
        // The about page is opened with the title passed as an extra.
        assertEquals("关于我们", shadowOf(setting).getNextStartedActivity().getStringExtra("title"));

        // Logging out starts the launch screen, clears the login and finishes settings.
        confirm(setting, R.id.login_out_tv);
        waitForStart(SplashActivity.class);
        assertFalse(UserInfoUtils.isLogin());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void memberDeletesAccount() {
        SettingActivity setting = openSettings("13900000001"); // 老王 is no anchor: no price, no do-not-disturb
        // A member without anchor status sees neither the price item nor the do-not-disturb item.
        assertFalse(visible(setting.findViewById(R.id.set_live_price_layout)));
        assertFalse(visible(setting.findViewById(R.id.set_not_disturb_layout)));
        confirm(setting, R.id.delete_accout_tv);
        waitForStart(SplashActivity.class);
        // The deleted account's id, 100007, is stored under deleteAccouns.
        assertEquals("100007", ConfigPreferenceUtil.getInstance().getString("deleteAccouns", ""));
        assertFalse(UserInfoUtils.isLogin());
    }

    @Test
    public void bindPhoneNumber() {
        SettingActivity setting = openSettings("13900000003"); // 小美
        BindMobileActivity bind = click(setting, R.id.bind_mobile_layout, BindMobileActivity.class);
        ((EditText) bind.findViewById(R.id.mobile_edt)).setText("13700000009");
        bind.findViewById(R.id.get_verify_code_tv).performClick();
        waitUntil(() -> server.smsCode("13700000009") != null);
        ((EditText) bind.findViewById(R.id.verify_code_edt)).setText("0000".equals(server.smsCode("13700000009")) ? "1111" : "0000");
        idle();
        bind.findViewById(R.id.bind_tv).performClick();
        waitForToast("验证码错误，请重新输入");
        // A wrong code gives a toast and leaves the bind screen open.
        assertFalse(bind.isFinishing());

        ((EditText) bind.findViewById(R.id.verify_code_edt)).setText(server.smsCode("13700000009"));
        idle();
        bind.findViewById(R.id.bind_tv).performClick();
        waitUntil(bind::isFinishing);
        // The server now maps the new number to 小美's member id, 100009.
        assertEquals("100009", server.memberIdByMobile("13700000009"));
        // Robolectric does not pass a finished activity's result back by itself. The bind screen's
        // result is fed to settings together with the intent settings started for it.
        shadowOf(setting).receiveResult(shadowOf(setting).peekNextStartedActivityForResult().intent,
                shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals("13700000009", ((TextView) setting.findViewById(R.id.mobile_tv)).getText().toString());
    }
}
