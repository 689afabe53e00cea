// Stand-in for this app's TUIKit ChatMsgUpdatedEvent: posted on EventBus whenever an open chat's message list changes.
package com.tencent.qcloud.tim.uikit.modules.message;

public class ChatMsgUpdatedEvent {
}
