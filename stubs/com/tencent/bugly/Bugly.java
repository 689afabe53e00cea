// Stand-in for Tencent Bugly: no crash-report service is reached, so setup does nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void setAppChannel(Context context, String channel) {
    }

    public static void init(Context context, String appId, boolean debug) {
    }
}
