package com.sollevex.mom.bean;

/**
 * IM 消息 type 21：聊天室人数更新。
 */
public class ForChatAmountChangedEvent {

    private int num; // 等待聊天的人数

    public int getNum() {
        return num;
    }
}
