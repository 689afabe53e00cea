/*
 * Shows a QR code for a URL passed in the intent, optionally with a logo drawn in, and lets the
 * user save or share a picture of it. initView draws a plain code at once. A pool thread then
 * fetches the logo, redraws the code with it, and posts back to the UI thread to show the result
 * and snapshot the whole layout into qrcodeLayoutBitmap. The title bar's right button saves that
 * snapshot to the gallery, and the three share buttons send it through ShareAction. Both do
 * nothing until the snapshot exists, and onDestroy recycles the bitmaps held.
 */
package com.sollevex.mom.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseActivity;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.LogUtil;
import com.sollevex.mom.util.QRCodeUtil;
import com.sollevex.mom.util.ThreadPoolUtils;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.view.TitleBar;

/**
 * 我的二维码页
 */
public class ShareQRCodeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.qrcode_layout)
    RelativeLayout rlQrcode;
    @BindView(R.id.qrcode_iv)
    ImageView ivQrcode;

    /**
     * Set from the intent extras that startQRCodeActivity writes; logo may be null or empty.
     */
    private String url;
    private String logo;
    /**
     * Replaced by the logo version on the pool thread and then read on the UI thread inside the
     * posted runnable.
     */
    private Bitmap qrcodeBitmap;
    /**
     * This is a snapshot of the whole QR layout, and saving and sharing use it. It stays null
     * until the code (with the logo, if a logo URL was given) has been drawn.
     */
    private Bitmap qrcodeLayoutBitmap;
    /**
     * Downloaded from the logo URL; stays null when no logo was passed.
     */
    private Bitmap logoBitmap;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_share_qrcode;
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        url = getIntent().getStringExtra("url");
        logo = getIntent().getStringExtra("logo");
    }

    @Override
    protected void initView() {
        titleBar.setOnRightTvClickListener(new TitleBar.OnRightTvClickListener() {
            @Override
            public void onClick() {
                if (qrcodeLayoutBitmap != null) {
                    // The current time in milliseconds gives each save a new file name, unless two
                    // saves fall in the same millisecond.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    if (ImageUtil.saveImageToGallery(ShareQRCodeActivity.this, qrcodeLayoutBitmap, fileName)) {
                        ToastUtils.showToast("图片已保存至本地");
                    } else {
                        ToastUtils.showToast("保存图片失败，请稍后重试");
                    }
                }
            }
        });

        // The code is square, 200 dp on each side, converted to pixels for this screen.
        final int size = DpPxConversion.dp2px(this, 200);
        // This first pass has no logo, so a code is on screen at once while the logo is still
        // loading.
        qrcodeBitmap = QRCodeUtil.createQRCodeBitmap(url, size, size,
                "UTF-8", "H", "1", Color.BLACK, Color.WHITE,
                null, 0.2f, null);
        ivQrcode.setImageBitmap(qrcodeBitmap);
        // The logo is fetched by URL off the UI thread, and only the view update and the snapshot
        // go back to it, once the layout has been measured.
        ThreadPoolUtils.getInstant().execute(new Runnable() {
            @Override
            public void run() {
                // With no logo, the plain code stays and is what the snapshot holds.
                if (!TextUtils.isEmpty(logo)) {
                    logoBitmap = ImageUtil.getBitmapFromUrl(logo);
                    qrcodeBitmap = QRCodeUtil.createQRCodeBitmap(url, size, size,
                            "UTF-8", "H", "1", Color.BLACK, Color.WHITE,
                            logoBitmap, 0.25f, null);
                }
                // Setting the image and drawing the view must happen on the UI thread, so the
                // finished bitmap is handed back through the layout's message queue.
                rlQrcode.post(new Runnable() {
                    @Override
                    public void run() {
                        ivQrcode.setImageBitmap(qrcodeBitmap);
                        qrcodeLayoutBitmap = loadBitmapFromView(rlQrcode);
                    }
                });
            }
        });
    }

    /**
     * Paints the view and its children onto a canvas backed by an ARGB_8888 bitmap of the view's
     * measured size; createBitmap throws if either measured size is zero.
     */
    private Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Puts url and logo into the extras that getBundleData reads back; passing no logo yields a
     * plain code.
     */
    public static void startQRCodeActivity(Context context, String url, String logo) {
        Intent intent = new Intent(context, ShareQRCodeActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("logo", logo);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each check covers a bitmap that may never have been made, such as the snapshot before
        // the post has run, or the logo when none was given.
        if (qrcodeLayoutBitmap != null) {
            qrcodeLayoutBitmap.recycle();
        }
        if (qrcodeBitmap != null) {
            qrcodeBitmap.recycle();
        }
        if (logoBitmap != null) {
            logoBitmap.recycle();
        }
    }

    @OnClick(R.id.share_wechat)
    public void shareWechat() {
        sharePicture(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.share_wexin_circle)
    public void shareWexinCircle() {
        sharePicture(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @OnClick(R.id.share_qq)
    public void shareQQ() {
        sharePicture(SHARE_MEDIA.QQ);
    }

    /**
     * Taps that come before the snapshot exists do nothing; the outcome is reported through
     * umShareListener.
     */
    private void sharePicture(SHARE_MEDIA platform) {
        if(qrcodeLayoutBitmap != null) {
            UMImage image = new UMImage(this, qrcodeLayoutBitmap);
            new ShareAction(this)
                    .withMedia(image)
                    .setPlatform(platform)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * Success and failure each show a toast naming the platform; a cancel shows nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtil.info(TAG, "onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast(share_media + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast(share_media + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };
}
