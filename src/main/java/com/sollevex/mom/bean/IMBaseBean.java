/*
 * Generic message envelope pairing a string type code with a body of type T. The constants hold
 * the codes "1" through "23" with no gaps, each a decimal string, so a received type must be
 * compared with equals or a string switch rather than with ==.
 */
package com.sollevex.mom.bean;

public class IMBaseBean<T> {

    public static final String TYPE_GIFT = "1"; // 礼物
    public static final String DELETE_ACCOUNT = "2"; // 删除账号
    public static final String FROZEN_ACCOUNT = "3"; // 冻结账号 登出

    public static final String CALL_REQUEST = "4"; // 申请聊天
    public static final String CALL_REQUEST_AGREE = "5"; // 同意申请聊天
    public static final String CALL_REQUEST_CANCEL = "6";
    public static final String CALL_REQUEST_CANCEL_BY_ANCHOR = "7";

    public static final String COIN_LESS_THAN_ONE_MINUTE = "8"; // 余额不足一分钟 提醒充值
    public static final String VIDEO_CHAT_ROOM_CLOSED = "9"; // 聊天室被封 退出
    public static final String COIN_AMOUNT_UPDATE = "10"; // 金币更新
    public static final String VIDEO_CHAT_WARN = "11"; // 进行聊天后 禁止当前账户申请聊天

    public static final String VIDEO_CHAT_CHARGE_SUCCESS = "12"; // 进行聊天充值成功
    public static final String GIFT_SEND_DANMU = "13"; // 发送礼物增加弹幕
    public static final String CHARGE_DANMU = "14"; // 充值增加弹幕
    public static final String VIDEO_CHAT_DANMU = "15"; // 聊天保底扣费增加弹幕

    public static final String STAR_NOTIFY = "16";
    public static final String COMMENT_NOTIFY = "17"; // 视频评论异步通讯
    public static final String CALL_DURATION_LESS_THAN_ONE_MINUTE = "18"; // 聊天时长
    public static final String OPEN_VIP_SUCCESS = "19";
    public static final String ONLINE_ANCHOR_RECOMMEND = "20"; // 在线主播推荐数据推送
    public static final String CHAT_USER_AMOUNT_UPDATED = "21"; // 聊天室人数更新
    public static final String USER_JOIN_REQUEST_CHAT = "22"; // 有用户申请聊天
    public static final String USER_EXIT_REQUEST_CHAT = "23"; // 有用户取消申请聊天

    /**
     * Nothing here checks the type code against T, so a caller must choose T to match the code it
     * expects; the body is null until set.
     */
    private T body;
    /**
     * Any string, including null or an unlisted code, is stored as given.
     */
    private String type;

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
