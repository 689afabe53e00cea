/*
 * Draws as many 2 dp bars with 2 dp gaps as fit the width, each bar's height taken from the
 * absolute sine of its index plus a phase. play() starts an endless 800 ms linear animator that
 * sweeps the phase over one full period and redraws on each frame; reset() cancels it and draws
 * phase 0 again, and detaching from the window calls reset().
 */
package com.sollevex.mom.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sollevex.mom.util.DpPxConversion;

/**
 * Row of vertical bars. While playing, the bar heights run along a moving sine; reset() stops and
 * shows the still pattern again.
 */
public class AudioWaveView extends View implements ValueAnimator.AnimatorUpdateListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barWidth, gap;
    private float phase;
    private ValueAnimator animator;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barWidth = DpPxConversion.dp2px(context, 2);
        gap = DpPxConversion.dp2px(context, 2);
        paint.setColor(Color.parseColor("#FF5C8D"));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void play() {
        // A second play() while running keeps the current animator instead of starting another.
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(0, (float) (2 * Math.PI)).setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
        animator.start();
    }

    public void reset() {
        if (animator != null) {
            animator.cancel();
            // Cleared so that a later play() can start a fresh animator.
            animator = null;
        }
        phase = 0;
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        phase = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 100 px with 4 px bars and 4 px gaps gives 100 / 8 = 12 bars; leftover
        // width stays empty.
        int h = getHeight(), count = getWidth() / (barWidth + gap);
        paint.setStrokeWidth(barWidth);
        for (int i = 0; i < count; i++) {
            // Still: a fixed up-and-down pattern; playing: the pattern moves with the phase.
            double wave = Math.abs(Math.sin(i * 0.7 + phase));
            // Height runs from 20% of the view at wave 0 to the full height at wave 1; half is
            // measured from the vertical centre.
            float half = (float) (h * (0.2 + 0.8 * wave)) / 2;
            // Centre of bar i, since the line is stroked evenly on both sides of x.
            float x = i * (barWidth + gap) + barWidth / 2f;
            canvas.drawLine(x, h / 2f - half, x, h / 2f + half, paint);
        }
    }
}
