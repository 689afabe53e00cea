/*
 * Keeps each tab title's scale in step with the indicator library's callbacks: selection snaps to
 * full size, deselection snaps to MIN_SCALE, and the enter and leave callbacks interpolate
 * linearly between the two while the superclass blends the colour.
 */
package com.sollevex.mom.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title that is full size when selected and shrinks to MIN_SCALE when not, following the
 * pager scroll, while its colour blends between the two colours.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        // Titles start at the unselected size until the first onSelected.
        setScale(MIN_SCALE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(MIN_SCALE);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Grows from 0.75 at enterPercent 0 to 1 at enterPercent 1; halfway gives 0.875.
        setScale(MIN_SCALE + (1f - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: leavePercent 0.5 also gives 0.875, and the title reaches 0.75 at 1.
        setScale(1f + (MIN_SCALE - 1f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
