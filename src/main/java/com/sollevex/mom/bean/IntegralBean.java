/*
 * Read-only integral row of gift name, number, amount and long creation time, carrying no photo or
 * nickname, unlike GiftCostBean.
 */
package com.sollevex.mom.bean;

public class IntegralBean {

    private String giftName;
    private int number;
    private int amount;
    private long createTime;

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
