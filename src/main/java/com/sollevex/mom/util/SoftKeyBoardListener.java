/*
 * setListener builds an instance that hooks a global layout listener on the activity's decor view.
 * Each layout pass measures the visible window frame and compares its height with the stored one.
 * The first pass only records a baseline. A later change of more than 200 pixels fires
 * keyBoardShow or keyBoardHide with its size and becomes the new baseline; smaller changes are
 * ignored.
 */
package com.sollevex.mom.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：窗口可见区域的高度变小超过 KEYBOARD_MIN_HEIGHT 视为弹出，变大视为收起。
 */
public class SoftKeyBoardListener {

    /**
     * In pixels, not dp.
     */
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    private final View rootView;
    /**
     * 上一次的可见高度，0 表示还没量过
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // E.g. baseline 2000 and now 1200: diff 800, so keyBoardShow(800) and the baseline
                // becomes 1200; going back to 2000 gives -800 and keyBoardHide(800).
                int diff = rootViewVisibleHeight - visibleHeight;
                if (diff > KEYBOARD_MIN_HEIGHT) {
                    rootViewVisibleHeight = visibleHeight;
                    if (listener != null) listener.keyBoardShow(diff);
                } else if (-diff > KEYBOARD_MIN_HEIGHT) {
                    rootViewVisibleHeight = visibleHeight;
                    if (listener != null) listener.keyBoardHide(-diff);
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        // A layout pass that runs before this line sees a null listener and only moves the
        // baseline.
        softKeyBoardListener.listener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
