// Stand-in for the TRTC SDK's TRTCCloud (a device/media service): entering a room succeeds and exiting reports
// back, both on the main thread; camera, microphone and remote video do nothing (no media, no remote users).
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    private static TRTCCloud instance;
    private TRTCCloudListener listener;
    private boolean inRoom;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        inRoom = true;
        final long start = SystemClock.elapsedRealtime();
        post(() -> {
            if (listener != null) listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
        });
    }

    /** onExitRoom(0) comes later on the main thread, never from inside this call. */
    public void exitRoom() {
        if (!inRoom) return;
        inRoom = false;
        post(() -> {
            if (listener != null) listener.onExitRoom(0);
        });
    }

    public void startLocalAudio() {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void switchCamera() {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void setGSensorMode(int mode) {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
