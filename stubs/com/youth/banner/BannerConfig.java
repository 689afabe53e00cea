// Stand-in for Banner 1.4's BannerConfig: banner style and indicator gravity values.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int RIGHT = 7;
}
