// Stand-in for the Tencent IM SDK's TIMConversation (legacy TIM API): a conversation's local history and unread count.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    // 按时间先后排列
    final List<TIMMessage> msgs = new ArrayList<>();
    long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    /**
     * Pages the local history: up to count messages older than last (newest first), or the newest
     * ones when last is null. Answers at once on the calling thread.
     */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        int end = last == null ? msgs.size() : msgs.indexOf(last);
        if (end < 0) {
            cb.onError(6004, "message not found in conversation " + peer);
            return;
        }
        List<TIMMessage> page = new ArrayList<>(msgs.subList(Math.max(0, end - Math.max(0, count)), end));
        Collections.reverse(page);
        cb.onSuccess(page);
    }

    public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        unread = 0;
        TIMManager.getInstance().changed();
        if (cb != null) cb.onSuccess();
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager.getInstance().send(this, msg, cb);
    }

    void add(TIMMessage m) {
        m.conversation = this;
        msgs.add(m);
    }
}
