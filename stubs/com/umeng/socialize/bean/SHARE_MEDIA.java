// Stand-in for Umeng's SHARE_MEDIA: the share/sign-in platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信"), QQ("QQ");

    /** The name of the platform's app. */
    public final String appName;

    SHARE_MEDIA(String appName) {
        this.appName = appName;
    }

    /** What a stand-in reports: the platform's app is not installed on this device. */
    public Throwable notInstalled() {
        return new Throwable("未安装" + appName + "客户端");
    }
}
