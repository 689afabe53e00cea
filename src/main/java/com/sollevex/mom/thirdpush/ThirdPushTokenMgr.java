/*
 * Keeps the last token a push channel reported in a singleton and, when asked, hands it to the IM
 * SDK as the offline push token. setThirdPushToken must run before setPushTokenToTIM, or nothing
 * is sent.
 */
package com.sollevex.mom.thirdpush;

import android.text.TextUtils;

import com.sollevex.mom.util.LogUtil;
import com.tencent.imsdk.TIMManager;

/**
 * 厂商推送 token 管理：保存各推送通道注册得到的 token，并交给 IM 用于离线推送。
 */
public class ThirdPushTokenMgr {
    private static final String TAG = ThirdPushTokenMgr.class.getSimpleName();
    private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();

    private String thirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return instance;
    }

    // 注册失败时 token 为 null
    public void setThirdPushToken(String token) {
        this.thirdPushToken = token;
    }

    public void setPushTokenToTIM() {
        // A null or empty token is logged and skipped, so this method never passes a blank token
        // to TIMManager.
        if (TextUtils.isEmpty(thirdPushToken)) {
            LogUtil.info(TAG, "setPushTokenToTIM: no push token");
            return;
        }
        TIMManager.getInstance().setOfflinePushToken(thirdPushToken);
    }
}
