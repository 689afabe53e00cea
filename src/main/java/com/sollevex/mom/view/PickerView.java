/*
 * Keeps a selected index and a pixel offset that together place every row: row i is drawn (i -
 * selected) rows from the centre plus offset. Dragging changes the offset and moves the selection
 * whenever the offset passes half a row; release adds fling rows, reports the selection and
 * animates the offset back to 0 over 200 ms. Drawing shrinks and fades each row by its distance
 * from the centre.
 */
package com.sollevex.mom.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.sollevex.mom.util.DpPxConversion;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of strings, five rows high. A vertical drag moves the rows; on release (with a fling
 * going on a few rows further) the nearest row becomes the selection, onSelect is called with its
 * text and the wheel settles on it.
 */
public class PickerView extends View implements ValueAnimator.AnimatorUpdateListener {
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> data = new ArrayList<>();
    /**
     * Text sizes in px for the centre row and for rows two and a half rows or more away.
     */
    private final float maxTextSize, minTextSize;
    private int selected;
    // Drawing shift of the rows in px; positive = moved down.
    private float offset;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private onSelectListener listener;

    public interface onSelectListener {
        void onSelect(String text);
    }

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = DpPxConversion.dp2px(context, 20);
        minTextSize = DpPxConversion.dp2px(context, 13);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) data.addAll(list);
        // New data starts at the first row; the listener is not called.
        selected = 0;
        offset = 0;
        invalidate();
    }

    public void setSelected(int index) {
        if (data.isEmpty()) return;
        // Clamped into range and ignored on empty data; the listener is not called.
        selected = Math.max(0, Math.min(data.size() - 1, index));
        offset = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Before layout the height is 0, so a 32 dp row height is used instead.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ROWS : DpPxConversion.dp2px(getContext(), 32);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data touches are not consumed, so the parent can handle them.
        if (data.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        float itemH = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching during the settle animation stops it, and the drag goes on from the
                // current offset.
                if (animator != null) animator.cancel();
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Keeps offset within half a row of the selected row.
                while (offset > itemH / 2 && selected > 0) {
                    selected--;
                    // Example: with 40 px rows, offset 50 moves the selection up one and leaves
                    // offset 10.
                    offset -= itemH;
                }
                // At either end the loops stop, so offset can exceed half a row and the rows keep
                // following the finger past the first or last item.
                while (offset < -itemH / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += itemH;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in px per second; upward motion is negative.
                velocityTracker.computeCurrentVelocity(1000);
                // A fling goes on for about 0.2 s worth of its speed.
                int rows = Math.round(-velocityTracker.getYVelocity() * 0.2f / itemH);
                // Example: an upward fling of 1000 px/s with 40 px rows gives round(1000 * 0.2 /
                // 40) = 5 rows forward, clamped to the last index.
                int target = Math.max(0, Math.min(data.size() - 1, selected + rows));
                // The offset grows by the rows skipped so the picture does not jump; the animation
                // then carries it to 0.
                offset += (target - selected) * itemH;
                selected = target;
                velocityTracker.recycle();
                velocityTracker = null;
                // Called on every release or cancel, even when the selection did not change.
                if (listener != null) listener.onSelect(data.get(selected));
                // Animates from the current offset to 0 so the chosen row slides into the centre.
                animator = ValueAnimator.ofFloat(offset, 0).setDuration(200);
                animator.addUpdateListener(this);
                animator.start();
                break;
        }
        return true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        offset = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemH = itemHeight(), centre = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float dy = (i - selected) * itemH + offset;
            // Rows lying more than one row beyond half the height are off screen and skipped.
            if (Math.abs(dy) > centre + itemH) continue;
            // The farther from the centre, the smaller and paler the text.
            float f = Math.min(1, Math.abs(dy) / (itemH * VISIBLE_ROWS / 2f));
            // f is 0 at the centre and 1 from two and a half rows on; for example one row away f =
            // 0.4, so the size is max - 0.4 * (max - min) and alpha 255 - 70 = 185.
            paint.setTextSize(maxTextSize - (maxTextSize - minTextSize) * f);
            paint.setColor(Color.argb((int) (255 - 175 * f), 0x33, 0x33, 0x33));
            // Moves the baseline by half of ascent plus descent so the text is centred vertically
            // on its row position.
            float baseline = centre + dy - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(i), getWidth() / 2f, baseline, paint);
        }
    }
}
