package com.sollevex.mom.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar. The callers colour its border by member type (anchor, paying user) or hide it
 * with setBorderWidth(0).
 */
public class CircleHeadImageView extends CircleImageView {

    public CircleHeadImageView(Context context) {
        super(context);
    }

    public CircleHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
