/*
 * Read-only gift-spending row with photo, nickname, gift name, number of gifts, amount and a long
 * creation time; the int fields default to 0 when absent.
 */
package com.sollevex.mom.bean;

public class GiftCostBean {

    private String photo;
    private String nickname;
    private String giftName;
    private int number;
    private int amount;
    private long createTime;

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getNumber() {
        return number;
    }

    public int getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
