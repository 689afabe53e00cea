// Stand-in for the Alipay SDK's PayTask: no Alipay app can be reached, so every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call (callers run it off the main thread); never answers paid. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "未安装支付宝，无法完成支付");
        return result;
    }
}
