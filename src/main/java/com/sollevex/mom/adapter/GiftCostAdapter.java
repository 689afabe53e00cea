/*
 * Shows each gift expense with the recipient's avatar and nickname, the gift and its count, the
 * amount and a chat-style time.
 */
package com.sollevex.mom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.GiftCostBean;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.TimeUtils;

/**
 * 礼物支出
 * */
public class GiftCostAdapter extends BaseQuickAdapter<GiftCostBean, BaseViewHolder> {

    public GiftCostAdapter() {
        super(R.layout.rv_item_account_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftCostBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.avatar_iv));
        helper.setText(R.id.nickname_tv, item.getNickname());
        // Joins the name and the count with no spaces. For example, a gift named "Rose" with
        // number 3 shows as "Rosex3".
        helper.setText(R.id.desc_tv, item.getGiftName() + "x" + item.getNumber());
        helper.setText(R.id.sum_tv, String.valueOf(item.getAmount()));
        // The creation time is shown in the format chosen by TimeUtils.getChatTime.
        helper.setText(R.id.time_tv, TimeUtils.getChatTime(item.getCreateTime()));
    }

}
