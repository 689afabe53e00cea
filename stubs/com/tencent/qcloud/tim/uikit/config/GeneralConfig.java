// Stand-in for TUIKit's GeneralConfig: the defaults are all the app uses.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
