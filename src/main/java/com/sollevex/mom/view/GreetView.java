package com.sollevex.mom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.sollevex.mom.util.DpPxConversion;

import java.util.Timer;

/**
 * Filled circle with an optional progress arc. Before setData is called with remaining > 0 it shows a
 * gradient circle; afterwards a grey circle with a white arc.
 */
public class GreetView extends View {
    private Timer timer;
    private float startDegree;
    private Paint paint;
    private boolean isStart;

    public GreetView(Context context) {
        super(context);
        init();
    }

    public GreetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas);
        drawArc(canvas);
    }

    private void drawCircle(Canvas canvas) {
        if (isStart) {
            paint.setColor(Color.parseColor("#999999"));
            // The paint is shared with drawArc and keeps its last shader, which would override
            // setColor. It must be cleared for the grey fill to show.
            paint.setShader(null);
        } else {
            int start = Color.parseColor("#F54B64");
            int end = Color.parseColor("#F78361");
            // Gradient runs from the bottom-left corner to the top-right corner.
            LinearGradient linearGradient = new LinearGradient(0, getHeight(), getWidth(), 0, start, end, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
        }
        paint.setStyle(Paint.Style.FILL);
        // Radius comes from the width only, inset by 1dp.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() / 2 - DpPxConversion.dp2px(getContext(), 1)), paint);
    }

    private void drawArc(Canvas canvas) {
        if (isStart) {
            int lineStrokeWidth = DpPxConversion.dp2px(getContext(), 2);
            paint.setShader(null);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineStrokeWidth);
            // The arc is inset by the stroke width so the stroke stays inside the view. It runs
            // from startDegree up to 270°, which is the top.
            canvas.drawArc(lineStrokeWidth, lineStrokeWidth, getWidth() - lineStrokeWidth, getHeight() - lineStrokeWidth, startDegree, 270 - startDegree, false, paint);
        }
    }

    public void setData(int remaining, int total) {
        if (total != 0) {
            // Integer division, with 0° at three o'clock. Example: remaining=1, total=4 gives 3*360/4-90
            // = 180, so a 90° sweep. remaining=total gives -90 and a full 360° ring. total==0 keeps the
            // previous angle.
            startDegree = ((total - remaining) * 360 / total) - 90;
        }
        isStart = remaining > 0;
        invalidate();
    }
}
