/*
 * Receives Firebase Cloud Messaging token refreshes, logs each new token, stores it in the shared
 * ThirdPushTokenMgr singleton and asks that manager to send it to TIM.
 */
package com.sollevex.mom.thirdpush;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.sollevex.mom.util.LogUtil;

public class GoogleFCMMsgService extends FirebaseMessagingService {

    private final String TAG = GoogleFCMMsgService.class.getSimpleName();

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.info(TAG, "google fcm onNewToken : " + token);
        // The token is stored before the call on the next line.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }

}
