// Stand-in for TUIKit's CustomFaceConfig: no custom emoji groups are used.
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
