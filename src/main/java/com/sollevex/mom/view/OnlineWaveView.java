/*
 * Draws rings that spread out from the view's center and fade. start launches a runnable that adds
 * a Circle and reposts itself every mSpeed ms while mIsRunning holds; each Circle derives its
 * radius and alpha from its age, growing from mInitialRadius to mMaxRadius over mDuration. onDraw
 * paints live rings, drops expired ones and redraws every 50 ms while any remain. stop ends
 * creation but lets current rings finish; stopImmediately also clears them.
 */
package com.sollevex.mom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.sollevex.mom.util.DpPxConversion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OnlineWaveView extends View {
    private final static int MAX_ALPHA = 255;
    //Circle将执行的动画time，Circle透明度会随着时间的流逝而提高，直至完全透明。
    private long mDuration = 5000;
    //动画播放速度
    private int mSpeed = 800;
    private Paint mPaint;
    //Circle的最大半径
    private float mMaxRadius;
    //Circle的初始半径
    private float mInitialRadius;
    //最大半径是否已经定义过，有了这个变量，用户可以直接设置mMaxRadius而不用担心之后执行onSizeChange会覆盖自定义的数值
    private boolean mMaxRadiusSet;
    private boolean mIsRunning;
    private long mLastCreateTime;
    private Interpolator mInterpolator;
    private List<Circle> mCircleList = new ArrayList<>();
    private float mMaxRadiusRate = 1.0f;
    private int centerX;
    private int centerY;
    private int layoutWidth;
    private int layoutHeight;
    private Context context;

    public OnlineWaveView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OnlineWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        //初始化画笔
        mInterpolator = new LinearInterpolator();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(DpPxConversion.dp2px(getContext(),2));
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Example: a 200x100 view with rate 1 gets mMaxRadius 50, and with rate 0.8 gets 40. A rate
     * set after this runs only applies at the next size change.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        //初始化最大半径  控件大小的一半
        if (!mMaxRadiusSet)
            mMaxRadius = (float) Math.min(w, h) * (mMaxRadiusRate) / 2.0f;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        mMaxRadiusRate = maxRadiusRate;
    }

    public void start() {
        if (!mIsRunning) {
            mIsRunning = true;
            // A post left pending by stop would otherwise start a second creation chain.
            removeCallbacks(mCreateCircle);
            mCreateCircle.run();
        }
    }

    public void stop() {
        // The pending post stays queued; when it runs it sees the flag false and ends the chain
        // without adding a ring.
        mIsRunning = false;
    }


    public void stopImmediately() {
        mIsRunning = false;
        mCircleList.clear();
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Circle> iterator = mCircleList.iterator();
        while (iterator.hasNext()) {
            Circle circle = iterator.next();
            //从setInitialRadius和setMaxRadius方法中获取值，可以得知Circle的半径取决于mInitialRadius,mMaxRadius,mDuration
            //Circle将执行mDuration时间的动画，随着时间改变，半径也会发生变化。
            float radius = circle.getCurrentRadius();
            // A ring lives mDuration ms after creation; older rings are removed through the
            // iterator, which avoids a ConcurrentModificationException while looping.
            if (System.currentTimeMillis() - circle.mCreateTime < mDuration) {
                mPaint.setAlpha(circle.getAlpha());
                // Both values are 0 until onLayout runs, so nothing is drawn before the first
                // layout.
                if (centerX != 0 && centerY != 0) {
                    canvas.drawCircle(centerX, centerY, radius, mPaint);
                }
            } else {
                iterator.remove();
            }
        }
        // The 50 ms repost drives the animation; once the list is empty, redrawing stops until
        // newCircle invalidates again.
        if (mCircleList.size() > 0) {
            postInvalidateDelayed(50);
        }
    }

    public void setInitialRadius(float radius) {
        mInitialRadius = radius;
    }

    public void setDuration(long millisecond) {
        mDuration = millisecond;
    }

    public void setMaxRadius(float radius) {
        mMaxRadius = radius;
        mMaxRadiusSet = true;
    }

    public void setSpeed(int millisecond) {
        mSpeed = millisecond;
    }

    private void newCircle() {
        long currentTime = System.currentTimeMillis();
        // Example with mSpeed 800: a call 500 ms after the last ring returns without adding one.
        if (currentTime - mLastCreateTime < mSpeed) {
            return;
        }
       //Circle将执行mDuration时间的动画，随着时间改变，半径也会发生变化。
        Circle circle = new Circle();
        mCircleList.add(circle);
        invalidate();
        mLastCreateTime = currentTime;
    }

    private class Circle {
        //刷子生效的时间
        private long mCreateTime;

        Circle() {
            mCreateTime = System.currentTimeMillis();
        }

        //根据当前半径与最大半径的比值计算透明度
        //半径越大  透明度越小 0-1  插值器返回0-1
        int getAlpha() {
            // Alpha falls as the radius nears mMaxRadius: with a linear interpolator, initial
            // radius 0 and max 50, a ring at radius 25 gets 255 - 0.5*255 = 127.5, truncated to
            // 127.
            float percent = (getCurrentRadius() - mInitialRadius) / (mMaxRadius - mInitialRadius);
            return (int) (MAX_ALPHA - mInterpolator.getInterpolation(percent) * MAX_ALPHA);
        }

        /**
         * Example: 2500 ms into a 5000 ms duration gives percent 0.5, so a linear interpolator
         * puts the ring halfway between the initial and maximum radius.
         */
        float getCurrentRadius() {
            // 已经过时间占动画时长的百分比
            float percent = (System.currentTimeMillis() - mCreateTime) * 1.0f / mDuration;
            // 初始半径 + 插值百分比 * (最大半径 - 初始半径)
            return mInitialRadius + mInterpolator.getInterpolation(percent) * (mMaxRadius - mInitialRadius);
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        if (mInterpolator == null) {
            mInterpolator = new LinearInterpolator();
        }
    }

    private Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                newCircle();
                // Reposting with the current mSpeed means a setSpeed call takes effect from the
                // next scheduled ring.
                postDelayed(mCreateCircle, mSpeed);
            }
        }
    };

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutWidth = right - left;
        layoutHeight = bottom - top;
        centerX = layoutWidth / 2;
        centerY = layoutHeight / 2;

        // The gradient spans the full width from left to right edge and is rebuilt on each layout,
        // so it follows size changes.
        LinearGradient circleLinearGradient = new LinearGradient(0, centerY, layoutWidth, centerY,
                Color.parseColor("#FFFF4636"), Color.parseColor("#FFF54B64"), Shader.TileMode.CLAMP);
        mPaint.setShader(circleLinearGradient);
    }
}
