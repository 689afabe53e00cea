// Stand-in for the TRTC SDK's TRTCCloudListener: room events, all no-ops unless overridden.
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {
    /** elapsed > 0: milliseconds it took to enter; < 0: error code. */
    public void onEnterRoom(long elapsed) {
    }

    public void onExitRoom(int reason) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }
}
