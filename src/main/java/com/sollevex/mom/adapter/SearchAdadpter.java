/*
 * Binds search rows: an avatar, the nickname with the keyword highlighted in orange by
 * FansAdapter.matcherSearch, and a follow icon chosen by isFavorite. Taps on the follow and
 * video-call icons go to the adapter's child-click listener.
 */
package com.sollevex.mom.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.FansBean;
import com.sollevex.mom.util.GlideUtils;

/**
 * 搜索页的主播列表（推荐 / 搜索结果），昵称中的关键字高亮。
 */
public class SearchAdadpter extends BaseQuickAdapter<FansBean, BaseViewHolder> {

    private String keyWords;

    public SearchAdadpter() {
        super(R.layout.rv_item_fans);
    }

    /**
     * No redraw happens here; only rows bound afterwards use the new keyword.
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.avatar_iv));
        helper.setText(R.id.name_tv, FansAdapter.matcherSearch(Color.parseColor("#ff9314"), item.getNickname(), keyWords));
        // An isFavorite of 0 shows icon_watch; any other value shows icon_unwatch.
        helper.setImageResource(R.id.attention_iv, item.getIsFavorite() == 0 ? R.mipmap.icon_watch : R.mipmap.icon_unwatch);
        helper.addOnClickListener(R.id.attention_iv);
        helper.addOnClickListener(R.id.video_call_iv);
    }
}
