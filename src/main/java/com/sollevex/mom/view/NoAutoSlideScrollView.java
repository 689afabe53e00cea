/*
 * NestedScrollView that never scrolls by itself to bring a focused child or a requested rectangle
 * into view; user drags and explicit scroll calls still move it.
 */
package com.sollevex.mom.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class NoAutoSlideScrollView extends NestedScrollView {
    public NoAutoSlideScrollView(@NonNull Context context) {
        super(context);
    }

    public NoAutoSlideScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoAutoSlideScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // A zero delta means focus changes and rectangle requests leave the scroll position
        // untouched.
        return 0;
    }
}
