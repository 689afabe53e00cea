/*
 * Grid form of the charge options. It uses three cells per row with 40dp of margins in total, and
 * the selected option gets a different outline.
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
* 充值的Item 列表，网格
* */
public class ChargeItemGridAdapter extends BaseQuickAdapter<ChargeItemBean, BaseViewHolder> {

    public ChargeItemGridAdapter() {
        super(R.layout.rv_item_charge_grid_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeItemBean item) {
        // On a 1080px screen at density 3, 40dp is 120px, so each cell is (1080 - 120) / 3 =
        // 320px.
        int itemWidth = (SystemUtils.getDisplayWidth(mContext) - DpPxConversion.dp2px(mContext,40)) / 3;
        LinearLayout contentLayout = helper.getView(R.id.content_layout);
        contentLayout.getLayoutParams().width = itemWidth;

        // The bean's select flag alone decides the outline. A change to the selection shows only
        // after the affected rows are bound again.
        if (item.isSelect()) {
            contentLayout.setBackgroundResource(R.drawable.stroke_f78361_corner_8_bg);
        } else {
            contentLayout.setBackgroundResource(R.drawable.stroke_eeeeee_corner_8_bg);
        }

        helper.setText(R.id.coin_tv, String.valueOf(item.getGoldCoin()));
        helper.setText(R.id.sum_tv, mContext.getString(R.string.str_sum, item.getMoney()));
    }
}
