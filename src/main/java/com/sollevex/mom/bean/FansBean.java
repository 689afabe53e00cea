/*
 * One follower entry with member id, follow flag, nickname and photo; only the follow flag has a
 * setter, so a list row can be updated in place after a follow or unfollow.
 */
package com.sollevex.mom.bean;

public class FansBean {

    private int memberId;
    private int isFavorite; // 0 未关注
    private String nickname;
    private String photo;

    public int getMemberId() {
        return memberId;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }
}
