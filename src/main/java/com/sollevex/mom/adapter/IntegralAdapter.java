/*
 * Binds integral income rows, one per record. Each row shows a description built from the gift
 * name and number, the creation time formatted to minutes, and the amount placed in an income
 * string resource.
 */
package com.sollevex.mom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.IntegralBean;
import com.sollevex.mom.util.TimeUtils;

public class IntegralAdapter extends BaseQuickAdapter<IntegralBean, BaseViewHolder> {

    public IntegralAdapter() {
        super(R.layout.rv_item_integral);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean item) {
        // The gift name and number fill the resource's format placeholders in that order.
        helper.setText(R.id.type_tv, mContext.getString(R.string.gift_send_integral_des, item.getGiftName(), item.getNumber()));
        helper.setText(R.id.time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.amount_tv, mContext.getString(R.string.integral_income, item.getAmount()));
    }
}
