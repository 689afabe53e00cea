/*
 * Binds users offered for chat with an avatar, a nickname, a city, a call price and a grade icon.
 */
package com.sollevex.mom.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.ForChatUserBean;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.GradeUtil;

/**
 来和我聊天
* */
public class ForChatAdapter extends BaseQuickAdapter<ForChatUserBean, BaseViewHolder> {

    public ForChatAdapter() {
        super(R.layout.rv_item_for_chat);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForChatUserBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.avatar_iv));
        helper.setText(R.id.nickname_tv, item.getNickname());
        // A null or empty city shows the str_city_empty placeholder instead.
        helper.setText(R.id.city_tv, !TextUtils.isEmpty(item.getCity()) ? item.getCity() : mContext.getString(R.string.str_city_empty));
        // The value of getSkingV is inserted into the forchat_price format string.
        helper.setText(R.id.call_price_tv, mContext.getString(R.string.forchat_price, item.getSkingV()));
        helper.addOnClickListener(R.id.avatar_iv, R.id.call_tv);// 头像和通话按钮的点击事件
        // GradeUtil sets the grade image from the item's grade value.
        GradeUtil.showGrade(helper.getView(R.id.grade_iv), item.getGrade());
    }
}
