// Stand-in for transferee's IProgressIndicator: shows that a viewer page is still loading.
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

public interface IProgressIndicator {
    void attach(int position, FrameLayout parent);

    void onFinish(int position);
}
