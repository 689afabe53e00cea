// Stand-in for TUIKit's ToastUtil: a long toast on the main thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    public static void toastLongMessage(final String message) {
        final Context context = TUIKit.getAppContext();
        if (context == null) return;
        BackgroundTasks.getInstance().runOnUiThread(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }
}
