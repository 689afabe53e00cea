// Stand-in for Tencent Bugly's Beta (upgrade/hot-fix): no patch service is reached, so nothing is installed.
package com.tencent.bugly.beta;

public class Beta {
    public static void installTinker() {
    }

    public static void unInit() {
    }
}
