// Stand-in for Huawei's HMSAgent: no HMS push service is reached, so init does nothing.
package com.huawei.android.hms.agent;

import android.app.Application;

public class HMSAgent {
    public static void init(Application application) {
    }
}
