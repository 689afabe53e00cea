// Stand-in for transferee's ImageLoader: loads one source image into the viewer's ImageView.
package com.hitomi.tilibrary.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    /** Shows placeholder (the list's thumbnail, may be null) until imageUrl is loaded, then calls callback.onDelivered. */
    void showImage(String imageUrl, ImageView imageView, Drawable placeholder, SourceCallback callback);

    interface SourceCallback {
        void onDelivered(boolean success);
    }
}
