/*
 * Sizes each voice card to the window's visible area, then fills in the duration, avatar,
 * nickname, and the age badge styled by sex. play_iv is registered as a child click target.
 * startAnimation and stopAnimation act on views found in the row at position 0, so that row must
 * be bound first. stopAnimation cancels the animator kept by the last startAnimation.
 */
package com.sollevex.mom.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.VoiceBean;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.SystemUtils;
import com.sollevex.mom.view.BezerWaveView;

public class VoiceListAdapter extends BaseQuickAdapter<VoiceBean, BaseViewHolder> {

    private ObjectAnimator animator;
    private Activity activity;

    public VoiceListAdapter(Activity activity) {
        super(R.layout.rv_item_voice);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceBean item) {
        RelativeLayout rootLayout = helper.getView(R.id.root_layout);
        CardView cardView = helper.getView(R.id.card_view);

        // 设置宽高和位置
        int width = SystemUtils.getDisplayWidth(mContext) - DpPxConversion.dp2px(mContext, 54);
        int minHeight = width * 3 / 2;
        int maxHeight = getDisplayViewHeight() - DpPxConversion.dp2px(mContext, 200);
        RelativeLayout.LayoutParams cardViewParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        cardViewParams.width = width;
        // On short windows the cap wins, so the card becomes flatter than 3:2.
        cardViewParams.height = Math.min(minHeight, maxHeight);
        int topMargin = (getDisplayViewHeight() - cardViewParams.height - DpPxConversion.dp2px(mContext, 56));
        // The card sits at least 88dp from the top, plus three eighths of whatever free space
        // remains above that.
        cardViewParams.topMargin = DpPxConversion.dp2px(mContext, 88) + (topMargin - DpPxConversion.dp2px(mContext, 88)) * 3 / 8;

        helper.setText(R.id.duration_tv, item.getDuration() + "s");
        Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getView(R.id.avatar_iv));
        helper.setText(R.id.nick_name_tv, item.getNickname());
        TextView ageTv = helper.getView(R.id.age_tv);
        // An empty or null age falls back to a fixed default text.
        ageTv.setText(TextUtils.isEmpty(item.getAge()) ? "22" : item.getAge());
        // Only sex "2" gets the female background and icon; any other value, including null, gets
        // the male style.
        if ("2".equals(item.getSex())) {
            ageTv.setBackgroundResource(R.drawable.solid_f996e6_corner_9_bg);
            ageTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.icon_female),
                    null, null, null);
        } else {
            ageTv.setBackgroundResource(R.drawable.solid_87cbff_corner_9_bg);
            ageTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.icon_male),
                    null, null, null);
        }

        // Taps on play_iv are reported through the base adapter's item-child click listener, not
        // through a handler in this class.
        helper.addOnClickListener(R.id.play_iv);
    }

    public void startAnimation() {
        ImageView bottleIv = (ImageView) getViewByPosition(0, R.id.bottle_iv);
        // Moves the bottle from 0 to 20px and back, one second in each direction, repeating until
        // cancel is called. Each call replaces the field, so stopAnimation cancels only the latest
        // animator.
        animator = ObjectAnimator.ofFloat(bottleIv, "translationY",
                0, 20);
        animator.setDuration(1000);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();

        BezerWaveView waveView = (BezerWaveView) getViewByPosition(0, R.id.bezer_wave_view);
        waveView.startAnimator();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }

        BezerWaveView waveView = (BezerWaveView) getViewByPosition(0, R.id.bezer_wave_view);
        waveView.stopAnimator();
    }

    /**
     * 获得窗口可见区域的高度
     */
    private int getDisplayViewHeight() {
        Rect outRect = new Rect();
        // The visible display frame leaves out the areas covered by window decorations. convert
        // calls this twice, so both values come from the same frame.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        return outRect.height();
    }

}
