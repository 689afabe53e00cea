/*
 * Turns the horizontal pager vertical in two halves. Touch coordinates are rescaled with x and y
 * swapped before ViewPager sees them, and the transformer moves each horizontally placed page back
 * over the screen and down by its offset. The scroll checks report the pager's horizontal ability
 * as vertical.
 */
package com.sollevex.tiktok;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 竖直翻页的 ViewPager：触摸事件交换 x/y 交给 ViewPager 处理，再用 PageTransformer 把横向排列的页面摆成竖向。
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // 抵消横向位移，改为纵向
                page.setTranslationX(page.getWidth() * -position);
                // For position 1, the next page is shifted left by its width, back onto the
                // screen, and down by one height.
                page.setTranslationY(page.getHeight() * position);
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 横竖坐标按比例互换；调用两次即还原。
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            // Example: in a 1080 by 1920 view, (0, 1920) maps to (1080, 0), and that point maps
            // back to (0, 1920).
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev); // 还原，交给子 View
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}
