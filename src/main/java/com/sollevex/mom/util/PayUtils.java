/*
 * Starts a payment from an activity in one of two ways. aliPay runs the Alipay SDK on a pool
 * thread; back on the UI thread it either reports success or toasts the failure memo. weChatPay
 * builds a PayReq from the order bean and hands it to the installed WeChat app, which reports the
 * result somewhere other than this class. Success on the Alipay path ends in paySuccess, which
 * toasts and posts PaySuccessEventBean on the default EventBus.
 */
package com.sollevex.mom.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.sollevex.mom.bean.PaySuccessEventBean;
import com.sollevex.mom.bean.WeChatPayResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝 / 微信支付。支付成功后发 PaySuccessEventBean，由页面刷新金币余额。
 */
public class PayUtils {
    // 支付宝：9000 支付成功
    private static final String ALIPAY_SUCCESS = "9000";

    private Activity activity;

    public PayUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 支付宝支付。payV2 是耗时调用，放到子线程，结果回到主线程处理。
     */
    public void aliPay(final String orderInfo) {
        ThreadPoolUtils.getInstant().execute(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // Blocks this pool thread until the SDK returns its result map.
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                // Toasts and the EventBus post happen on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any status other than 9000 counts as failure; the memo adds the SDK's
                        // reason when it is present.
                        if (ALIPAY_SUCCESS.equals(result.get("resultStatus"))) {
                            paySuccess();
                        } else {
                            String memo = result.get("memo");
                            ToastUtils.showToast(TextUtils.isEmpty(memo) ? "支付失败" : "支付失败：" + memo);
                        }
                    }
                });
            }
        });
    }

    /**
     * 微信支付：把下单结果交给微信，结果由微信回调页面返回。
     */
    public void weChatPay(WeChatPayResultBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.getAppid());
        // Checked first, so nothing is registered when WeChat is missing.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("未安装微信，无法使用微信支付");
            return;
        }
        api.registerApp(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // False means the request never reached WeChat; true only means it was handed over, not
        // that the payment went through.
        if (!api.sendReq(req)) {
            ToastUtils.showToast("微信支付发起失败");
        }
    }

    private void paySuccess() {
        ToastUtils.showToast("支付成功");
        // Subscribers on the default EventBus receive this.
        EventBus.getDefault().post(new PaySuccessEventBean());
    }
}
