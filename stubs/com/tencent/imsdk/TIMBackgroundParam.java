// Stand-in for the Tencent IM SDK's TIMBackgroundParam (legacy TIM API): the unread count reported on doBackground.
package com.tencent.imsdk;

public class TIMBackgroundParam {
    private int c2cUnread;

    public void setC2cUnread(int c2cUnread) {
        this.c2cUnread = c2cUnread;
    }
}
