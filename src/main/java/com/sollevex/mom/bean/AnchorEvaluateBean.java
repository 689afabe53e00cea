/*
 * Read-only record of a photo, a nickname and a list of TagBean labels; the getter returns the
 * stored list itself, so callers share it.
 */
package com.sollevex.mom.bean;

import java.util.List;

public class AnchorEvaluateBean {

    private String photo;
    private String nickname;
    private List<TagBean> evaluateLabelList;

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public List<TagBean> getEvaluateLabelList() {
        return evaluateLabelList;
    }
}
