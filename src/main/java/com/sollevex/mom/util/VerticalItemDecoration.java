package com.sollevex.mom.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts mSpace above every item but the first, so a vertical list gets even gaps between its rows.
 */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public VerticalItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = mSpace;
        }
    }
}
