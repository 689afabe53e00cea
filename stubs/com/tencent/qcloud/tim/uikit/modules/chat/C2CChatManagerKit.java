// Stand-in for TUIKit's C2CChatManagerKit: the current one-to-one chat, sending into it, and routing new messages
// to the open ChatLayouts (and "word" messages of the current chat to the in-call list as LiveMessageBean).
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.LiveMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class C2CChatManagerKit {
    private static final String TAG = "C2CChatManagerKit";
    private static final C2CChatManagerKit instance = new C2CChatManagerKit();
    private final List<ChatLayout> layouts = new ArrayList<>();
    private ChatInfo currentChatInfo;

    public static C2CChatManagerKit getInstance() {
        return instance;
    }

    public void setCurrentChatInfo(ChatInfo info) {
        currentChatInfo = info;
    }

    public void destroyChat() {
        currentChatInfo = null;
    }

    /** Sends into the current chat. */
    public void sendMessage(MessageInfo info, boolean retry, IUIKitCallBack callBack) {
        // The retry flag is ignored in this stub, and the message reaches the open layouts only
        // after the send succeeds; TUIKit adds it to the list at once and, on retry, resends the
        // existing entry.
        if (currentChatInfo == null) {
            if (callBack != null) callBack.onError(TAG, -1, "no current chat");
            return;
        }
        send(currentChatInfo.getType(), currentChatInfo.getId(), info, callBack);
    }

    void send(TIMConversationType type, final String peer, final MessageInfo info, final IUIKitCallBack callBack) {
        TIMManager.getInstance().getConversation(type, peer).sendMessage(info.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError(TAG, code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                for (ChatLayout l : new ArrayList<>(layouts)) if (l.shows(peer)) l.addMessage(info);
                if (callBack != null) callBack.onSuccess(info);
            }
        });
    }

    void attach(ChatLayout layout) {
        if (!layouts.contains(layout)) layouts.add(layout);
    }

    void detach(ChatLayout layout) {
        layouts.remove(layout);
    }

    /** Stand-in only: called by TUIKit for each new message, before the app's listeners. */
    public void onNewMessage(TIMMessage msg) {
        if (msg.isSignal()) return;
        String peer = msg.getSender();
        boolean shown = false;
        for (MessageInfo info : MessageInfoUtil.TIMMessage2MessageInfo(msg, false)) {
            for (ChatLayout l : new ArrayList<>(layouts)) {
                if (l.shows(peer)) {
                    l.addMessage(info);
                    shown = true;
                }
            }
            CustomMessageBean bean = MessageInfoUtil.parse(info);
            if (bean != null && "word".equals(bean.data.msgType) && currentChatInfo != null && peer.equals(currentChatInfo.getId())) {
                LiveMessageBean live = new LiveMessageBean();
                live.setContent(bean.data.content);
                EventBus.getDefault().post(live);
            }
        }
        if (shown) msg.getConversation().setReadMessage(msg, null);
    }
}
