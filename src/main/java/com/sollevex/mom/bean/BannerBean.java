/*
 * Read-only holder of a banner image address, a display name and a jump address; all three are
 * strings that stay null when absent.
 */
package com.sollevex.mom.bean;

public class BannerBean {

    private String bannerUrl;
    private String bannerName;
    private String jumpUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
