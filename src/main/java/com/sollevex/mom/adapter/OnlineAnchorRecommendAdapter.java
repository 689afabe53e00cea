/*
 * Binds each recommended online anchor row with an avatar loaded through GlideUtils and the
 * anchor's nickname.
 */
package com.sollevex.mom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.OnlineAnchorRecommendBean;
import com.sollevex.mom.util.GlideUtils;

public class OnlineAnchorRecommendAdapter extends BaseQuickAdapter<OnlineAnchorRecommendBean.OnlineAnchorListBean, BaseViewHolder> {

    public OnlineAnchorRecommendAdapter() {
        super(R.layout.rv_item_recmmend_online_anchor);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineAnchorRecommendBean.OnlineAnchorListBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.avatar_iv));
        helper.setText(R.id.nickname_tv, item.getNickname());
    }
}
