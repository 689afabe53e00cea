// Stand-in for TUIKit's ConversationProvider: a live list of conversations that updates the adapter showing it.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider {
    private final List<ConversationInfo> dataSource = new ArrayList<>();
    private ConversationListAdapter adapter;

    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    void attach(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    void setDataSource(List<ConversationInfo> list) {
        dataSource.clear();
        dataSource.addAll(list);
        if (adapter != null) adapter.onDataChanged();
    }
}
