/*
 * Holds a live amount and a gift amount as ints plus a signature string; there are accessors only,
 * so any total of the two is left to callers.
 */
package com.sollevex.mom.bean;

public class RevenueBean {

    private int liveAmount;
    private String signature;
    private int giftAmount;

    public int getLiveAmount() {
        return liveAmount;
    }

    public void setLiveAmount(int liveAmount) {
        this.liveAmount = liveAmount;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(int giftAmount) {
        this.giftAmount = giftAmount;
    }
}
