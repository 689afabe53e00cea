// Stand-in for SmartRefreshLayout 1.x: a ViewGroup around one content view; pulling down at the top
// refreshes, pulling up at the bottom loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private View mContent, mHeader, mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private Boolean mEnableLoadMore; // null: on once a load-more listener is set
    private int mState = IDLE;
    private final int mTouchSlop;
    /**
     * The pull distance needed is a fixed 60dp in this stub, whereas SmartRefreshLayout scales it
     * from the header's height.
     */
    private final int mTriggerDistance = DensityUtil.dp2px(60);
    private float mDownY, mLastY;
    private int mDragDir; // 1 pulling down, -1 pulling up, 0 none
    private float mOffset;
    private int[] mColorIds;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // With no creator set there is no header or footer here, whereas SmartRefreshLayout falls
        // back to its built-in defaults.
        if (sHeaderCreator != null) mHeader = (View) sHeaderCreator.createRefreshHeader(context, this);
        if (sFooterCreator != null) mFooter = (View) sFooterCreator.createRefreshFooter(context, this);
        applyColors();
        setOffset(0);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        mColorIds = primaryColorId;
        applyColors();
        return this;
    }

    private void applyColors() {
        for (View v : new View[]{mHeader, mFooter}) {
            if (v == null || mColorIds == null) continue;
            if (mColorIds.length > 0) v.setBackgroundColor(getContext().getColor(mColorIds[0]));
            if (mColorIds.length > 1 && v instanceof TextView) ((TextView) v).setTextColor(getContext().getColor(mColorIds[1]));
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    private boolean loadMoreEnabled() {
        return mEnableLoadMore != null ? mEnableLoadMore : mLoadMoreListener != null;
    }

    /** Starts a refresh after delayed ms, as if pulled down; returns false if refresh is off or busy. */
    public boolean autoRefresh(int delayed) {
        if (!mEnableRefresh || mState != IDLE) return false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mEnableRefresh && mState == IDLE) startRefresh();
            }
        }, delayed);
        return true;
    }

    public RefreshLayout finishRefresh() {
        if (mState == REFRESHING) settle(IDLE);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (mState == LOADING) settle(IDLE);
        return this;
    }

    private void startRefresh() {
        settle(REFRESHING);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        settle(LOADING);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    private void settle(int state) {
        mState = state;
        // Views jump to the new offset at once here; SmartRefreshLayout animates them and, on
        // finish, briefly shows the finished state first.
        setOffset(state == REFRESHING ? height(mHeader) : state == LOADING ? -height(mFooter) : 0);
    }

    private int height(View v) {
        // 尚未测量时按触发距离露出
        return v == null ? 0 : v.getMeasuredHeight() > 0 ? v.getMeasuredHeight() : mTriggerDistance;
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (View v : new View[]{mContent, mHeader, mFooter}) if (v != null) v.setTranslationY(offset);
        // 头部/底部只在露出时可见
        if (mHeader != null) mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        if (mFooter != null) mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        for (int i = 0; i < getChildCount() && mContent == null; i++) {
            View v = getChildAt(i);
            // A child that is a RefreshHeader or RefreshFooter is only skipped here, while
            // SmartRefreshLayout would use it in place of the default header or footer.
            if (!(v instanceof RefreshHeader) && !(v instanceof RefreshFooter)) mContent = v;
        }
        if (mHeader != null && mHeader.getParent() == null) addView(mHeader);
        if (mFooter != null && mFooter.getParent() == null) addView(mFooter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContent == null) findContent();
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) w = mContent.getMeasuredWidth();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) h = mContent.getMeasuredHeight();
            mContent.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        for (View v : new View[]{mHeader, mFooter}) {
            if (v != null) v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        if (mContent != null) mContent.layout(0, 0, w, h);
        if (mHeader != null) mHeader.layout(0, -mHeader.getMeasuredHeight(), w, 0);
        if (mFooter != null) mFooter.layout(0, h, w, h + mFooter.getMeasuredHeight());
    }

    private boolean canPull(int dir) {
        if (mState != IDLE || mContent == null) return false;
        if (dir > 0) return mEnableRefresh && !mContent.canScrollVertically(-1);
        return loadMoreEnabled() && !mContent.canScrollVertically(1);
    }

    /**
     * Only intercepted touches drive the pull here; SmartRefreshLayout also follows nested
     * scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragDir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                int dir = dy > 0 ? 1 : -1;
                if (mDragDir == 0 && Math.abs(dy) > mTouchSlop && canPull(dir)) {
                    mDragDir = dir;
                    mLastY = ev.getY();
                }
                break;
        }
        return mDragDir != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragDir = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDir == 0) {
                    onInterceptTouchEvent(ev);
                    return true;
                }
                // 阻尼：内容只跟随手指移动的一半
                float offset = mOffset + (ev.getY() - mLastY) / 2;
                mLastY = ev.getY();
                setOffset(mDragDir > 0 ? Math.max(0, offset) : Math.min(0, offset));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dir = mDragDir;
                mDragDir = 0;
                boolean pulled = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(mOffset) >= mTriggerDistance;
                if (pulled && dir > 0) startRefresh();
                else if (pulled && dir < 0) startLoadMore();
                else settle(mState);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
