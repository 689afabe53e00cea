/*
 * Process-wide fan-out listener: the one instance is handed to TRTCCloud, screens add and remove
 * their own TRTCCloudListener, and each of the seven overridden callbacks is passed to every added
 * listener in the order they were added. Callbacks not overridden here keep the base class
 * behaviour and reach no added listener.
 */
package com.sollevex.mom.util.trtc;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设置给 TRTCCloud 的唯一监听，把每个回调转发给所有已添加的监听器。
 */
public class TRTCListener extends TRTCCloudListener {

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final TRTCListener instance = new TRTCListener();
    /**
     * Copy-on-write list: each loop iterates a snapshot, so a listener may add or remove listeners
     * during a callback without breaking the loop, and the change applies from the next callback.
     */
    private final List<TRTCCloudListener> mListeners = new CopyOnWriteArrayList<>();

    private TRTCListener() {
    }

    public static TRTCListener getInstance() {
        return instance;
    }

    public void addTRTCCloudListener(TRTCCloudListener listener) {
        // Null and duplicate adds are ignored, so each listener is called at most once per event.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeTRTCCloudListener(TRTCCloudListener listener) {
        // Removing a listener that was never added does nothing.
        mListeners.remove(listener);
    }

    @Override
    public void onEnterRoom(long elapsed) {
        for (TRTCCloudListener l : mListeners) l.onEnterRoom(elapsed);
    }

    @Override
    public void onExitRoom(int reason) {
        for (TRTCCloudListener l : mListeners) l.onExitRoom(reason);
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        for (TRTCCloudListener l : mListeners) l.onError(errCode, errMsg, extraInfo);
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        for (TRTCCloudListener l : mListeners) l.onRemoteUserEnterRoom(userId);
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        for (TRTCCloudListener l : mListeners) l.onRemoteUserLeaveRoom(userId, reason);
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        for (TRTCCloudListener l : mListeners) l.onFirstVideoFrame(userId, streamType, width, height);
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        for (TRTCCloudListener l : mListeners) l.onUserVideoAvailable(userId, available);
    }
}
