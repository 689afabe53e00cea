// Stand-in for this app's TUIKit ConversationListAdapter: rows (icon, title, last message, time, unread) built in code.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.Holder> {
    public interface OnConversationCountChangedListener {
        void onConversationCountChanged(List<ConversationInfo> list);
    }

    public List<ConversationInfo> mDataSource = new ArrayList<>();
    ConversationListLayout listLayout;
    private OnConversationCountChangedListener countChangedListener;

    public void setConversationCountChangedListener(OnConversationCountChangedListener listener) {
        countChangedListener = listener;
    }

    public void setDataProvider(ConversationProvider provider) {
        provider.attach(this);
        mDataSource = provider.getDataSource();
        onDataChanged();
    }

    void onDataChanged() {
        notifyDataSetChanged();
        if (countChangedListener != null) countChangedListener.onConversationCountChanged(mDataSource);
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent);
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        ConversationInfo info = mDataSource.get(position);
        ConversationListLayout l = listLayout;
        h.title.setText(TextUtils.isEmpty(info.getTitle()) ? info.getId() : info.getTitle());
        h.message.setText(info.getLastMessage());
        h.time.setText(info.getLastMessageTime() > 0 ? DateTimeUtil.getTimeFormatText(new Date(info.getLastMessageTime() * 1000L)) : "");
        h.unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        h.unread.setVisibility(info.getUnRead() > 0 && (l == null || !l.unreadDotDisabled) ? View.VISIBLE : View.GONE);
        if (l != null) {
            h.title.setTextSize(l.topTextSize);
            h.message.setTextSize(l.bottomTextSize);
            h.time.setTextSize(l.dateTextSize);
            ((GradientDrawable) h.icon.getBackground()).setCornerRadius(l.roundIcon ? 24 * h.dp : 0);
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        final float dp;
        final View icon;
        final TextView title, message, time, unread;

        Holder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            dp = parent.getResources().getDisplayMetrics().density;
            LinearLayout row = (LinearLayout) itemView;
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding((int) (12 * dp), (int) (10 * dp), (int) (12 * dp), (int) (10 * dp));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setClickable(true);
            icon = new View(parent.getContext());
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.LTGRAY);
            icon.setBackground(bg);
            row.addView(icon, new LinearLayout.LayoutParams((int) (48 * dp), (int) (48 * dp)));
            LinearLayout middle = new LinearLayout(parent.getContext());
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding((int) (10 * dp), 0, (int) (10 * dp), 0);
            row.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            title = text(middle, Color.BLACK);
            message = text(middle, Color.GRAY);
            message.setSingleLine(true);
            message.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout right = new LinearLayout(parent.getContext());
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            row.addView(right, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            time = text(right, Color.GRAY);
            unread = text(right, Color.WHITE);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth((int) (18 * dp));
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.parseColor("#FF3523"));
            dot.setCornerRadius(9 * dp);
            unread.setBackground(dot);
            row.setOnClickListener(v -> {
                int p = getAdapterPosition();
                if (p >= 0 && p < mDataSource.size() && listLayout != null && listLayout.onItemClickListener != null) {
                    listLayout.onItemClickListener.onItemClick(v, p, mDataSource.get(p));
                }
            });
        }

        private TextView text(LinearLayout parent, int color) {
            TextView t = new TextView(parent.getContext());
            t.setTextColor(color);
            parent.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return t;
        }
    }
}
