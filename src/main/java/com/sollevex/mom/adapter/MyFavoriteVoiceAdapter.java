/*
 * Binds favorite voice rows with avatar, nickname and duration in seconds. It also registers four
 * child views for clicks, to be handled by whoever sets the adapter's child click listener.
 */
package com.sollevex.mom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.VoiceBean;
import com.sollevex.mom.util.GlideUtils;

public class MyFavoriteVoiceAdapter extends BaseQuickAdapter<VoiceBean, BaseViewHolder> {

    public MyFavoriteVoiceAdapter() {
        super(R.layout.rv_item_my_favorite_voice);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.avatar_iv));
        helper.setText(R.id.nick_name_tv, item.getNickname());
        helper.setText(R.id.duration_tv, mContext.getString(R.string.str_record_seconds, item.getDuration()));
        // Registration only marks these ids as clickable. The action for each is chosen by the
        // listener, keyed by view id.
        helper.addOnClickListener(R.id.avatar_iv);
        helper.addOnClickListener(R.id.voice_layout);
        helper.addOnClickListener(R.id.video_call_iv);
        helper.addOnClickListener(R.id.dislike_iv);
    }
}
