/*
 * Draws progress as a stroked arc that starts at the top of the view and sweeps clockwise.
 * setProgress turns a value on a 0 to 100 scale into a sweep angle and asks for a redraw. The
 * stroke colour is read from the cpbStrokeColor XML attribute when the view is built.
 */
package com.sollevex.mom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sollevex.mom.R;

public class CircleProgressBar extends View{
    private float mProgress=0;
    /**
     * Static and non-final, so it is shared by every instance of the view.
     */
    private static float MAX_PROGRESS=100;
    private float mAngle;
    private Paint mPaint;
    private int color;
    private Context mContext;
    /**
     * Stroke width in pixels, and also the inset of the arc's bounds, so the stroke, which is
     * centred on the oval's edge, stays inside the view.
     */
    private int roundWidth=10;

    public  CircleProgressBar(Context context){
        this(context,null);
    }

    public CircleProgressBar(Context context, AttributeSet attributeSet){
        this(context, attributeSet,0);
    }

    public CircleProgressBar(Context context, AttributeSet attributeSet, int defStyle){
        super(context,attributeSet,defStyle);
        mContext=context;
        init(attributeSet,defStyle);
    }

    public void init(AttributeSet attrs, int defStyleAttr){
        mPaint=new Paint();
        TypedArray attributes=mContext.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar,defStyleAttr,0);
        // Color comes from cpbStrokeColor; opaque white if it is absent.
        this.color=attributes.hasValue(R.styleable.CircleProgressBar_cpbStrokeColor)?attributes.getInt(R.styleable.CircleProgressBar_cpbStrokeColor,0xFFFFFFFF):0xFFFFFFFF;
        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        int centerX=this.getWidth()/2;
        mPaint.setColor(this.color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(roundWidth);
        mPaint.setAntiAlias(true);

        // Both sides of the bounds come from getWidth(), so the circle is sized by the width only
        // and the height is never consulted.
        RectF oval=new RectF(roundWidth,roundWidth,getWidth()-roundWidth,getWidth()-roundWidth);
        // A start angle of -90 degrees is the top of the circle, and a positive sweep is drawn
        // clockwise from there.
        canvas.drawArc(oval,-90,mAngle,false,mPaint);

    }

    public void setProgress(float progress){
        // Values above 100 are clamped to a full circle, so 150 gives 360. Otherwise 25 gives
        // 25*360/100 = 90 degrees, a quarter circle. Negative values are not clamped.
        if(progress>MAX_PROGRESS){
            this.mProgress=MAX_PROGRESS;
            this.mAngle=360;
        }else {
            this.mProgress=progress;
            this.mAngle = progress*360/MAX_PROGRESS;
        }
        // invalidate schedules onDraw so the new angle appears on the next frame.
        this.invalidate();
    }
}
