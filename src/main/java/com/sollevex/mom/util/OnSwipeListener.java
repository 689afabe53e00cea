package com.sollevex.mom.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片滑动回调。direction 为 ItemTouchHelper.LEFT / RIGHT（滑动中没有方向时为 CardConfig.SWIPING_NONE）。
 */
public interface OnSwipeListener<T> {

    /**
     * 滑动中。ratio 为 -1..1，负数向左，绝对值到 1 时松手即可划走。
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /**
     * 卡片已划走，item 已从数据列表移除。
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T item, int direction);

    /**
     * 卡片全部划完。
     */
    void onSwipedClear();

    /**
     * 拖动状态变化，state 为 ItemTouchHelper.ACTION_STATE_*（松手回到 ACTION_STATE_IDLE）。
     */
    void onTouch(int state);
}
