/*
 * Read-only version check result: review flag, latest version code, forced-update flag,
 * description and download link.
 */
package com.sollevex.mom.bean;

public class VersionInfoBean {

    private int isVerify; // 0 正常 其它 审核中（隐藏价格）
    /**
     * Compare it with the installed code, e.g. 12 against an installed 11 means a newer build
     * exists.
     */
    private int versionCode;
    private int must; // 1 强制更新
    private String versionDesc;
    private String downloadUrl;

    public int getIsVerify() {
        return isVerify;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getMust() {
        return must;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
