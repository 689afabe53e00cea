/*
 * Wraps one int status; values other than the one noted carry no meaning here.
 */
package com.sollevex.mom.bean;

public class JoinChatResultBean {

    private int status; // 1 已在等待聊天

    public int getStatus() {
        return status;
    }
}
