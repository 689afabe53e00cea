/*
 * Lays out a stack of cards centered in the RecyclerView and puts each one on a depth level with
 * setLevel, which CardItemTouchHelperCallback also calls while a card is dragged. Every layout
 * pass rebuilds the whole stack from scrap.
 */
package com.sollevex.mom.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片堆叠布局：第 0 张在最上面，往下每一层缩小 CardConfig.DEFAULT_SCALE、下移 DEFAULT_TRANSLATE_Y dp。
 * 只摆 showCount 张可见的卡片，外加一张藏在最后一层下面，顶上的划走时露出来。
 * 滑动由同一个 RecyclerView 上的 ItemTouchHelper 识别（见 CardItemTouchHelperCallback）。
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private final int showCount;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper touchHelper, int showCount) {
        // At least 1, so showCount - 1 is never negative.
        this.showCount = Math.max(1, showCount);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All attached views go to scrap, and only the first showCount + 1 positions are added
        // back.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // 从最底下一张往上加，保证第 0 张最后加入、画在最上面
        for (int position = Math.min(itemCount - 1, showCount); position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            // The extra card at position showCount shares the last level, so it sits exactly
            // behind the bottom visible card.
            setLevel(view, Math.min(position, showCount - 1));
        }
    }

    /**
     * 把卡片放到第 level 层（可为小数，拖动时在两层之间过渡）。以底边中点缩放，下面的卡片从底部露出。
     */
    static void setLevel(View view, float level) {
        // Level 0 keeps full size; e.g. level 1.5 with DEFAULT_SCALE 0.1 gives 0.85.
        float scale = 1 - level * CardConfig.DEFAULT_SCALE;
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight());
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationY(level * CardConfig.DEFAULT_TRANSLATE_Y * view.getResources().getDisplayMetrics().density);
    }
}
