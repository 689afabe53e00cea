/*
 * Shows each blacklisted user as an avatar and a nickname, and exposes the remove icon as a
 * clickable child of the row.
 */
package com.sollevex.mom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.BlacklistBean;
import com.sollevex.mom.util.GlideUtils;

/**
* 黑名单
* */
public class BlacklistAdapter extends BaseQuickAdapter<BlacklistBean, BaseViewHolder> {

    public BlacklistAdapter() {
        super(R.layout.rv_item_blacklist);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlacklistBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.avatar_iv));
        helper.setText(R.id.name_tv, item.getNickname());
        // A click on the remove icon goes to the adapter's item-child click listener together with
        // the row position.
        helper.addOnClickListener(R.id.remove_iv);

    }
}
