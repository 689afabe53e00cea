// Stand-in for PictureSelector 2.x's PictureFileUtils: the picker stand-in writes no cache files, so there is nothing to delete.
package com.luck.picture.lib.tools;

import android.content.Context;

public class PictureFileUtils {
    public static void deleteAllCacheDirFile(Context context) {
    }
}
