/*
 * Carries one server flag saying whether another voice post is allowed today.
 */
package com.sollevex.mom.bean;

public class VoiceReleaseLimitBean {

    private int data; // 0 今日还可发布，其它 已达上限

    public int getData() {
        return data;
    }
}
