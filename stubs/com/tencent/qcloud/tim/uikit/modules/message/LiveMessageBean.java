// Stand-in for this app's TUIKit LiveMessageBean: a row of the in-call message list (posted on EventBus for received "word" messages).
package com.tencent.qcloud.tim.uikit.modules.message;

public class LiveMessageBean {
    private boolean tips;
    private boolean selfSend;
    private String content;

    public boolean isTips() {
        return tips;
    }

    public void setTips(boolean tips) {
        this.tips = tips;
    }

    public boolean isSelfSend() {
        return selfSend;
    }

    public void setSelfSend(boolean selfSend) {
        this.selfSend = selfSend;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
