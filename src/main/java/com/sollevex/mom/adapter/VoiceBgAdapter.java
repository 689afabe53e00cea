/*
 * Fills each background row with a blurred copy of the voice item's photo, loaded through
 * GlideUtils.loadBlurAvatar into bg_view.
 */
package com.sollevex.mom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.VoiceBean;
import com.sollevex.mom.util.GlideUtils;

public class VoiceBgAdapter extends BaseQuickAdapter<VoiceBean, BaseViewHolder> {

    public VoiceBgAdapter() {
        super(R.layout.rv_item_voice_bg);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceBean item) {
        GlideUtils.loadBlurAvatar(item.getPhoto(), helper.getView(R.id.bg_view));
    }

}
