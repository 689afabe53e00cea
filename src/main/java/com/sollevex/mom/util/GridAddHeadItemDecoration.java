/*
 * Spaces grid items evenly in a RecyclerView and leaves a fixed number of header rows at the start
 * without any offset. Grid positions are counted after the headers, so the column and first-row
 * checks start at the first real item.
 */
package com.sollevex.mom.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public class GridAddHeadItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private int headerNum;

    public GridAddHeadItemDecoration(int spanCount, int spacing, boolean includeEdge,int headerNum) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerNum  = headerNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Shifts the position so the first grid item is 0. For example, with headerNum 1, adapter
        // position 3 becomes grid position 2. Headers, and a view whose position is -1 because it
        // has no adapter position, become negative and take the zero branch.
        int position = parent.getChildAdapterPosition(view) - headerNum;
        if(position>=0){
            int column = position % spanCount;
            if (includeEdge) {
                // Each column gets the same total width. With spanCount 3 and spacing 30, left is
                // 30, 20, 10 and right is 10, 20, 30, so every item gives up 40 and each gap
                // between columns adds up to 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }else {
            // Headers get no spacing on any side, so they span the full width.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
