/*
 * Edits the logged-in member's own profile through its screens, then reads the saved values back
 * from the API with me(). The child editors for nickname, signature, hobbies and profile tags
 * finish with a result. finishTo hands that result back to the parent, as Robolectric does not
 * deliver it itself, and the parent then saves and shows 设置成功. Wheel dialogs are driven through
 * turn, which also fires the change listener that setValue skips. Most tests use 13900000003,
 * whose member id is 100009 and nickname 小美.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sollevex.mom.activity.HobbySelectActivity;
import com.sollevex.mom.activity.NicknameEditActivity;
import com.sollevex.mom.activity.PersonalInfoActivity;
import com.sollevex.mom.activity.ProfileTagSelectActivity;
import com.sollevex.mom.activity.SignatureActivity;
import com.sollevex.mom.activity.UserInfoAuthActivity;
import com.sollevex.mom.bean.TagBean;
import com.sollevex.mom.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** J31-J35: editing my own profile. */
public class EditProfileTest extends AppTestBase {

    private UserInfoBean me(String id) {
        // Fetches the profile as the member sees it, blocking on the first response.
        return api().getUserInfo(id, id).blockingFirst().getData();
    }

    @Test
    public void avatarUploadsToObjectStorage() throws Exception {
        // A single picture on the device, so pick(0) selects it.
        DeviceMedia.holds("avatar.png", "picture bytes");
        String id = loginAs("13900000003").getId();
        PersonalInfoActivity a = launch(PersonalInfoActivity.class, new Intent());

        a.findViewById(R.id.avatar_layout).performClick();
        idle();
        pick(0);
        waitForToast("设置成功");
        String photo = me(id).getPhoto();
        // The avatar URL must sit in the member's folder on the local server, and its bytes must
        // match the picked file.
        assertTrue(photo, photo.startsWith("http://127.0.0.1:8088/live-jj/app/" + id + "/"));
        assertEquals("picture bytes", read(photo));
    }

    /** Hands the finished child's result back to the screen that started it, as the host does. */
    private void finishTo(Activity parent, Activity child) {
        // The child must have finished itself before its result is passed on.
        assertTrue(child.isFinishing());
        // The child's start intent stands in as the request, with the child's result code and
        // data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Opens my profile screen once it shows my own nickname from the server (the layout has a placeholder). */
    private PersonalInfoActivity openInfo(String mobile) {
        // The nickname is read from the server first; seeing it on screen means the profile has
        // replaced the placeholder.
        String nickname = me(loginAs(mobile).getId()).getNickname();
        PersonalInfoActivity a = launch(PersonalInfoActivity.class, new Intent());
        waitUntil(() -> nickname.contentEquals(((TextView) a.findViewById(R.id.nickname_tv)).getText()));
        return a;
    }

    @Test
    public void birthdayAndCity() {
        PersonalInfoActivity a = openInfo("13900000003");
        a.findViewById(R.id.birthday_layout).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Year, month and day wheels, in that order.
        List<NumberPicker> wheels = find(dialog, NumberPicker.class);
        turn(wheels.get(0), 1995);
        turn(wheels.get(1), 6);
        turn(wheels.get(2), 15);
        viewWithText(dialog, "确定").performClick();
        waitForToast("设置成功");
        UserInfoBean me = me("100009");
        // The birthday is stored as epoch milliseconds that must format to 1995-06-15 in the
        // default zone, and 双子座 must be saved with it.
        assertEquals("1995-06-15", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(me.getBirthday()))));
        assertEquals("双子座", me.getConstellation());

        // Reset so the next waitForToast needs a new toast rather than the earlier one.
        ShadowToast.reset();
        // Retaps until a dialog other than the birthday one is showing.
        waitUntil(() -> {
            a.findViewById(R.id.city_layout).performClick();
            return ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().getWindow().getDecorView() != dialog;
        });
        View cities = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        wheels = find(cities, NumberPicker.class);
        // Province index 2 and city index 1 must save as 广东省 and 深圳市.
        turn(wheels.get(0), 2);
        turn(wheels.get(1), 1);
        viewWithText(cities, "确定").performClick();
        waitForToast("设置成功");
        me = me("100009");
        assertEquals("广东省", me.getProvince());
        assertEquals("深圳市", me.getNativeCity());
    }

    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // setValue does not call the change listener, so it is called here to let linked wheels
        // refresh.
        if (shadowOf(wheel).getOnValueChangeListener() != null) {
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
        }
    }

    @Test
    public void nicknameAndSignature() {
        PersonalInfoActivity a = openInfo("13900000003");
        a.findViewById(R.id.nickname_layout).performClick();
        NicknameEditActivity edit = next(a, NicknameEditActivity.class);
        EditText text = edit.findViewById(R.id.edit_text);
        assertEquals("小美", text.getText().toString());
        // Blank text is refused with a toast and the screen stays open.
        text.setText("  ");
        viewWithText(edit.getWindow().getDecorView(), "保存").performClick();
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        text.setText("小美Lily+1");
        viewWithText(edit.getWindow().getDecorView(), "保存").performClick();
        finishTo(a, edit);
        waitForToast("设置成功");
        assertEquals("小美Lily+1", me("100009").getNickname());

        ShadowToast.reset();
        a.findViewById(R.id.signature_layout).performClick();
        SignatureActivity sign = next(a, SignatureActivity.class);
        ((EditText) sign.findViewById(R.id.edit_text)).setText(" 今天也要开心 ");
        viewWithText(sign.getWindow().getDecorView(), "保存").performClick();
        finishTo(a, sign);
        waitForToast("设置成功");
        // Leading and trailing spaces are trimmed before saving.
        assertEquals("今天也要开心", me("100009").getSignature());
        // The new signature also shows on the profile screen.
        viewWithText(a.getWindow().getDecorView(), "今天也要开心");
    }

    @Test
    public void hobbiesTwoToFive() {
        PersonalInfoActivity a = openInfo("13900000003");
        a.findViewById(R.id.hobby_layout).performClick();
        HobbySelectActivity pick = next(a, HobbySelectActivity.class);
        // Waits for the eight tags to load.
        waitUntil(() -> ((ViewGroup) pick.findViewById(R.id.content_layout)).getChildCount() == 8);
        List<CheckBox> tags = find(pick.findViewById(R.id.content_layout), CheckBox.class);
        // A single tag is below the minimum of two.
        tags.get(0).performClick();
        pick.findViewById(R.id.confirm_tv).performClick();
        assertEquals("至少选择2个兴趣标签！", ShadowToast.getTextOfLatestToast());
        // Picks tags 1 to 6, seven picks in all; with five kept, tags 0 and 1 fall out and tags 2
        // to 6 remain.
        for (int i = 1; i < 7; i++) {
            tags.get(i).performClick();
        }
        // a sixth pick drops the first one
        assertFalse(tags.get(0).isChecked() || tags.get(1).isChecked());
        idle();
        pick.findViewById(R.id.confirm_tv).performClick();
        finishTo(a, pick);
        waitForToast("设置成功");
        List<TagBean> saved = me("100009").getHobbiesList();
        assertEquals(5, saved.size());
        assertEquals("103", saved.get(0).getId());
        // The profile shows one chip per saved tag.
        assertEquals(5, ((ViewGroup) a.findViewById(R.id.hobby_flexbox_layout)).getChildCount());
        // the saved tags come back when the screen is opened again
        PersonalInfoActivity again = launch(PersonalInfoActivity.class, new Intent());
        waitUntil(() -> ((ViewGroup) again.findViewById(R.id.hobby_flexbox_layout)).getChildCount() == 5);
    }

    @Test
    public void profileTagsAtMostTwo() {
        loginAs("13900000003");
        // Profile tags are picked from the certification info screen.
        UserInfoAuthActivity auth = launch(UserInfoAuthActivity.class, new Intent());
        auth.findViewById(R.id.label_layout).performClick();
        ProfileTagSelectActivity pick = next(auth, ProfileTagSelectActivity.class);
        waitUntil(() -> ((ViewGroup) pick.findViewById(R.id.content_layout)).getChildCount() == 6);
        List<CheckBox> tags = find(pick.findViewById(R.id.content_layout), CheckBox.class);
        tags.get(0).performClick();
        tags.get(2).performClick();
        // A third pick drops the first, leaving tags 2 and 4.
        tags.get(4).performClick();
        assertFalse(tags.get(0).isChecked());
        pick.findViewById(R.id.confirm_tv).performClick();
        finishTo(auth, pick);
        View labels = auth.findViewById(R.id.profile_label_flexbox_layout);
        viewWithText(labels, "清纯");
        viewWithText(labels, "知性");
        // Exactly the two kept labels are shown.
        assertEquals(2, ((ViewGroup) labels).getChildCount());
    }
}
