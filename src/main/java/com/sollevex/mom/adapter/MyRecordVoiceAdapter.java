/*
 * Binds the user's recorded voice rows. Each row shows the creation time, the duration in seconds,
 * a colored review-status label, and a clickable play area.
 */
package com.sollevex.mom.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.VoiceBean;
import com.sollevex.mom.util.TimeUtils;

public class MyRecordVoiceAdapter extends BaseQuickAdapter<VoiceBean, BaseViewHolder> {

    public MyRecordVoiceAdapter() {
        super(R.layout.rv_item_my_record_voice);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceBean item) {
        // createTime holds a millisecond-style timestamp as a string and must parse as a long.
        // When it is empty or null, the time text is left as it was.
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            helper.setText(R.id.create_time_tv, TimeUtils.timestampToStr(Long.parseLong(item.getCreateTime()), "yyyy-MM-dd HH:mm"));
        }

        helper.setText(R.id.duration_tv, mContext.getString(R.string.str_record_seconds, item.getDuration()));

        TextView statusTv = helper.getView(R.id.auth_status_tv);

        // Status 0 and 2 get the red color, and status 1 gets grey. Any other value sets nothing,
        // so the label keeps whatever text and color the view last had.
        switch (item.getStatus()) {
            case 0:
                statusTv.setText("审核中");
                statusTv.setTextColor(Color.parseColor("#F54F63"));
                break;
            case 1:
                statusTv.setText("已发布");
                statusTv.setTextColor(Color.parseColor("#A3A6AC"));
                break;
            case 2:
                statusTv.setText("审核失败");
                statusTv.setTextColor(Color.parseColor("#F54F63"));
                break;
        }

        // Playback itself is handled by the adapter's child click listener for this id.
        helper.addOnClickListener(R.id.voice_play_layout);
    }
}
