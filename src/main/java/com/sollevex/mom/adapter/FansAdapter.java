/*
 * Binds rows of followed users or fans with an avatar, a nickname and a follow icon. Any part of
 * the nickname that matches the search keyword is highlighted in orange. updateKeyWords stores the
 * keyword and rebinds every row. setAttention switches between the followed list and the fan list.
 * It does not notify the adapter, so it takes effect on the next bind.
 */
package com.sollevex.mom.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.FansBean;
import com.sollevex.mom.util.GlideUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* 我的关注/粉丝
* */
public class FansAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {

    private String keyWords;
    private boolean isAttentionList;

    public void updateKeyWords(String keyWords) {
        this.keyWords = keyWords;
        notifyDataSetChanged();
    }

    public void setAttention(boolean isAttentionList) {
        this.isAttentionList = isAttentionList;
    }

    public FansAdapter() {
        super(R.layout.rv_item_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.avatar_iv));
        helper.setText(R.id.name_tv, matcherSearch(Color.parseColor("#ff9314"), item.getNickname(), keyWords));

        // In the followed list every row shows the unwatch icon, whatever the value of isFavorite.
        if (isAttentionList) {//如果是关注列表
            helper.setImageResource(R.id.attention_iv, R.mipmap.icon_unwatch);
        } else {//如果是粉丝列表
            // An isFavorite of 0 shows the watch icon. Any other value shows the unwatch icon.
            if (item.getIsFavorite() == 0) {//未关注
                helper.setImageResource(R.id.attention_iv, R.mipmap.icon_watch);
            } else {//已关注
                helper.setImageResource(R.id.attention_iv, R.mipmap.icon_unwatch);
            }
        }

        // The avatar, the follow icon and the video call icon each send their clicks to the
        // item-child click listener.
        helper.addOnClickListener(R.id.avatar_iv);
        helper.addOnClickListener(R.id.attention_iv);
        helper.addOnClickListener(R.id.video_call_iv);
    }

    /**
     * Colors every literal, case-sensitive occurrence of key in string. For "annaanna" with key
     * "an", spans cover indices 0 to 2 and 4 to 6.
     */
    public static SpannableString matcherSearch(int color, String string, String key) {
        SpannableString spannableString = new SpannableString(string);
        try {
            // A null or empty key returns the text unstyled.
            if (TextUtils.isEmpty(key)) return spannableString;
            if (!string.contains(key)) return spannableString;
            // Pattern.quote makes regex characters in the key match literally, so "." matches only
            // a dot.
            Pattern pattern = Pattern.compile(Pattern.quote(key));
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            // On any exception, the text is returned with whatever spans were applied before the
            // failure.
            return spannableString;
        }
        return spannableString;
    }
}
