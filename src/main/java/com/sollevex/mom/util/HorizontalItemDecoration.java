/*
 * Adds a fixed space after every item in a horizontal list. When enabled, it also adds the same
 * space before the first adapter item only, so the list has matching space at both ends.
 */
package com.sollevex.mom.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {


    private int mSpace;

    private boolean enableLeftSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = mSpace;
        if(enableLeftSpace){
            if(parent.getChildAdapterPosition(view)==0){
                outRect.left = mSpace;
            }
        }
    }

    /**
     * enableLeftSpace stays false with this constructor, so the first item sits flush with the
     * start.
     */
    public HorizontalItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }

    public HorizontalItemDecoration(int mSpace, boolean enableLeftSpace) {
        this.mSpace = mSpace;
        this.enableLeftSpace = enableLeftSpace;
    }

    
}
