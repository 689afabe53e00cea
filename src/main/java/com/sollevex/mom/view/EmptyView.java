/*
 * A LinearLayout that inflates the empty_view layout into itself and exposes setters for its text
 * and image.
 */
package com.sollevex.mom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevex.mom.R;

public class EmptyView extends LinearLayout {

    private TextView emptyTv;
    private ImageView emptyIv;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Using this view as the root attaches the inflated children directly, and the
        // findViewById calls below depend on that.
        inflate(context, R.layout.empty_view, this);

        emptyTv = findViewById(R.id.empty_tv);
        emptyIv = findViewById(R.id.empty_iv);
    }


    public void setEmptyText(String text) {
        emptyTv.setText(text);
    }

    public void setEmptyText(int resId) {
        // The text is resolved through the context's getText, which keeps any styling in the
        // string resource.
        emptyTv.setText(this.getContext().getText(resId));
    }

    public void setEmptyImageRes(int resId) {
        emptyIv.setImageResource(resId);
    }
}
