/*
 * Read-only user entry with int id, photo, nickname, city, expected price and grade; price and
 * grade are strings, so no numeric parsing happens here.
 */
package com.sollevex.mom.bean;

public class ForChatUserBean {

    private int memberId;
    private String photo;
    private String nickname;
    private String city;
    private String skingV; // 期望价格
    /**
     * A string, unlike the int grade in GradeInfoBean, so callers must parse it before any
     * arithmetic.
     */
    private String grade;

    public int getMemberId() {
        return memberId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCity() {
        return city;
    }

    public String getSkingV() {
        return skingV;
    }

    public String getGrade() {
        return grade;
    }
}
