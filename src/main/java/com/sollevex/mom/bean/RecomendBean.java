/*
 * Read-only recommended-user card; age and sex are strings, so age needs parsing before numeric
 * use and sex compares as text, e.g. "2".equals(sex).
 */
package com.sollevex.mom.bean;

public class RecomendBean {

    /**
     * An int that defaults to 0 when absent.
     */
    private int memberId;
    private String photo;
    private String nickname;
    private String city;
    private String location; // 通话价格文字
    private String age;
    private String sex; // 2 女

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

    public String getLocation() {
        return location;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }
}
