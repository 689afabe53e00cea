/*
 * Adapts Glide to the image viewer's ImageLoader. Each with call makes a new loader bound to that
 * context, and showImage loads the URL into the view behind the given placeholder. The outcome,
 * success or failure, goes to SourceCallback.
 */
package com.sollevex.mom.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hitomi.tilibrary.loader.ImageLoader;

/**
 * 大图浏览的图片加载：Glide 加载原图，加载中显示列表里的缩略图，结束后通知浏览器。
 */
public class GlideImageLoader implements ImageLoader {

    private final Context context;

    private GlideImageLoader(Context context) {
        this.context = context;
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    @Override
    public void showImage(String imageUrl, ImageView imageView, Drawable placeholder, final SourceCallback callback) {
        Glide.with(context).load(imageUrl).placeholder(placeholder).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // callback may be null; then the load just runs without a report.
                if (callback != null) callback.onDelivered(false);
                // Returning false lets Glide carry on as usual, so its own failure handling still
                // runs; the listener only observes.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) callback.onDelivered(true);
                // False here too, so Glide still sets the drawable into the view after the
                // callback.
                return false;
            }
        }).into(imageView);
    }
}
