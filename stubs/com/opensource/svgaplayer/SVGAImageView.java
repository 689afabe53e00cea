// Stand-in for SVGA player's SVGAImageView: draws no frames; "plays" the set loops for a fixed time each and then reports onFinished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    /** 每一遍的时长 */
    public static final long LOOP_MILLIS = 1500;
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = () -> {
        if (callback != null) {
            callback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    /** 0 plays once here (no endless loop) */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        handler.removeCallbacks(finish);
        if (videoItem != null) {
            handler.postDelayed(finish, Math.max(loops, 1) * LOOP_MILLIS);
        }
    }

    public void stopAnimation() {
        handler.removeCallbacks(finish);
    }
}
