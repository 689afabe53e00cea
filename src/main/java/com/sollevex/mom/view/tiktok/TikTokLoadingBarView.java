/*
 * Drives a repeating 0-to-1 animator whose updates are stored in fraction and turned into a
 * centred bar that widens while its alpha drops. A non-null animator is the running flag: onDraw
 * paints only while it exists. stopAnimator, which also runs on detach, clears it and resets
 * fraction.
 */
package com.sollevex.mom.view.tiktok;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin loading bar under a video: a white line grows from the centre to both edges while it fades,
 * again and again, from startAnimator() until stopAnimator().
 */
public class TikTokLoadingBarView extends View implements ValueAnimator.AnimatorUpdateListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fraction;
    private ValueAnimator animator;

    public TikTokLoadingBarView(Context context) {
        this(context, null);
    }

    public TikTokLoadingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void startAnimator() {
        // A second start while running is ignored, so animators never stack up.
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(0, 1).setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
        animator.start();
    }

    public void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0;
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fraction = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach cancels the infinite animator so it no longer invalidates a view that
        // is off screen.
        stopAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) return;
        // Example: width 1080 and fraction 0.5 give half 270, a bar from 270 to 810 drawn at alpha
        // 127.
        float half = getWidth() / 2f * fraction;
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
    }
}
