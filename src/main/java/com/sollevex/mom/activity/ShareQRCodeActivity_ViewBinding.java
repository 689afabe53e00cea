/*
 * Binds ShareQRCodeActivity's title bar, QR layout and image to its fields, and connects its three
 * share buttons to their handlers. The constructor looks up each view by id under a root view; the
 * one-argument form uses the activity window's decor view as that root. Every button gets a
 * debounced click listener that calls one share method on the activity. unbind nulls the fields
 * and removes the listeners, and it throws if the bindings were already cleared.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.TitleBar;

public class ShareQRCodeActivity_ViewBinding implements Unbinder {
    private ShareQRCodeActivity target;

    /**
     * Kept so unbind can remove each button's listener and drop the view.
     */
    private View shareWechatView;
    private View shareWexinCircleView;
    private View shareQqView;

    public ShareQRCodeActivity_ViewBinding(ShareQRCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareQRCodeActivity_ViewBinding(final ShareQRCodeActivity target, View source) {
        this.target = target;

        View view;
        // These three lookups only fill fields; the share buttons below only get click listeners.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.rlQrcode = Utils.findRequiredViewAsType(source, R.id.qrcode_layout, "field 'rlQrcode'", RelativeLayout.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'ivQrcode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.share_wechat, "method 'shareWechat'");
        shareWechatView = view;
        // Debouncing drops a click that follows another in quick succession, so one tap starts one
        // share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareWechat();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wexin_circle, "method 'shareWexinCircle'");
        shareWexinCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareWexinCircle();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq, "method 'shareQQ'");
        shareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareQQ();
            }
        });
    }

    @Override
    public void unbind() {
        ShareQRCodeActivity target = this.target;
        // A second call finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rlQrcode = null;
        target.ivQrcode = null;

        // The anonymous listeners capture the activity, so removing them stops the buttons from
        // keeping it reachable.
        shareWechatView.setOnClickListener(null);
        shareWechatView = null;
        shareWexinCircleView.setOnClickListener(null);
        shareWexinCircleView = null;
        shareQqView.setOnClickListener(null);
        shareQqView = null;
    }
}
