package com.sollevex.mom.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch: a pink track with the knob on the right when on, a grey track with the knob on
 * the left when off. A click toggles it.
 */
public class SwitchButton extends View implements Checkable, ValueAnimator.AnimatorUpdateListener {
    private static final int COLOR_ON = Color.parseColor("#FF5C8D");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    // Knob position, 0 = left (off) to 1 = right (on).
    private float fraction;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Like CompoundButton: the listener is told of every change, also one made in code.
     */
    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        if (animator != null) animator.cancel();
        if (!isLaidOut()) {
            // Not on screen yet (initial state): no slide.
            fraction = checked ? 1 : 0;
        } else {
            animator = ValueAnimator.ofFloat(fraction, checked ? 1 : 0).setDuration(150);
            animator.addUpdateListener(this);
            animator.start();
        }
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fraction = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        float inset = h / 10;
        canvas.drawCircle(r + (w - h) * fraction, r, r - inset, paint);
    }
}
