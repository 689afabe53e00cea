// Stand-in for this app's TUIKit UpdateSendSelftStatusEvent: posted on EventBus by an open chat; "1" when the peer
// has already sent a message in it, else "0" (the app puts it in toUser.selfSend of what it sends).
package com.tencent.qcloud.tim.uikit.modules.message;

public class UpdateSendSelftStatusEvent {
    private final String sendSelfStatus;

    public UpdateSendSelftStatusEvent(String sendSelfStatus) {
        this.sendSelfStatus = sendSelfStatus;
    }

    public String getSendSelfStatus() {
        return sendSelfStatus;
    }
}
