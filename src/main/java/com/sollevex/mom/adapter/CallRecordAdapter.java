/*
 * Shows each video call record as an avatar and a nickname, with a video chat icon registered as a
 * clickable child.
 */
package com.sollevex.mom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.CallRecordBean;
import com.sollevex.mom.util.GlideUtils;

/**
* 视频通话记录
* */
public class CallRecordAdapter extends BaseQuickAdapter<CallRecordBean, BaseViewHolder> {

    public CallRecordAdapter() {
        super(R.layout.rv_call_record_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CallRecordBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.head_img));
        helper.setText(R.id.tv_nickname, item.getNickname());
        // A click on this icon goes to the item-child click listener, which receives the row
        // position.
        helper.addOnClickListener(R.id.video_chat_iv);
    }
}
