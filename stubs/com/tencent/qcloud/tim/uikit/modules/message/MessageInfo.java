// Stand-in for TUIKit's MessageInfo: one element of a TIMMessage as the kit shows it.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_CUSTOM = 128;

    private final TIMMessage timMessage;
    private final TIMElem element;

    MessageInfo(TIMMessage timMessage, TIMElem element) {
        this.timMessage = timMessage;
        this.element = element;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public TIMElem getElement() {
        return element;
    }

    public int getMsgType() {
        return element instanceof TIMCustomElem ? MSG_TYPE_CUSTOM : MSG_TYPE_TEXT;
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return timMessage.timestamp();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public String getFromUser() {
        return timMessage.getSender();
    }
}
