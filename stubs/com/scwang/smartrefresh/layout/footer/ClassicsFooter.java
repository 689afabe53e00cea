// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: a text line telling the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setHeight(DensityUtil.dp2px(50));
        setText("上拉加载更多");
    }

    /** Size of the state icon in dp; this stand-in shows text only and draws no icon. */
    public ClassicsFooter setDrawableSize(float size) {
        return this;
    }
}
