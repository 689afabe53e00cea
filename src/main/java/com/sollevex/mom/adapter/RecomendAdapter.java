/*
 * Binds recommended-user cards: a photo, nickname and city, a price line filled with the location
 * value, and an age badge whose colour and icon depend on sex. updateVerifyStatus reads the stored
 * "isVerify" flag and redraws all rows. Until it is first called the flag stays false, so the
 * price line is visible.
 */
package com.sollevex.mom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.RecomendBean;
import com.sollevex.mom.util.ConfigPreferenceUtil;

public class RecomendAdapter extends BaseQuickAdapter<RecomendBean, BaseViewHolder> {

    private static final int MARGIN = 8;

    /**
     * A copy of the stored flag, read only in convert, so changes to the preference show only
     * after updateVerifyStatus.
     */
    private boolean isVerify;

    public RecomendAdapter() {
        super(R.layout.recomend_item_rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecomendBean item) {

        ImageView imageView = helper.getView(R.id.head_img);

        Glide.with(mContext).load(item.getPhoto()).into(imageView);

        helper.setText(R.id.nick_name_tv, item.getNickname());

        helper.setText(R.id.city_tv, item.getCity());

        TextView priceTv = helper.getView(R.id.price_tv);
        priceTv.setText(item.getLocation());

        // When verify mode is on, the price line is hidden for every row.
        if (isVerify) {
            priceTv.setVisibility(View.GONE);
        } else {
            priceTv.setVisibility(View.VISIBLE);
        }

        //年龄处理
        TextView ageTv = helper.getView(R.id.age_tv);
        ageTv.setText(item.getAge());

        // Only sex "2" gets the female badge; any other value, including null, gets the male
        // badge, and calling equals on the literal avoids a null dereference.
        if ("2".equals(item.getSex())) {
            ageTv.setBackgroundResource(R.drawable.solid_f996e6_corner_9_bg);
            ageTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.icon_female), null, null, null);
        } else {
            ageTv.setBackgroundResource(R.drawable.solid_87cbff_corner_9_bg);
            ageTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.icon_male), null, null, null);
        }
    }


    public void updateVerifyStatus() {
        isVerify = ConfigPreferenceUtil.getInstance().getBoolean("isVerify", false);
        notifyDataSetChanged();
    }
}
