package com.sollevex.mom.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ripple around the record button, the same circles as OnlineWaveView. The maximum radius is at
 * least twice the initial one, so the ripples still grow outwards in a view lower than the button.
 */
public class WaveView extends OnlineWaveView {
    private float initialRadius;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setInitialRadius(float radius) {
        super.setInitialRadius(radius);
        initialRadius = radius;
        updateMaxRadius(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateMaxRadius(w, h);
    }

    private void updateMaxRadius(int w, int h) {
        setMaxRadius(Math.max(Math.min(w, h) / 2f, initialRadius * 2));
    }
}
