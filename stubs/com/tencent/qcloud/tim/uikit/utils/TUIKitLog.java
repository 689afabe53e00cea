// Stand-in for TUIKit's TUIKitLog: android.util.Log.
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

public class TUIKitLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
