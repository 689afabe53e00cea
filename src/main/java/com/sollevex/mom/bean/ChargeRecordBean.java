/*
 * Read-only charge row of a gold coin count, an amount and a long creation time; the numbers
 * default to 0 when absent.
 */
package com.sollevex.mom.bean;

public class ChargeRecordBean {

    private int goldCoin;
    private long createTime;
    private int amount;

    public int getGoldCoin() {
        return goldCoin;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getAmount() {
        return amount;
    }
}
