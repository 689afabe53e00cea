package com.sollevex.mom.view.tiktok;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sollevex.mom.R;

/**
 * Like button of a video page. star() shows the liked heart at once and lets it swell and settle,
 * cancelStar() shows the plain one and lets it shrink and settle. The page sets the icon back if
 * the server refuses.
 */
public class LikeAnimationView extends FrameLayout {
    public ImageView ivLike;
    private ObjectAnimator animator;

    public LikeAnimationView(Context context) {
        this(context, null);
    }

    public LikeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivLike = new ImageView(context);
        ivLike.setImageResource(R.mipmap.icon_video_unstar);
        ivLike.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(ivLike, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setClickable(true);
    }

    public void star() {
        ivLike.setImageResource(R.mipmap.icon_video_star);
        bounce(1.4f);
    }

    public void cancelStar() {
        ivLike.setImageResource(R.mipmap.icon_video_unstar);
        bounce(0.7f);
    }

    private void bounce(float peak) {
        if (animator != null) animator.cancel();
        animator = ObjectAnimator.ofPropertyValuesHolder(ivLike,
                PropertyValuesHolder.ofFloat("scaleX", 1f, peak, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, peak, 1f)).setDuration(300);
        animator.start();
    }
}
