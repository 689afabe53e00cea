// Stand-in for this app's TUIKit MessageListAdapter: rows of a chat built in code; row 0 is the chat tips line
// unless turned off. Listener positions are the message's index + 1, whether or not the tips row is shown.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String CHAT_TIPS = "请文明聊天，禁止发送色情、暴力、诈骗等违规内容";
    private final MessageLayout layout;
    private final List<MessageInfo> data = new ArrayList<>();
    private boolean addChatTips = true;
    private MessageLayout.OnItemClickListener onItemClickListener;

    MessageListAdapter(MessageLayout layout) {
        this.layout = layout;
    }

    public void setAddChatTips(boolean addChatTips) {
        this.addChatTips = addChatTips;
        notifyDataSetChanged();
    }

    public List<MessageInfo> getData() {
        return data;
    }

    public void setOnItemClickListener(MessageLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setData(List<MessageInfo> infos) {
        data.clear();
        data.addAll(infos);
        notifyDataSetChanged();
    }

    public void add(MessageInfo info) {
        data.add(info);
        notifyDataSetChanged();
    }

    public void remove(MessageInfo info) {
        if (data.remove(info)) notifyDataSetChanged();
    }

    private int offset() {
        return addChatTips ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return data.size() + offset();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < offset()) return 0;
        return data.get(position - offset()).isSelf() ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float dp = parent.getResources().getDisplayMetrics().density;
        if (viewType == 0) {
            TextView tips = new TextView(parent.getContext());
            tips.setGravity(Gravity.CENTER);
            tips.setTextColor(Color.GRAY);
            tips.setTextSize(12);
            tips.setPadding((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), (int) (8 * dp));
            tips.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(tips) {
            };
        }
        return new MessageHolder(parent, viewType == 2, dp);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof MessageHolder)) {
            ((TextView) holder.itemView).setText(CHAT_TIPS);
            return;
        }
        MessageHolder h = (MessageHolder) holder;
        MessageInfo info = data.get(position - offset());
        h.time.setText(DateTimeUtil.getTimeFormatText(new Date(info.getMsgTime() * 1000L)));
        h.content.setText(MessageInfoUtil.getDisplayText(info));
    }

    private class MessageHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final ImageView icon;
        final TextView content;

        MessageHolder(ViewGroup parent, boolean self, float dp) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding((int) (10 * dp), (int) (6 * dp), (int) (10 * dp), (int) (6 * dp));
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            time = new TextView(parent.getContext());
            time.setTextSize(11);
            time.setTextColor(Color.GRAY);
            time.setGravity(Gravity.CENTER);
            root.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout line = new LinearLayout(parent.getContext());
            line.setGravity(self ? Gravity.END : Gravity.START);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            icon = new ImageView(parent.getContext());
            GradientDrawable round = new GradientDrawable();
            round.setColor(Color.LTGRAY);
            round.setCornerRadius(20 * dp);
            icon.setBackground(round);
            content = new TextView(parent.getContext());
            content.setTextSize(15);
            content.setTextColor(self ? Color.WHITE : Color.BLACK);
            content.setPadding((int) (10 * dp), (int) (8 * dp), (int) (10 * dp), (int) (8 * dp));
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(self ? Color.parseColor("#A296D6") : Color.WHITE);
            bubble.setCornerRadius(6 * dp);
            content.setBackground(bubble);
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp));
            LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentLp.leftMargin = contentLp.rightMargin = (int) (8 * dp);
            if (self) {
                line.addView(content, contentLp);
                line.addView(icon, iconLp);
            } else {
                line.addView(icon, iconLp);
                line.addView(content, contentLp);
            }
            icon.setOnClickListener(v -> {
                int i = index();
                if (i < 0) return;
                if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, i + 1, data.get(i));
                if (layout.getOnItemClickListener() != null) layout.getOnItemClickListener().onUserIconClick(v, i + 1, data.get(i));
            });
            content.setOnLongClickListener(v -> {
                int i = index();
                if (i < 0) return false;
                if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, i + 1, data.get(i));
                if (layout.getOnItemClickListener() != null) layout.getOnItemClickListener().onMessageLongClick(v, i + 1, data.get(i));
                return true;
            });
        }

        private int index() {
            int i = getAdapterPosition() - offset();
            return i >= 0 && i < data.size() ? i : -1;
        }
    }
}
