/*
 * Read-only voice clip entry: id, owner id, file path, photo, nickname, age, sex, duration,
 * creation time and review status.
 */
package com.sollevex.mom.bean;

public class VoiceBean {

    private int id;
    private int memberId;
    private String filePath;
    private String photo;
    private String nickname;
    private String age;
    private String sex;
    /**
     * e.g. 65 seconds reads as 1:05 through 65 / 60 and 65 % 60.
     */
    private int duration; // 秒
    /**
     * A string, unlike the long createTime of other beans here, so parse it before any time
     * arithmetic.
     */
    private String createTime; // 毫秒时间戳
    private int status; // 0 审核中 1 已发布 2 未通过

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public int getDuration() {
        return duration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
