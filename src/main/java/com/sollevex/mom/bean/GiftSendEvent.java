package com.sollevex.mom.bean;

/**
 * IM 消息 type 1：收到礼物。
 */
public class GiftSendEvent {

    private int id; // 礼物 id
    private String effects; // SVGA 动画地址

    public int getId() {
        return id;
    }

    public String getEffects() {
        return effects;
    }
}
