/*
 * Serializable share content of link, title, subtitle and image, nested in the profile beans here
 * and passable through Java serialization.
 */
package com.sollevex.mom.bean;

import java.io.Serializable;

public class ShareVo implements Serializable {

    private String url;
    private String title;
    private String subTitle;
    private String photo;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPhoto() {
        return photo;
    }
}
