/*
 * Lazily created single instance that loads grid thumbnails for the picture selector through
 * Glide.
 */
package com.sollevex.mom.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 相册选择器的图片加载：用 Glide 画列表里的缩略图。
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Requests a 200 × 200 image and center-crops it, so each cell gets a square thumbnail
        // whatever the source shape.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
