/*
 * Styles each live-room chat message row. Tip messages get green text, all other messages get
 * white text, and for non-tips the background depends on whether the current user sent the
 * message.
 */
package com.sollevex.mom.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.message.LiveMessageBean;
import com.sollevex.mom.R;

public class LiveMessageAdapter extends BaseQuickAdapter<LiveMessageBean, BaseViewHolder> {

    public LiveMessageAdapter() {
        super(R.layout.rv_item_live_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMessageBean item) {
        TextView messageTv = helper.getView(R.id.message_tv);

        // Tips and self-sent messages share the same dark background. Only messages from others
        // get the second drawable.
        if (item.isTips()) {
            messageTv.setTextColor(Color.GREEN);
            messageTv.setBackgroundResource(R.drawable.solid_80000000_corner_2_bg);
        } else {
            // Color and background are set on every path, because the row's TextView is reused
            // across items.
            messageTv.setTextColor(Color.parseColor("#FFFFFF"));
            if (item.isSelfSend()) {
                messageTv.setBackgroundResource(R.drawable.solid_80000000_corner_2_bg);
            } else {
                messageTv.setBackgroundResource(R.drawable.solid_8b7b8b_corner_2_bg);
            }
        }
        helper.setText(R.id.message_tv, item.getContent());
    }
}
