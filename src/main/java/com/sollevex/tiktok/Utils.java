/*
 * Detaches a view from its parent ViewGroup; a null view or one without a ViewGroup parent is left
 * untouched.
 */
package com.sollevex.tiktok;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class Utils {

    /**
     * 把 view 从它的父布局里移除，以便加到别的页面上。
     */
    public static void removeViewFormParent(View v) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
