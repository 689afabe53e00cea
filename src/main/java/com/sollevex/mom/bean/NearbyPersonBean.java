/*
 * Read-only nearby-user entry; distance, sex and type are strings, so the codes noted on sex and
 * type compare as text, e.g. "2".equals(sex).
 */
package com.sollevex.mom.bean;

public class NearbyPersonBean {

    private int memberId;
    private String photo;
    private String nickname;
    private String city;
    /**
     * Kept as a string, so no unit or numeric value is parsed here.
     */
    private String distance;
    private String sex; // 2 女
    private String type; // 2 已认证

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

    public String getDistance() {
        return distance;
    }

    public String getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }
}
