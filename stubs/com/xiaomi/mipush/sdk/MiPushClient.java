// Stand-in for Xiaomi push's MiPushClient: no push service is reached, so registration does nothing (no result ever arrives).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
