/*
 * Applies fixed styling to the conversation list taken from the given layout: text sizes for each
 * item's top, bottom and date text, round avatars, and the unread-dot setting. A null layout fails
 * at the first call.
 */
package com.sollevex.mom.chat.helper;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

/**
 * 会话列表相关属性设置
 */
public class ConversationLayoutHelper {
    public static void customizeConversation(ConversationLayout layout) {
        ConversationListLayout listLayout = layout.getConversationList();
        //设置列表项文字大小
        listLayout.setItemTopTextSize(16);
        listLayout.setItemBottomTextSize(14);
        listLayout.setItemDateTextSize(10);

        //头像显示为圆角
        listLayout.enableItemRoundIcon(true);

        listLayout.disableItemUnreadDot(false);
    }
}
