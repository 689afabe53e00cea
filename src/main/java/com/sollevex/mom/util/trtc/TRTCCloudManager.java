/*
 * Holds a TRTCCloud, turns a gravity-sensor on/off flag into one of its sensor modes, and keeps
 * one level per beauty item without passing the levels on.
 */
package com.sollevex.mom.util.trtc;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

/**
 * 通话房间的设置：重力感应和美颜等级（美颜只记录所选等级，不做图像处理）。
 */
public class TRTCCloudManager {

    /**
     * The only constructor argument kept; the params and scene arguments are not stored.
     */
    private final TRTCCloud mTRTCCloud;
    /**
     * 各美颜项的等级，下标见 TRTCBeautySettingPanel
     */
    private final int[] mBeautyLevels = new int[TRTCBeautySettingPanel.ITEMS.length];

    /**
     * 进房参数和场景由调用方自己交给 TRTCCloud.enterRoom，这里不用。
     */
    public TRTCCloudManager(TRTCCloud trtcCloud, TRTCCloudDef.TRTCParams trtcParams, int appScene) {
        mTRTCCloud = trtcCloud;
    }

    public void enableGSensor(boolean enable) {
        mTRTCCloud.setGSensorMode(enable ? TRTCCloudDef.TRTC_GSENSOR_MODE_UIFIXLAYOUT : TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
    }

    public void setBeautyLevel(int item, int level) {
        // Item indexes outside the array are ignored without an error, so a bad index leaves every
        // level unchanged.
        if (item >= 0 && item < mBeautyLevels.length) {
            mBeautyLevels[item] = level;
        }
    }
}
