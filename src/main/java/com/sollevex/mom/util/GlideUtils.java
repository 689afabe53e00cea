/*
 * Loads an image from a path into an ImageView through Glide, always using the application
 * context, so requests are not tied to an activity's or fragment's lifecycle.
 */
package com.sollevex.mom.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sollevex.mom.R;
import com.sollevex.mom.application.MyApplication;

import jp.wasabeef.glide.transformations.BlurTransformation;


public class GlideUtils {
    public static void loadAvatar(String path, ImageView imageView)
    {
        // The same light grey color fills the view while loading and stays there if the load
        // fails.
        Glide.with(MyApplication.getApplication()).load(path).placeholder(R.color.color_eeeeee).error(R.color.color_eeeeee).into(imageView);
    }

    public static  void loadBlurAvatar(String path, ImageView imageView)
    {
        // No placeholder or error image is set here; the blur uses radius 25 after scaling the
        // image down by a factor of 5.
        Glide.with(MyApplication.getApplication()).load(path).transform(new BlurTransformation(25,5)).into(imageView);
    }
}
