// Stand-in for the Tencent IM SDK's TIMMessage (legacy TIM API): one message with its elements, kept in memory.
package com.tencent.imsdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    String sender;
    long time = System.currentTimeMillis() / 1000;
    // 本地新建的消息是要发出去的消息
    boolean self = true;
    TIMConversation conversation;

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    /** Seconds since the epoch (server time once sent or received). */
    public long timestamp() {
        return time;
    }

    /** Removes the message from its conversation's local history. */
    public boolean remove() {
        boolean removed = conversation != null && conversation.msgs.remove(this);
        if (removed) TIMManager.getInstance().changed();
        return removed;
    }

    /**
     * Stand-in only: a custom message whose JSON is {"type":..,"body":..} (no "data") is a server
     * signal (call request, gift, room closed ...). Signals reach the listeners but are not kept in
     * any conversation.
     */
    public boolean isSignal() {
        if (elements.isEmpty() || !(elements.get(0) instanceof TIMCustomElem)) return false;
        try {
            JsonElement e = JsonParser.parseString(new String(((TIMCustomElem) elements.get(0)).getData(), StandardCharsets.UTF_8));
            return e.isJsonObject() && e.getAsJsonObject().has("type") && !e.getAsJsonObject().has("data");
        } catch (RuntimeException e) {
            return false;
        }
    }
}
