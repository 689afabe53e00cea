/*
 * Fills each withdrawal-record row with the Alipay account behind a fixed label prefix, the
 * creation time and the amount. Each value is set as text exactly as the record returns it, with
 * no formatting.
 */
package com.sollevex.mom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.WithdrawRecordBean;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawRecordBean, BaseViewHolder> {

    public WithdrawAdapter() {
        super(R.layout.rv_item_withdraw);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecordBean item) {
        helper.setText(R.id.des_tv, "支付宝账号：" + item.getAlipay());
        helper.setText(R.id.time_tv, item.getCreateTime());
        helper.setText(R.id.amount_tv, item.getAmount());
    }

}
