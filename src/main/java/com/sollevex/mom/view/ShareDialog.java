/*
 * Bottom-anchored share sheet that sends a ShareVo's link to different targets. The Wechat, Wechat
 * circle and QQ buttons all go through share(), which packs the URL, title, subtitle and photo
 * into a web card and sends it through the Umeng ShareAction. QQ first waits for a
 * storage-permission result. The link and QR-code buttons instead close the dialog and either copy
 * the URL to the clipboard or open ShareQRCodeActivity with the URL and photo.
 */
package com.sollevex.mom.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.sollevex.mom.R;
import com.sollevex.mom.activity.ShareQRCodeActivity;
import com.sollevex.mom.bean.ShareVo;
import com.sollevex.mom.util.LogUtil;
import com.sollevex.mom.util.PermissionUtils;
import com.sollevex.mom.util.ToastUtils;

public class ShareDialog extends BaseDialog {

    private static final String TAG = "ShareDialog";

    private FragmentActivity activity;
    private ShareVo shareVo;

    public ShareDialog(FragmentActivity activity, ShareVo shareVo) {
        super(activity, R.style.bottom_in_dialog);
        this.activity = activity;
        this.shareVo = shareVo;
    }

    @Override
    public void setWindow() {
        super.setWindow();
        //窗口显示在底部
        getWindow().setGravity(Gravity.BOTTOM);

    }

    @OnClick(R.id.share_wechat)
    public void shareWechat() {
        share(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.share_wexin_circle)
    public void shareWxCircle() {
        share(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @OnClick(R.id.share_qq)
    public void shareQQ() {
        // Only the QQ path waits for storage permission. share(SHARE_MEDIA.QQ) runs only from
        // success(), and fail() just shows the share-failed toast.
        new PermissionUtils(activity).applyStoragePermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                share(SHARE_MEDIA.QQ);
            }

            @Override
            public void fail() {
                ToastUtils.showToast("分享失败");
            }
        });

    }

    @OnClick(R.id.share_url)
    public void shareUrl() {
        // Dismissing first means the dialog is already gone when the toast appears or the QR-code
        // screen starts.
        dismiss();
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", shareVo.getUrl()));
        ToastUtils.showToast("推广链接复制成功");
    }

    @OnClick(R.id.share_qr_code)
    public void shareQRCode() {
        dismiss();
        ShareQRCodeActivity.startQRCodeActivity(activity, shareVo.getUrl(), shareVo.getPhoto());

    }


    private void share(SHARE_MEDIA shareMedia) {
        // Every platform gets the same web card: the link from getUrl(), the title, the subtitle
        // as its description and the photo as its thumbnail.
        UMWeb umWeb = new UMWeb(shareVo.getUrl());
        umWeb.setTitle(shareVo.getTitle());
        UMImage image = new UMImage(activity, shareVo.getPhoto());
        // The thumbnail image gets a second UMImage of the same photo as its own thumb, so each
        // share builds two images from one source.
        image.setThumb(new UMImage(activity, shareVo.getPhoto()));
        umWeb.setThumb(image);
        umWeb.setDescription(shareVo.getSubTitle());
        // Nothing here calls dismiss(), so the dialog stays open while the platform handles the
        // share.
        new ShareAction(activity).withMedia(umWeb)
                .setPlatform(shareMedia)
                .setCallback(umShareListener)
                .share();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_share;
    }

    /**
     * All three platform shares use this one listener. onStart, onResult and onCancel only log
     * under TAG, and only onError also shows the share-failed toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtil.info(TAG, "onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtil.info(TAG, "onResult");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtil.info(TAG, "onError");
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtil.info(TAG, "onCancel");
        }
    };

}
