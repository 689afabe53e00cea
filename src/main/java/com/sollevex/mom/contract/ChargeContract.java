/*
 * Top-up flow: the Presenter loads the package list, then requests an order for a chosen package
 * id through Alipay or WeChat Pay. The View gets the list, an Alipay order string or a WeChat
 * result bean, and one failure callback shared by both order kinds.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.ChargeItemBean;
import com.sollevex.mom.bean.WeChatPayResultBean;

import java.util.List;

/**
 * 充值接口
 */
public class ChargeContract {
    public interface Presenter {
        //获取充值套餐列表
        void getChargePackageList();
        //获取支付宝充值订单信息
        void getAliPayInfo(int packageId);
        //获取微信充值订单信息
        void getWeixinPayInfo(int packageId);
    }
    public interface View extends IView {
        //展示充值套餐
        void showChargePackageList(List<ChargeItemBean> packageList);
        //获取支付宝信息成功
        void getAliPayInfoSuccess(String orderInfo);
        //获取微信支付信息成功
        void getWeixinPayInfoSuccess(WeChatPayResultBean resultBean);
        //获取订单信息失败
        void getOrderInfoFail(String message);
    }

}
