package com.sollevex.mom.bean;

/**
 * IM 消息 type 2/3 的 body，粘性事件，SplashActivity 弹框显示 message。
 */
public class AccountFrozenEvent {

    private String message; // 冻结/删除账号的提示

    public String getMessage() {
        return message;
    }
}
