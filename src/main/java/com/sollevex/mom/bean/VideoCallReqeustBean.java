package com.sollevex.mom.bean;

import java.io.Serializable;

/**
 * IM 消息 type 4：收到视频通话申请，作为 Intent 参数传给 VideoCallReceiveActivity。
 */
public class VideoCallReqeustBean implements Serializable {

    private int sender; // 发起方 id
    private String nickname;
    private String photo;

    public int getSender() {
        return sender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }
}
