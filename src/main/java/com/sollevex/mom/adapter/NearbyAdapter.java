/*
 * Binds nearby-person rows with avatar, nickname, city and distance text. It also picks a gender
 * icon and an authentication badge from string codes on the item.
 */
package com.sollevex.mom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.NearbyPersonBean;
import com.sollevex.mom.util.GlideUtils;

public class NearbyAdapter extends BaseQuickAdapter<NearbyPersonBean, BaseViewHolder> {

    public NearbyAdapter() {
        super(R.layout.rv_item_nearby);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyPersonBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.head_img));
        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.tv_city, item.getCity());

        helper.setText(R.id.tv_distance, item.getDistance());

        // Only the code "2" selects the female icon. Any other value, including null, shows the
        // male icon, and calling equals on the literal avoids a null dereference.
        if("2".equals(item.getSex())){
            helper.setImageResource(R.id.gender_iv,R.mipmap.info_female);
        }else{
            helper.setImageResource(R.id.gender_iv,R.mipmap.info_male);
        }


        // Only type "2" counts as authenticated. Every other value gets the unauthenticated badge.
        if("2".equals(item.getType())){
            helper.setImageResource(R.id.auth_flag_iv,R.mipmap.icon_authenticated);
        }else{
            helper.setImageResource(R.id.auth_flag_iv,R.mipmap.icon_unauth);

        }

    }
}
