/*
 * Read-only login result made of seven strings; id, type and userType are strings, so checks
 * against the noted codes must use string equality, e.g. "2".equals(userType).
 */
package com.sollevex.mom.bean;

/**
 * 登录结果，UserInfoUtils.saveUserInfo 把 id/token/userSig/userType/nickname/photo 存入偏好。
 */
public class LoginInfoBean {

    private String id; // 用户 id
    private String type; // 0 资料未完善
    /**
     * Session token; like every field here it stays null when the response omits it.
     */
    private String token;
    private String userSig; // IM 登录签名
    private String userType; // 2 主播，其它 普通用户
    private String nickname;
    private String photo;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getUserType() {
        return userType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }
}
