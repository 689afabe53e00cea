/*
 * Holds the fields of a placed order, read only through getters; PayUtils.weChatPay copies each
 * one into the matching PayReq field before handing the request to WeChat.
 */
package com.sollevex.mom.bean;

/**
 * 微信支付下单结果，交给 PayUtils.weChatPay 发起支付。
 */
public class WeChatPayResultBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Goes into req.packageValue.
     */
    private String packageValue;
    private String noncestr;
    /**
     * Kept as a string and passed unchanged into req.timeStamp.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
