// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the interface the refresh callbacks receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colour resources: [0] header/footer background, [1] their text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
