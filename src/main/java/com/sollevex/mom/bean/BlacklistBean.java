/*
 * Read-only entry for one blocked member: an int member id plus photo and nickname strings; the id
 * defaults to 0 when absent.
 */
package com.sollevex.mom.bean;

public class BlacklistBean {

    private int blackMemberId;
    private String photo;
    private String nickname;

    public int getBlackMemberId() {
        return blackMemberId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }
}
