// Stand-in for this app's TUIKit ChatLayout: title bar, message list and input, built in code. setChatInfo shows the
// conversation's local history, marks it read and keeps the list up to date while the layout is attached.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.ChatMsgUpdatedEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.UpdateSendSelftStatusEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sends what the input layout hands over into this layout's chat. */
    public void initDefault() {
        inputLayout.setMessageHandler(info -> {
            if (chatInfo == null) return;
            C2CChatManagerKit.getInstance().send(chatInfo.getType(), chatInfo.getId(), info, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    ToastUtil.toastLongMessage(errMsg);
                }
            });
        });
    }

    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        titleBar.setTitle(TextUtils.isEmpty(info.getChatName()) ? info.getId() : info.getChatName());
        C2CChatManagerKit.getInstance().setCurrentChatInfo(info);
        C2CChatManagerKit.getInstance().attach(this);
        final TIMConversation conversation = TIMManager.getInstance().getConversation(info.getType(), info.getId());
        // This stub loads the whole local history in one call, where TUIKit loads it a page at a
        // time as the list scrolls up.
        conversation.getMessage(Integer.MAX_VALUE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                Collections.reverse(msgs);
                List<MessageInfo> infos = MessageInfoUtil.TIMMessages2MessageInfos(msgs, false);
                messageLayout.getAdapter().setData(infos);
                scrollToEnd();
                boolean peerSent = false;
                for (MessageInfo i : infos) peerSent |= !i.isSelf();
                conversation.setReadMessage(null, null);
                EventBus.getDefault().post(new ChatMsgUpdatedEvent());
                EventBus.getDefault().post(new UpdateSendSelftStatusEvent(peerSent ? "1" : "0"));
            }
        });
    }

    boolean shows(String peer) {
        return chatInfo != null && peer != null && peer.equals(chatInfo.getId());
    }

    void addMessage(MessageInfo info) {
        messageLayout.getAdapter().add(info);
        scrollToEnd();
        EventBus.getDefault().post(new ChatMsgUpdatedEvent());
        if (!info.isSelf()) EventBus.getDefault().post(new UpdateSendSelftStatusEvent("1"));
    }

    private void scrollToEnd() {
        int n = messageLayout.getAdapter().getItemCount();
        if (n > 0) messageLayout.scrollToPosition(n - 1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (chatInfo != null) C2CChatManagerKit.getInstance().attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        C2CChatManagerKit.getInstance().detach(this);
        super.onDetachedFromWindow();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }
}
