/*
 * Banner image loader that inflates the banner_for_chat layout for each page and loads a
 * BannerBean's URL into that layout's CircleImageView with Glide. Paths of any other type are
 * ignored.
 */
package com.sollevex.mom.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoaderInterface;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.BannerBean;

public class ForChatImageLoader implements ImageLoaderInterface<View> {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // Any exception during the lookup or the load is printed and swallowed, so one bad item
        // does not stop the banner.
        try {
            if (path instanceof BannerBean) {
                CircleImageView bannerImage = imageView.findViewById(R.id.image_view);
                Glide.with(context).load(((BannerBean) path).getBannerUrl()).into(bannerImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View createImageView(Context context) {
        // Inflated with a null parent, so the root's layout params come from whatever container
        // adds the view later.
        return LayoutInflater.from(context).inflate(R.layout.banner_for_chat, null);
    }
}
