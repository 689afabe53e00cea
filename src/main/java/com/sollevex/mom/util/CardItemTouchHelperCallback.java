/*
 * Drives swipe-away cards through ItemTouchHelper. getMovementFlags lets only the top card move
 * sideways. onChildDraw turns the finger offset into a ratio that tilts that card, lifts the cards
 * below and reaches the listener through onSwiping. onSwiped removes the item, lays out again at
 * once and calls onSwiped and onSwipedClear. Touch state goes to onTouch, and clearView resets the
 * tilt.
 */
package com.sollevex.mom.util;

import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewParent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 卡片左右滑动：只有最上面的卡片（位置 0）能划，划走后从 data 里删掉并通知 adapter 和监听器。
 * data 必须是 adapter 自己用的那个列表。拖动时下面几层卡片跟着放大、上移，和 CardLayoutManager 的层级一致。
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    private final RecyclerView.Adapter adapter;
    private final List<T> data;
    private final int showCount;
    private OnSwipeListener<T> mListener;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> data, int showCount) {
        this.adapter = adapter;
        this.data = data;
        // Clamped to at least 1 so showCount - 1 in the level math is never negative.
        this.showCount = Math.max(1, showCount);
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        this.mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 空列表时位置 0 可能是空布局，不能划
        boolean top = viewHolder.getLayoutPosition() == 0 && !data.isEmpty();
        // The drag flags are always 0; the swipe flags are left and right together, or nothing.
        return makeMovementFlags(0, top ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Drag is never enabled, so no reordering reaches here.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int index = viewHolder.getLayoutPosition();
        // Skips a holder whose position no longer indexes data, such as -1 while a layout is
        // pending.
        if (index < 0 || index >= data.size()) {
            return;
        }
        T item = data.remove(index);
        // A full refresh, since every remaining card moves up one position and so changes level.
        adapter.notifyDataSetChanged();
        // 立即重新布局，监听器里按位置 0 取到的就是新的顶层卡片
        ViewParent parent = viewHolder.itemView.getParent();
        RecyclerView rv = parent instanceof RecyclerView ? (RecyclerView) parent : null;
        // Skipped when the parent is not a RecyclerView, has no width yet or is already in a
        // layout pass; the listener then runs before the new layout.
        if (rv != null && rv.getWidth() > 0 && !rv.isComputingLayout()) {
            rv.measure(MeasureSpec.makeMeasureSpec(rv.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rv.getHeight(), MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        }
        if (mListener != null) {
            mListener.onSwiped(viewHolder, item, direction);
            // onSwipedClear comes after onSwiped for the last card, and only when a listener is
            // set.
            if (data.isEmpty()) {
                mListener.onSwipedClear();
            }
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (mListener != null) {
            mListener.onTouch(actionState);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        // Pixels the card must travel to be swiped away. E.g. 1080 wide × 0.5, ItemTouchHelper's
        // default fraction, gives 540.
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        // dX 270 over 540 gives 0.5; anything past the threshold clamps to ±1, and a zero width
        // gives 0.
        float ratio = threshold > 0 ? Math.max(-1f, Math.min(1f, dX / threshold)) : 0f;
        viewHolder.itemView.setRotation(ratio * CardConfig.DEFAULT_ROTATE_DEGREE);
        // 下面的卡片向上一层过渡
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildLayoutPosition(child);
            if (position > 0) {
                float level = Math.min(position, showCount - 1);
                // A card at position p eases from level min(p, showCount-1) toward p-1 as |ratio|
                // grows. With showCount 3 and ratio 1, position 1 goes 1→0 and position 2 goes
                // 2→1, while position 3, the hidden card, stays at 2.
                CardLayoutManager.setLevel(child, level - (level - (position - 1)) * Math.abs(ratio));
            }
        }
        if (mListener != null) {
            // Direction comes only from the sign of the ratio.
            int direction = ratio < 0 ? CardConfig.SWIPING_LEFT : ratio > 0 ? CardConfig.SWIPING_RIGHT : CardConfig.SWIPING_NONE;
            mListener.onSwiping(viewHolder, ratio, direction);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // super.clearView resets the translation; the rotation set in onChildDraw is cleared here
        // so a reused view starts upright.
        viewHolder.itemView.setRotation(0f);
    }
}
