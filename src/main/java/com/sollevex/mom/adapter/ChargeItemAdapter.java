/*
 * Binds charge options to cells sized so that three fit across the screen, each showing its coin
 * count and price.
 */
package com.sollevex.mom.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.ChargeItemBean;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.SystemUtils;

/**
* 充值的Item列表
* */
public class ChargeItemAdapter extends BaseQuickAdapter<ChargeItemBean, BaseViewHolder> {

    public ChargeItemAdapter() {
        super(R.layout.rv_item_charge_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeItemBean item) {
        // Removes 72dp of margins and splits the rest into three. On a 1080px screen at density 3,
        // 72dp is 216px, so each cell is (1080 - 216) / 3 = 288px. Integer division drops any
        // remainder.
        int itemWidth = (SystemUtils.getDisplayWidth(mContext) - DpPxConversion.dp2px(mContext,72)) / 3;
        LinearLayout contentLayout = helper.getView(R.id.content_layout);
        contentLayout.getLayoutParams().width = itemWidth;

        helper.setText(R.id.coin_tv, String.valueOf(item.getGoldCoin()));
        // The money value is formatted through the str_sum string resource.
        helper.setText(R.id.sum_tv, mContext.getString(R.string.str_sum, item.getMoney()));
    }
}
