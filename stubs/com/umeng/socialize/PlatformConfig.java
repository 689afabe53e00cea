// Stand-in for Umeng's PlatformConfig: the keys are not used, as no platform app is ever present.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
