/*
 * Writes a login result into the user preferences and checks for it: a session counts as present
 * only when both the token and the user id are non-empty.
 */
package com.sollevex.mom.util;

import android.text.TextUtils;

import com.sollevex.mom.bean.LoginInfoBean;

/**
 * The session that a login leaves in UserPreferenceUtil.
 */
public class UserInfoUtils {

    public static boolean isLogin() {
        return !TextUtils.isEmpty(UserPreferenceUtil.getString("token", ""))
                && !TextUtils.isEmpty(UserPreferenceUtil.getString("userId", ""));
    }

    /**
     * Overwrites six keys from the bean; isLogin reads the same "token" and "userId" keys, so
     * renaming a key on one side breaks the login check.
     */
    public static void saveUserInfo(LoginInfoBean bean) {
        UserPreferenceUtil.putString("userId", bean.getId());
        UserPreferenceUtil.putString("token", bean.getToken());
        UserPreferenceUtil.putString("user_sig", bean.getUserSig());
        UserPreferenceUtil.putString("user_type", bean.getUserType());
        UserPreferenceUtil.putString("nickName", bean.getNickname());
        UserPreferenceUtil.putString("userAvatar", bean.getPhoto());
    }
}
