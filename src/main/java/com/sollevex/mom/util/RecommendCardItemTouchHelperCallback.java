/*
 * Fixes showCount to CardConfig.DEFAULT_SHOW_ITEM, the value RecommendCardLayoutManager also uses,
 * so drag levels match layout levels.
 */
package com.sollevex.mom.util;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 推荐页的卡片滑动：一次只露出一张卡片（CardConfig.DEFAULT_SHOW_ITEM），其余同 CardItemTouchHelperCallback。
 */
public class RecommendCardItemTouchHelperCallback<T> extends CardItemTouchHelperCallback<T> {

    public RecommendCardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> data) {
        super(adapter, data, CardConfig.DEFAULT_SHOW_ITEM);
    }
}
