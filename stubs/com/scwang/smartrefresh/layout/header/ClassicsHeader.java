// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader: a text line telling the refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setHeight(DensityUtil.dp2px(60));
        setText("下拉刷新");
    }
}
