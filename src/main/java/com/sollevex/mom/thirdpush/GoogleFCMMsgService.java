package com.sollevex.mom.thirdpush;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.sollevex.mom.util.LogUtil;

public class GoogleFCMMsgService extends FirebaseMessagingService {

    private final String TAG = GoogleFCMMsgService.class.getSimpleName();

    /**
     * FCM calls this when it issues a new or rotated token. The token is stored first, then
     * forwarded to TIM.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        LogUtil.info(TAG, "google fcm onNewToken : " + s);
        ThirdPushTokenMgr.getInstance().setThirdPushToken(s);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }

}
