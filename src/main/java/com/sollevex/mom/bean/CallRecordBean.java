/*
 * Read-only call-record row of member id, photo and nickname, all strings, so a missing id reads
 * as null rather than 0.
 */
package com.sollevex.mom.bean;

public class CallRecordBean {

    private String memberId;
    private String photo;
    private String nickname;

    public String getMemberId() {
        return memberId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }
}
