/*
 * Fills two translucent wave shapes across the view, the second drawn over the first with a larger
 * amplitude and moving the other way. startAnimator() runs an endless 1500 ms linear animator from
 * 0 to 1 into offset and redraws each frame; stopAnimator() cancels it, and detaching from the
 * window stops it too.
 */
package com.sollevex.mom.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Two overlapping waves made of quadratic Bezier curves. startAnimator() moves them sideways,
 * stopAnimator() holds them still.
 */
public class BezerWaveView extends View implements ValueAnimator.AnimatorUpdateListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    // Horizontal shift, 0 to 1 wave length.
    private float offset;
    private ValueAnimator animator;

    public BezerWaveView(Context context) {
        this(context, null);
    }

    public BezerWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void startAnimator() {
        // A second start while running is ignored.
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(0, 1).setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
        animator.start();
    }

    public void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            // Cleared so that a later startAnimator() can build a new animator; the waves stay at
            // their last offset.
            animator = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        offset = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawWave(canvas, offset, 0.35f, Color.parseColor("#80FF5C8D"));
        // Using 1 - offset makes the second wave travel opposite to the first.
        drawWave(canvas, 1 - offset, 0.5f, Color.parseColor("#80FFFFFF"));
    }

    private void drawWave(Canvas canvas, float shift, float amplitude, int color) {
        int w = getWidth(), h = getHeight();
        // With no width there is nothing to draw, for example before layout.
        if (w == 0) return;
        // One wave length is half the width, so two full waves span the view; amp is the peak
        // distance from the middle line, for example height 200 with 0.35 gives 70 px.
        float len = w / 2f, mid = h / 2f, amp = h * amplitude;
        path.reset();
        // Starting one wave length left of 0 and shifting right by up to one length keeps the left
        // edge covered, and shift 1 draws the same shape as shift 0, so each animator repeat joins
        // without a jump.
        float x = -len + shift * len;
        path.moveTo(x, mid);
        // Each wave length is one crest and one trough.
        for (; x < w; x += len) {
            path.quadTo(x + len / 4, mid - amp, x + len / 2, mid);
            path.quadTo(x + len * 3 / 4, mid + amp, x + len, mid);
        }
        // Closes the shape down to the bottom edge so the whole area under the wave is filled.
        path.lineTo(x, h);
        path.lineTo(-len, h);
        path.close();
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
