/*
 * Wraps one int returned by getData, which is 0 when the response omits it.
 */
package com.sollevex.mom.bean;

public class GiftSendResultBean {

    private int data; // 送礼后剩余金币

    public int getData() {
        return data;
    }
}
