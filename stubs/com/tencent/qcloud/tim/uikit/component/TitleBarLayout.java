// Stand-in for TUIKit's TitleBarLayout: a back text, the title and a right icon, built in code.
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final TextView title;
    private final ImageView rightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight(dp(48));
        TextView leftText = new TextView(context);
        leftText.setText("返回");
        leftText.setTextColor(Color.DKGRAY);
        leftText.setOnClickListener(v -> {
            for (Context c = getContext(); c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                    return;
                }
            }
        });
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightIcon = new ImageView(context);
        rightIcon.setImageResource(android.R.drawable.ic_menu_more);
        rightIcon.setClickable(true);
        addView(rightIcon, new LayoutParams(dp(32), dp(32)));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}
