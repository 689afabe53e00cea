// Stand-in for the Tencent IM SDK's TIMSdkConfig (legacy TIM API): only keeps the app id.
package com.tencent.imsdk;

public class TIMSdkConfig {
    private final int sdkAppId;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }
}
