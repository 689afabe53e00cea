// Stand-in for TUIKit's IMEventListener: app-wide IM events, called on the main thread.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public class IMEventListener {
    /** The relay refused this session's user/sig (another login or an expired sig); polling has stopped. */
    public void onForceOffline() {
    }

    /** Called once per new message, with a one-element list. */
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
