/*
 * Binds each anchor evaluation to a row with an avatar, a nickname and a wrapping row of read-only
 * tag chips, one per label in the item's list. convert clears the flexbox and then hands any
 * labels to addTagList. addTagList inflates a chip for each tag and gives it a rounded background
 * in the tag's hex color. A tag without a color is given a random palette color first.
 */
package com.sollevex.mom.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.AnchorEvaluateBean;
import com.sollevex.mom.bean.TagBean;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.LabelColorUtils;

import java.util.List;
import java.util.Random;

/**
* 查看主播评价
* */
public class AnchorEvaluateAdapter extends BaseQuickAdapter<AnchorEvaluateBean, BaseViewHolder> {

    public AnchorEvaluateAdapter() {
        super(R.layout.rv_item_anchor_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorEvaluateBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.avatar_iv));
        helper.setText(R.id.nickname_tv, item.getNickname());

        FlexboxLayout flexboxLayout = helper.getView(R.id.fexbox_layout);
        // A recycled row still holds the tags of the item it showed before.
        flexboxLayout.removeAllViews();
        List<TagBean> tagList = item.getEvaluateLabelList();
        // A null or empty label list leaves the cleared flexbox empty.
        if (tagList != null && !tagList.isEmpty()) {
            addTagList(flexboxLayout, tagList);
        }
    }

    private void addTagList(FlexboxLayout flexboxLayout, List<TagBean> list) {

        for (TagBean tag : list) {
            // Inflated with no parent, so the layout params are supplied when addView is called
            // below.
            CheckBox cb = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.layout_tag_item_02, null);
            // Disabled so the chips only display labels and cannot be toggled.
            cb.setEnabled(false);
            cb.setText(tag.getName());
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DpPxConversion.dp2px(mContext,11));
            if (TextUtils.isEmpty(tag.getColor())) {
                // The random color is written back into the bean, so the tag keeps the same color
                // when the row is bound again instead of changing on each bind.
                tag.setColor(LabelColorUtils.colors[new Random().nextInt(LabelColorUtils.colors.length)]);
            }
            // The stored color has no leading '#'. For example, "ff9314" becomes "#ff9314".
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            gradientDrawable.setColor(Color.parseColor("#" + tag.getColor()));
            cb.setBackground(gradientDrawable);

            //设置 FlexboxLayout.LayoutParams ，并通过这个设置每个 view 的外边距等属性
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // Leaves a 10dp gap to the right of each chip and 5dp below it, so wrapped lines are
            // spaced apart.
            layoutParams.setMargins(0, 0, DpPxConversion.dp2px(mContext,10), DpPxConversion.dp2px(mContext,5));
            flexboxLayout.addView(cb, layoutParams);
        }
    }

}
