/*
 * Read-only call-spending row with photo, nickname, duration, amount and long creation time.
 */
package com.sollevex.mom.bean;

public class VideoCallCostBean {

    private String photo;
    private String nickname;
    /**
     * Int seconds; e.g. 125 shows as 2 min 5 s through 125 / 60 and 125 % 60.
     */
    private int durationTime; // 秒
    private int amount;
    private long createTime;

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public int getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
