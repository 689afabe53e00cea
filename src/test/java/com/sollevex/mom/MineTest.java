/*
 * Robolectric tests of the Mine tab: the account summary, the share QR code and the level screens.
 * Each test logs in, opens the tab with mineTab and follows the activities it starts. The QR test
 * decodes the drawn code with ZXing to check the link it carries.
 */
package com.sollevex.mom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sollevex.mom.activity.GradeIntroduceActivity;
import com.sollevex.mom.activity.MainActivity;
import com.sollevex.mom.activity.MyGradeActivity;
import com.sollevex.mom.activity.PersonalInfoActivity;
import com.sollevex.mom.activity.ShareQRCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** J29, J30, J36: my own "Mine" tab, my promotion QR code and my level. */
public class MineTest extends MineTestBase {

    /**
     * The Mine tab shows the account's nickname, the ID line, the value 1000 and a privilege
     * expiry line. Tapping the info area opens PersonalInfoActivity.
     */
    @Test
    public void mineShowsMyAccount() {
        loginAs("13900000001");
        MainActivity main = mineTab();
        View root = main.getWindow().getDecorView();
        viewWithText(root, "老王");
        viewWithText(root, "ID：100007");
        viewWithText(root, "1000");
        assertTrue(((TextView) main.findViewById(R.id.vip_tips_tv)).getText().toString().startsWith("特权到期时间："));
        main.findViewById(R.id.info_layout).performClick();
        next(main, PersonalInfoActivity.class);
    }

    @Test
    public void qrCodeShowsSavesAndShares() throws Exception {
        loginAs("13900000001");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // saving works once the code with the avatar as logo is drawn
        ShareQRCodeActivity qr = openQrCodeAndSave(jpeg);
        assertTrue(jpeg.size() > 0);
        // The QR image's pixels are copied into an int array and decoded. The code must carry the
        // share page link with this member's id 100007 as inviter.
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode_iv)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        assertEquals("http://127.0.0.1:8088/live-jj/seed/share.html?inviter=100007", text);
        // Sharing to QQ is expected to end in the QQ share failure toast.
        qr.findViewById(R.id.share_qq).performClick();
        assertEquals("QQ 分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrCodeWithoutAvatarSaves() {
        loginAs("13912345678"); // a new member, with no avatar to put in the code
        // Saving must also succeed when the code is drawn without a logo.
        openQrCodeAndSave(new ByteArrayOutputStream());
    }

    /** Opens the QR code from the mine tab's share and taps save until it is saved into the given gallery entry. */
    private ShareQRCodeActivity openQrCodeAndSave(ByteArrayOutputStream gallery) {
        MainActivity main = mineTab();
        // the gallery entry that the first save makes (a real file descriptor needs java.io opened to Robolectric)
        shadowOf(main.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        main.findViewById(R.id.share_tv).performClick();
        idle();
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "二维码").performClick();
        ShareQRCodeActivity qr = next(main, ShareQRCodeActivity.class);
        View save = viewWithText(qr.getWindow().getDecorView(), "保存图片");
        // Pressing save inside the condition retries it on every poll, and the loop ends at the
        // first "saved" toast.
        waitUntil(() -> {
            save.performClick();
            return "图片已保存至本地".equals(ShadowToast.getTextOfLatestToast());
        });
        return qr;
    }

    /**
     * The level screen must show LV6 and that 600 more wealth is needed for the next level. Its
     * rules list must hold 20 rows, with the second showing 100.
     */
    @Test
    public void gradeAndRules() {
        loginAs("13900000001");
        MainActivity main = mineTab();
        main.findViewById(R.id.grade_tv).performClick();
        MyGradeActivity grade = next(main, MyGradeActivity.class);
        waitUntil(() -> "LV6".contentEquals(((TextView) grade.findViewById(R.id.current_grade_tv)).getText()));
        viewWithText(grade.getWindow().getDecorView(), "距离下一等级还差600财富值");
        viewWithText(grade.getWindow().getDecorView(), "等级说明").performClick();
        GradeIntroduceActivity rules = next(grade, GradeIntroduceActivity.class);
        RecyclerView list = rules.findViewById(R.id.grade_rv);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        viewWithText(list.getChildAt(1), "100");
    }
}
