/*
 * Wraps a TXCloudVideoView that fills the layout and, when made movable, turns touches into margin
 * changes: a down records the start point and margins, a move past the touch slop starts a drag
 * that sets new margins kept inside the parent, and an up with no drag becomes a click.
 */
package com.sollevex.mom.util.trtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 一路视频画面的容器。setMoveable(true) 后可以拖动：按父布局（RelativeLayout）里的 left/top margin 移动，
 * 不超出父布局；没拖动的轻点仍是点击。
 */
public class TRTCVideoLayout extends RelativeLayout {

    private final TXCloudVideoView mVideoView;
    /**
     * Distance in px a finger must travel before a touch counts as a drag.
     */
    private final int mTouchSlop;
    private boolean mMoveable;
    private boolean mDragging;
    private float mDownX, mDownY;
    private int mStartLeft, mStartTop;

    public TRTCVideoLayout(Context context) {
        this(context, null);
    }

    public TRTCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new TXCloudVideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TXCloudVideoView getVideoView() {
        return mVideoView;
    }

    public void setMoveable(boolean moveable) {
        mMoveable = moveable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dragging works through RelativeLayout margins; without those params, or when not
        // movable, touches get the default handling.
        if (!mMoveable || !(getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return super.onTouchEvent(event);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during the drag,
                // which would shift coordinates taken relative to it.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartLeft = lp.leftMargin;
                mStartTop = lp.topMargin;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Below the slop nothing moves; once past it mDragging stays true until the next
                // down, so the drag goes on even if the finger comes back near the start.
                if (!mDragging && Math.hypot(dx, dy) < mTouchSlop) {
                    break;
                }
                mDragging = true;
                View parent = (View) getParent();
                // Example: parent 1080 px wide and view 300 px wide gives maxLeft 780; a view
                // wider than its parent gets 0, and with no parent there is no upper bound.
                int maxLeft = parent == null ? Integer.MAX_VALUE : Math.max(0, parent.getWidth() - getWidth());
                int maxTop = parent == null ? Integer.MAX_VALUE : Math.max(0, parent.getHeight() - getHeight());
                // The finger offset is added to the margins saved at down rather than summed per
                // move, so truncation to int does not build up over many moves.
                lp.leftMargin = Math.max(0, Math.min(maxLeft, mStartLeft + (int) dx));
                lp.topMargin = Math.max(0, Math.min(maxTop, mStartTop + (int) dy));
                // Setting the params again requests a new layout at the new margins.
                setLayoutParams(lp);
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    // A tap that never passed the slop fires the click listener.
                    performClick();
                }
                break;
            default:
                break;
        }
        // Every event is consumed while movable, so the rest of the gesture keeps arriving here.
        return true;
    }
}
