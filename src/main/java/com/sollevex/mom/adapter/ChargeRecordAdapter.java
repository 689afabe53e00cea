/*
 * Shows each charge record with its coin amount, its creation time to the minute and the paid sum.
 */
package com.sollevex.mom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.ChargeRecordBean;
import com.sollevex.mom.util.TimeUtils;

/**
* 充值记录
* */
public class ChargeRecordAdapter extends BaseQuickAdapter<ChargeRecordBean, BaseViewHolder> {

    public ChargeRecordAdapter() {
        super(R.layout.rv_item_charge_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeRecordBean item) {
        helper.setText(R.id.coin_amount_tv, String.valueOf(item.getGoldCoin()));
        // Formats the creation timestamp as "yyyy-MM-dd HH:mm", so seconds are dropped.
        helper.setText(R.id.time_tv, TimeUtils.timestampToStr(item.getCreateTime(),"yyyy-MM-dd HH:mm"));
        helper.setText(R.id.sum_tv, mContext.getString(R.string.str_sum, item.getAmount()));
    }

    /**
     * This override only calls super and adds no recycling behavior of its own.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {

        super.onViewRecycled(holder);
    }
}
