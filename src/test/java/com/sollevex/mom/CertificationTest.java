/*
 * Walks one member, 老王, through the anchor certification screens against a local test server:
 * personal info, phone code, cover with photo wall and video, real name, then review. Every test
 * after the first calls stepsDone to post the earlier steps straight to the API, so the screen
 * under test opens at its step. After each screen moves on, the test reads the step the server
 * recorded through status(). Review outcomes are set with server.reviewApply, and uploads are read
 * back to confirm they hold the picked file's bytes. The @Before method puts the same six files on
 * the device before each test.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sollevex.mom.activity.AuthResultActivity;
import com.sollevex.mom.activity.MainActivity;
import com.sollevex.mom.activity.MobileAuthActivity;
import com.sollevex.mom.activity.RealNameAuthActivity;
import com.sollevex.mom.activity.UserInfoAuthActivity;
import com.sollevex.mom.activity.VerifyUploadActivity;
import com.sollevex.mom.bean.AuthStatusBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

/** J70-J75: anchor certification, from the "主播认证" entry through its four steps to the result. */
public class CertificationTest extends MineTestBase {
    /**
     * Login number and member id of one account; the id also forms the upload folder in stepsDone
     * and the getUserInfo lookup.
     */
    private static final String WANG = "13900000001", WANG_ID = "100007";

    @Before
    public void mediaOnDevice() throws Exception {
        // Five pictures holding media 0 to media 4 and one video, clip.mp4, holding media 5;
        // DeviceMedia lists .mp4 names as videos and the rest as pictures, so read() of an upload
        // shows which file was picked.
        DeviceMedia.holds("pic0.jpg", "media 0", "pic1.jpg", "media 1", "pic2.jpg", "media 2", "pic3.jpg", "media 3",
                "pic4.jpg", "media 4", "clip.mp4", "media 5");
    }

    /**
     * Sets the text directly, which fires the field's text watchers as typing would; the cast
     * fails if the id is not an EditText.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static AuthStatusBean status() {
        // Blocks on the first response of the status call and unwraps its data.
        return api().checkAuthStatus().blockingFirst().getData();
    }

    /** The steps this member went through before, as the step screens send them. */
    private void stepsDone(int upTo) {
        // Posts steps 1 to upTo in order, each with the fields that step carries; step 2 sends
        // only submitStep, and upTo 0 only logs in.
        loginAs(WANG);
        // Base of the file URLs posted for steps 3 and 4, in the member's folder on the local
        // server.
        String u = "http://127.0.0.1:8088/live-jj/app/" + WANG_ID + "/";
        for (int step = 1; step <= upTo; step++) {
            HashMap<String, String> p = new HashMap<>();
            p.put("submitStep", String.valueOf(step));
            if (step == 1) { p.put("nickname", "老王"); p.put("sex", "1"); }
            // The four wall photos go as one comma-separated string.
            if (step == 3) { p.put("coverUrl", u + "c.jpg"); p.put("videoUrl", u + "v.mp4"); p.put("backgroundWall", u + "1.jpg," + u + "2.jpg," + u + "3.jpg," + u + "4.jpg"); }
            if (step == 4) { p.put("realName", "王大力"); p.put("idcardNo", "110101199001011234"); p.put("idcardHandle", u + "id.jpg"); }
            // Each step must be answered with code 200, or the test fails before any screen opens.
            assertEquals(200, api().applyAuth(p).blockingFirst().getCode());
        }
    }

    @Test
    public void newApplicantFillsPersonalInfo() {
        loginAs(WANG);
        HashMap<String, String> profile = new HashMap<>();
        profile.put("height", "175");
        profile.put("constellation", "狮子座");
        profile.put("hobbies", "101,102");
        profile.put("visualizeLabel", "201");
        // Height and tags are saved through the API first, so the screen loads them from the
        // server; the wait below confirms the height arrived as 175cm.
        api().updateUserInfo(profile).blockingFirst();
        MainActivity main = openTab(WANG, 3);
        UserInfoAuthActivity info = click(main, R.id.user_auth_tv, UserInfoAuthActivity.class);
        waitUntil(() -> "175cm".contentEquals(((TextView) info.findViewById(R.id.height_tv)).getText()));

        info.findViewById(R.id.weight_layout).performClick();
        idle();
        Dialog weights = ShadowDialog.getLatestDialog();
        ((NumberPicker) weights.findViewById(R.id.wheelview)).setValue(20);
        weights.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals("60kg", ((TextView) info.findViewById(R.id.weight_tv)).getText().toString());
        // With weight set but no WeChat id, next stays disabled.
        assertFalse(info.findViewById(R.id.next_step_tv).isEnabled());
        type(info, R.id.wechat_edt, "laowang88");
        assertTrue(info.findViewById(R.id.next_step_tv).isEnabled());

        info.findViewById(R.id.next_step_tv).performClick();
        waitForStart(MobileAuthActivity.class);
        // Tapping next records step 2 and saves the chosen weight, 60, to the profile.
        assertEquals(2, status().getSubmitStep());
        assertEquals(60, api().getUserInfo(WANG_ID, WANG_ID).blockingFirst().getData().getWeight());
    }

    @Test
    public void phoneVerification() {
        stepsDone(1);
        MobileAuthActivity mobile = launch(MobileAuthActivity.class, new Intent());
        // The code is requested for the same number the member logged in with.
        type(mobile, R.id.mobile_edt, WANG);
        mobile.findViewById(R.id.get_verify_code_tv).performClick();
        // The test server keeps the code it sent for a number, so a non-null value means the
        // request went out.
        waitUntil(() -> server.smsCode(WANG) != null);
        type(mobile, R.id.verify_code_edt, server.smsCode(WANG));
        // Lets posted work from the text change run before the tap.
        idle();
        mobile.findViewById(R.id.next_step_tv).performClick();
        waitForStart(VerifyUploadActivity.class);
        assertEquals(3, status().getSubmitStep());
    }

    @Test
    public void coverPhotoWallAndVideoAreUploaded() throws Exception {
        // Steps 1 and 2 are done, so the entry on tab 3 opens the upload screen directly.
        stepsDone(2);
        MainActivity main = openTab(WANG, 3);
        VerifyUploadActivity upload = click(main, R.id.user_auth_tv, VerifyUploadActivity.class);
        upload.findViewById(R.id.upload_cover_layout).performClick();
        idle();
        // Index 0 is pic0.jpg with content media 0, which is checked against the cover URL at the
        // end.
        pick(0);
        GridView wall = upload.findViewById(R.id.pic_gv);
        // The wall's first cell opens the picker, where four pictures are chosen at once.
        wall.getChildAt(0).findViewById(R.id.upload_layout).performClick();
        idle();
        pick(1, 2, 3, 4);
        upload.findViewById(R.id.upload_video_layout).performClick();
        idle();
        // The video list holds only clip.mp4, so index 0 is that file.
        pick(0);
        waitUntil(() -> upload.findViewById(R.id.next_step_tv).isEnabled());
        // Four photos were picked, yet the grid's adapter must report five items.
        assertEquals(5, wall.getAdapter().getCount());

        upload.findViewById(R.id.next_step_tv).performClick();
        waitForStart(RealNameAuthActivity.class);
        AuthStatusBean st = status();
        assertEquals(4, st.getSubmitStep());
        HashSet<String> photos = new HashSet<>();
        for (AuthStatusBean.AuthPhotoBean p : st.getBackgroundWall()) photos.add(p.getPhotoPath());
        // Collected into a set, so four distinct stored paths are required.
        assertEquals(4, photos.size());
        assertEquals("media 0", read(st.getCoverUrl()));
    }

    @Test
    public void realNameIsSubmittedForReview() {
        stepsDone(3);
        RealNameAuthActivity realName = launch(RealNameAuthActivity.class, new Intent());
        type(realName, R.id.name_edt, "王大力");
        // Fourteen digits, so submitting must be refused with a format toast and the server stays
        // at step 4.
        type(realName, R.id.id_card_num_edt, "11010119900101");
        realName.findViewById(R.id.idcard_by_hand_iv).performClick();
        idle();
        pick(2);
        // Waiting lets the handheld ID photo finish uploading before submit is tapped.
        waitUntil(() -> realName.findViewById(R.id.submit_tv).isEnabled());
        realName.findViewById(R.id.submit_tv).performClick();
        waitForToast("身份证号格式有误");
        assertEquals(4, status().getSubmitStep());
        type(realName, R.id.id_card_num_edt, "110101199001011234");
        // Lets the corrected number reach the screen before the second tap.
        idle();
        realName.findViewById(R.id.submit_tv).performClick();
        waitForToast("提交认证成功，请耐心等待审核！");
        AuthResultActivity result = next(realName, AuthResultActivity.class);
        waitUntil(() -> "审核中".contentEquals(((TextView) result.findViewById(R.id.status_tv)).getText()));
        // After the successful submit the server's status must be 1.
        assertEquals(1, status().getStatus());
    }

    @Test
    public void aVideoTheDeviceCannotReadIsStillUploaded() throws Exception {
        // All four steps are done and then rejected, so the upload screen can submit straight to
        // the result.
        stepsDone(4);
        server.reviewApply(WANG_ID, false, "3", "视频不清晰");
        // "media 5" is no video: the device's media framework cannot read a frame from it
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4").getPath()), new IllegalArgumentException());
        MainActivity main = openTab(WANG, 3);
        VerifyUploadActivity upload = click(main, R.id.user_auth_tv, VerifyUploadActivity.class);
        upload.findViewById(R.id.upload_video_layout).performClick();
        idle();
        // Picks clip.mp4, whose frame read is set above to throw.
        pick(0);
        // Waiting for the video status label to disappear gives the upload time to finish.
        waitUntil(() -> upload.findViewById(R.id.video_status_tv).getVisibility() == View.GONE);
        click(upload, R.id.next_step_tv, AuthResultActivity.class);
        // The stored video must be the picked file's bytes, media 5, even though no frame could be
        // read.
        assertEquals("media 5", read(status().getVideoUrl()));
    }

    @Test
    public void rejectedStepIsRedoneAndTheResultShown() {
        stepsDone(4);
        // After the rejection the upload screen offers to submit again, with the button already
        // enabled.
        server.reviewApply(WANG_ID, false, "3", "封面不清晰");
        MainActivity main = openTab(WANG, 3);
        VerifyUploadActivity upload = click(main, R.id.user_auth_tv, VerifyUploadActivity.class);
        TextView next = upload.findViewById(R.id.next_step_tv);
        assertEquals("提交认证", next.getText().toString());
        assertTrue(next.isEnabled());
        // Resubmitting without changes goes straight to the result screen, which must reach 审核中.
        AuthResultActivity result = click(upload, R.id.next_step_tv, AuthResultActivity.class);
        waitUntil(() -> "审核中".contentEquals(((TextView) result.findViewById(R.id.status_tv)).getText()));

        // Approval with no step or reason; the same home screen entry now opens the result screen.
        server.reviewApply(WANG_ID, true, null, null);
        AuthResultActivity passed = click(main, R.id.user_auth_tv, AuthResultActivity.class);
        assertEquals("审核成功", ((TextView) passed.findViewById(R.id.status_tv)).getText().toString());
        // An approved result hides the continue action.
        assertFalse(visible(passed.findViewById(R.id.continue_tv)));
    }
}
