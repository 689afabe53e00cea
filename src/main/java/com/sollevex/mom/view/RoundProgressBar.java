/*
 * Draws a clamped percentage as a ring: setProgress stores the value and asks for a redraw, and
 * onDraw reuses one Paint for the grey full circle, the coloured sweep and the centred label,
 * switching its style and colour before each.
 */
package com.sollevex.mom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sollevex.mom.util.DpPxConversion;

/**
 * Ring progress on a 0 to 100 scale: a grey ring, a pink arc from the top clockwise, and the
 * percentage in the middle.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int ringWidth;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringWidth = DpPxConversion.dp2px(context, 8);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DpPxConversion.dp2px(context, 20));
    }

    public void setProgress(int percent) {
        // Values outside the range are pinned, so -5 shows 0% and 130 shows 100%.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is pulled in by half the stroke width so the ring's outer edge meets the
        // view's shorter side instead of being clipped.
        float r = Math.min(cx, cy) - ringWidth / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.parseColor("#FF5C8D"));
        // Start angle -90 is twelve o'clock, and the sweep is progress scaled to degrees, so 25
        // gives 90 degrees, a quarter turn clockwise.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, progress * 360 / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
        // Subtracting half of descent plus ascent moves the baseline so the text's vertical middle
        // sits on cy.
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
