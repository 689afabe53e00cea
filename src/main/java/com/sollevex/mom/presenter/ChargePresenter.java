/*
 * Loads the recharge packages and creates a payment order for a chosen package with either WeChat
 * Pay or Alipay. Both order requests send the platform as the literal "android" plus the package
 * id. WeChat returns a structured bean and Alipay a single string, and each is passed unchanged to
 * its own view callback. Both route failures to getOrderInfoFail.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.ChargeItemBean;
import com.sollevex.mom.bean.WeChatPayResultBean;
import com.sollevex.mom.contract.ChargeContract;

import java.util.List;

public class ChargePresenter extends BasePresenter<ChargeContract.View> implements ChargeContract.Presenter {
    private static final int TYPE_ANDROID = 1;

    @Override
    public void getChargePackageList() {
        // onFail below is empty, so the view learns nothing of a failed load.
        addSubscribe(create(ApiService.class).getChargePackageList(1),
              new BaseObserver<List<ChargeItemBean>>(getView()) {
            @Override
            protected void onSuccess(List<ChargeItemBean> chargeItemBeans) {
                getView().showChargePackageList(chargeItemBeans);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    /**
     * 获取微信支付信息
     */
    @Override
    public void getWeixinPayInfo(int packId) {
        addSubscribe(create(ApiService.class).getWeixinPayInfo("android", packId), new BaseObserver<WeChatPayResultBean>(getView()) {
            @Override
            protected void onSuccess(WeChatPayResultBean result) {
                getView().getWeixinPayInfoSuccess(result);
            }

            @Override
            protected void onFail(String msg) {
                getView().getOrderInfoFail(msg);
            }
        });
    }

    /**
     * 获取支付宝支付信息
     */
    @Override
    public void getAliPayInfo(int packId) {
        addSubscribe(create(ApiService.class).getAliPayInfo("android", packId), new BaseObserver<String>(getView()) {
            @Override
            protected void onSuccess(String result) {
                getView().getAliPayInfoSuccess(result);
            }

            @Override
            protected void onFail(String msg) {
                // Both pay methods share getOrderInfoFail, so the view cannot tell from the
                // callback which payment route failed.
                getView().getOrderInfoFail(msg);
            }
        });
    }

}
