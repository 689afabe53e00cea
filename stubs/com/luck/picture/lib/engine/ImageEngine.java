// Stand-in for PictureSelector 2.x's ImageEngine: draws a media file's thumbnail in the picker's list.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadGridImage(Context context, String url, ImageView imageView);
}
