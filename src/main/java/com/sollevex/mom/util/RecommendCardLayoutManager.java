/*
 * Fixes showCount to DEFAULT_SHOW_ITEM, matching RecommendCardItemTouchHelperCallback, so the
 * layout and the drag math agree.
 */
package com.sollevex.mom.util;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 推荐页的卡片布局：一次只露出一张卡片，下一张藏在它下面。
 */
public class RecommendCardLayoutManager extends CardLayoutManager {

    public RecommendCardLayoutManager(RecyclerView recyclerView, ItemTouchHelper touchHelper) {
        super(recyclerView, touchHelper, CardConfig.DEFAULT_SHOW_ITEM);
    }
}
