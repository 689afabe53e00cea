// Stand-in for MagicIndicator's IPagerIndicator: the mark drawn under the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** Bounds of each title view (its left/top/right/bottom) in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
