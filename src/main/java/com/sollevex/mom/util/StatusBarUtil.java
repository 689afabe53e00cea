/*
 * Status-bar helpers: set or clear dark icons, lay content under a transparent bar, and scale a
 * color's alpha.
 */
package com.sollevex.mom.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * dark: dark icons on a light status bar.
     */
    public static void darkMode(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags so only the light-status-bar bit changes and the other UI
        // flags stay.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Content is laid out under a transparent status bar.
     */
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        // Translucent status is cleared and system-bar backgrounds are enabled, so the transparent
        // color set next is the one drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * The colour with its alpha scaled by alpha/255.
     */
    public static int mixtureColor(int color, int alpha) {
        // E.g. color alpha 200 and alpha 128: 200 × 128 / 255 = 100 after integer division, placed
        // in the top byte with the RGB left unchanged.
        int a = Color.alpha(color) * alpha / 255;
        return (a << 24) | (color & 0x00ffffff);
    }
}
