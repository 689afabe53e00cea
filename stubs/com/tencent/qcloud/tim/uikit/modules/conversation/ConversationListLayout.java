// Stand-in for TUIKit's ConversationListLayout: a RecyclerView of conversations with the row settings the app makes.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationListLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    OnItemClickListener onItemClickListener;
    int topTextSize = 16, bottomTextSize = 13, dateTextSize = 11;
    boolean roundIcon, unreadDotDisabled;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setAdapter(ConversationListAdapter adapter) {
        adapter.listLayout = this;
        super.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setItemTopTextSize(int size) {
        topTextSize = size;
        changed();
    }

    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
        changed();
    }

    public void setItemDateTextSize(int size) {
        dateTextSize = size;
        changed();
    }

    public void enableItemRoundIcon(boolean enable) {
        roundIcon = enable;
        changed();
    }

    public void disableItemUnreadDot(boolean disable) {
        unreadDotDisabled = disable;
        changed();
    }

    private void changed() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }
}
