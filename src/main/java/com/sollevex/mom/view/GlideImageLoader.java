/*
 * Banner image loader that loads a BannerBean's URL straight into the banner's ImageView with
 * Glide. Any other path type is ignored, and exceptions are printed instead of thrown.
 */
package com.sollevex.mom.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;
import com.sollevex.mom.bean.BannerBean;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        try {
            // Only BannerBean items produce a load, so other objects leave the ImageView
            // unchanged.
            if (path instanceof BannerBean) {
                Glide.with(context).load(((BannerBean) path).getBannerUrl()).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
