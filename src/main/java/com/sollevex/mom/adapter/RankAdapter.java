/*
 * Binds leaderboard rows that start at fourth place: the rank shown is the layout position plus
 * four, so the first row reads 4. Each row shows an avatar, that rank, a nickname and a city.
 */
package com.sollevex.mom.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.RankBean;
import com.sollevex.mom.util.GlideUtils;

/**
 * 排行榜adapter
 */
public class RankAdapter extends BaseQuickAdapter<RankBean.User, BaseViewHolder> {

    public RankAdapter() {
        super(R.layout.rv_item_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean.User item) {

        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.avatar_iv));

        //排行数字从第四位开始
        helper.setText(R.id.rank_tv, String.valueOf(3 + helper.getLayoutPosition() + 1));

        helper.setText(R.id.nickname_tv, item.getNickname());

        // An empty or null city shows the placeholder string instead.
        helper.setText(R.id.city_tv, !TextUtils.isEmpty(item.getCity()) ? item.getCity() : mContext.getString(R.string.str_city_empty));

    }
}
