/*
 * Fills each call-cost row with the caller's avatar, nickname, call duration as minutes and
 * seconds, the amount and a formatted creation time.
 */
package com.sollevex.mom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.VideoCallCostBean;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.TimeUtils;

public class VideoCallCostAdapter extends BaseQuickAdapter<VideoCallCostBean, BaseViewHolder> {


    public VideoCallCostAdapter() {
        super(R.layout.rv_item_account_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoCallCostBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.avatar_iv));
        helper.setText(R.id.nickname_tv, item.getNickname());
        helper.setText(R.id.desc_tv, mContext.getString(R.string.call_duration, formatDuration(item.getDurationTime())));
        helper.setText(R.id.sum_tv, String.valueOf(item.getAmount()));
        helper.setText(R.id.time_tv, TimeUtils.getChatTime(item.getCreateTime()));
    }

    /**
     * Turns a count of seconds into zero-padded minutes and seconds, so 125 gives "02:05". Minutes
     * are not carried into hours, so 3700 gives "61:40".
     */
    private String formatDuration(int time) {
        int min = time / 60;
        int secs = time % 60;
        return String.format("%02d", min) + ":" + String.format("%02d", secs);
    }
}
