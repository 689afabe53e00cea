// Stand-in for this app's TUIKit ConversationManagerKit: builds the conversation lists from the IM client's
// conversations and reports unread counts. This app's lists (read from its callers):
// - talked: conversations I have sent in, or where the peer's messages say I had (toUser.selfSend "1");
// - greet: conversations with received messages only (greetings not answered yet);
// both leave out the system-notice account "10000", which has its own tab. Clearing a list deletes its
// conversations locally. updateUnread(total, talked unread, greet unread).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ConversationManagerKit {
    public static final String SYSTEM_ID = "10000";
    private static final ConversationManagerKit instance = new ConversationManagerKit();

    public interface MessageUnreadWatcher {
        void updateUnread(int count, int talkedCount, int greetCount);
    }

    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();
    private final ConversationProvider all = new ConversationProvider();
    private final ConversationProvider talked = new ConversationProvider();
    private final ConversationProvider greet = new ConversationProvider();

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /** Stand-in only: called by TUIKit.init. */
    public void reset() {
        watchers.clear();
        for (ConversationProvider p : new ConversationProvider[]{all, talked, greet}) {
            p.attach(null);
            p.setDataSource(Collections.emptyList());
        }
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !watchers.contains(watcher)) watchers.add(watcher);
    }

    public void loadConversation(IUIKitCallBack callBack) {
        load(all, callBack);
    }

    public void loadtalkedConversations(IUIKitCallBack callBack) {
        load(talked, callBack);
    }

    public void loadGreetConversation(IUIKitCallBack callBack) {
        load(greet, callBack);
    }

    public void clearTalkedConversation() {
        delete(talked);
    }

    public void clearGreetConversation() {
        delete(greet);
    }

    private void load(ConversationProvider provider, IUIKitCallBack callBack) {
        refresh();
        if (callBack != null) callBack.onSuccess(provider);
    }

    private void delete(ConversationProvider provider) {
        for (ConversationInfo info : new ArrayList<>(provider.getDataSource())) {
            TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, info.getId());
        }
        refresh();
    }

    /** Stand-in only: rebuilds the lists and tells the unread watchers; main thread. */
    public void refresh() {
        List<ConversationInfo> a = new ArrayList<>(), t = new ArrayList<>(), g = new ArrayList<>();
        int total = 0, talkedUnread = 0, greetUnread = 0;
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            List<MessageInfo> msgs = messages(c);
            if (msgs.isEmpty()) continue;
            ConversationInfo info = toInfo(c, msgs);
            a.add(info);
            total += info.getUnRead();
            if (SYSTEM_ID.equals(c.getPeer())) continue;
            if (isTalked(msgs)) {
                t.add(info);
                talkedUnread += info.getUnRead();
            } else {
                g.add(info);
                greetUnread += info.getUnRead();
            }
        }
        for (List<ConversationInfo> l : Arrays.asList(a, t, g)) {
            Collections.sort(l, (x, y) -> Long.compare(y.getLastMessageTime(), x.getLastMessageTime()));
        }
        all.setDataSource(a);
        talked.setDataSource(t);
        greet.setDataSource(g);
        for (MessageUnreadWatcher w : new ArrayList<>(watchers)) w.updateUnread(total, talkedUnread, greetUnread);
    }

    /** Oldest first. */
    private static List<MessageInfo> messages(TIMConversation c) {
        final List<MessageInfo> list = new ArrayList<>();
        c.getMessage(Integer.MAX_VALUE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                Collections.reverse(msgs);
                list.addAll(MessageInfoUtil.TIMMessages2MessageInfos(msgs, false));
            }
        });
        return list;
    }

    private static boolean isTalked(List<MessageInfo> msgs) {
        for (MessageInfo m : msgs) {
            if (m.isSelf()) return true;
            CustomMessageBean bean = MessageInfoUtil.parse(m);
            if (bean != null && bean.data.toUser != null && "1".equals(bean.data.toUser.selfSend)) return true;
        }
        return false;
    }

    private static ConversationInfo toInfo(TIMConversation c, List<MessageInfo> msgs) {
        MessageInfo last = msgs.get(msgs.size() - 1);
        ConversationInfo info = new ConversationInfo();
        info.setId(c.getPeer());
        info.setGroup(c.getType() == TIMConversationType.Group);
        info.setUnRead((int) c.getUnreadMessageNum());
        info.setLastMessage(MessageInfoUtil.getDisplayText(last));
        info.setLastMessageTime(last.getMsgTime());
        // 标题取最近一条带资料的消息里对方的昵称
        for (int i = msgs.size() - 1; i >= 0 && TextUtils.isEmpty(info.getTitle()); i--) {
            CustomMessageBean bean = MessageInfoUtil.parse(msgs.get(i));
            CustomMessageBean.DataBean.UserBean peer = bean == null ? null : msgs.get(i).isSelf() ? bean.data.toUser : bean.data.fromUser;
            if (peer != null && !TextUtils.isEmpty(peer.nickname)) info.setTitle(peer.nickname);
        }
        if (TextUtils.isEmpty(info.getTitle())) info.setTitle(c.getPeer());
        return info;
    }
}
