/*
 * Receives Xiaomi push callbacks. The message callbacks only log. A register result may update the
 * registration ID, which is then handed to ThirdPushTokenMgr and sent on to TIM.
 */
package com.sollevex.mom.thirdpush;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.sollevex.mom.util.LogUtil;

import java.util.List;

public class XiaomiMsgReceiver extends PushMessageReceiver {

    private static final String TAG = XiaomiMsgReceiver.class.getSimpleName();
    /**
     * Registration ID; it stays null until a register command on this instance succeeds, and it
     * changes only then.
     */
    private String mRegId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        LogUtil.debug(TAG, "onReceivePassThroughMessage is called. ");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        LogUtil.debug(TAG, "onNotificationMessageClicked miPushMessage " + miPushMessage.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        LogUtil.debug(TAG, "onNotificationMessageArrived is called. ");
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        LogUtil.debug(TAG, "onReceiveRegisterResult is called. " + miPushCommandMessage.toString());
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // The first command argument carries the registration ID; the value is null when the list
        // is missing or empty.
        String cmdArg1 = (arguments != null && arguments.size() > 0 ? arguments.get(0) : null);
        LogUtil.debug(TAG, "cmd: " + command + " | arg: " + cmdArg1 + " | result: "
                + miPushCommandMessage.getResultCode() + " | reason: " + miPushCommandMessage.getReason());
        if ("register".equals(command)) {
            // A result code of 0 marks success; with any other code mRegId keeps its previous
            // value.
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
        LogUtil.debug(TAG, "regId: " + mRegId);
        // This runs for every command result, not only register, so the manager can receive null
        // or an unchanged ID.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(mRegId);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
    }
}
