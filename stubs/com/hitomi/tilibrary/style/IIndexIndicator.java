// Stand-in for transferee's IIndexIndicator: shows which image of how many the viewer is on.
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

public interface IIndexIndicator {
    void attach(FrameLayout parent);

    void onShow(int position, int count);
}
