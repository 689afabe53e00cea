/*
 * Gives a grid RecyclerView even gaps between items, with separate horizontal and vertical sizes.
 * Each cell's column comes from its adapter position modulo spanCount. includeEdge decides whether
 * the outer sides and the top and bottom of the grid also get space.
 */
package com.sollevex.mom.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;



public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int horizontalSpace;

    private int verticalSpace;
    private boolean includeEdge;

    /**
     * Uses the horizontal size for the vertical gap too.
     */
    public GridItemDecoration(int spanCount, int horizontalSpace, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = horizontalSpace;
        this.includeEdge = includeEdge;
    }

    public GridItemDecoration(int spanCount, int horizontalSpace, int verticalSpace, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No header adjustment is made, so adapter position 0 must be the top-left cell for the
        // column maths to line up.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
            outRect.right = (column + 1) * horizontalSpace / spanCount;
            // Only the first row gets top space, while every row gets bottom space, so there is
            // exactly one vertical gap between rows.
            if (position < spanCount) {
                outRect.top = verticalSpace;
            }
            outRect.bottom = verticalSpace;
        } else {
            // Without edges, with spanCount 3 and a space of 30, left is 0, 10, 20 and right is
            // 20, 10, 0. Every cell loses 20, neighbouring cells add up to 30, and the outer sides
            // stay flush.
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            // Only rows after the first get top space, and none get bottom space, so the grid has
            // no space above or below it.
            if (position >= spanCount) {
                outRect.top = verticalSpace;
            }
        }
    }
}
