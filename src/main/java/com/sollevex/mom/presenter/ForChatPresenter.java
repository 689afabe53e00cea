/*
 * Drives a chat-matching screen: joining at a chosen price, fetching the current join status, and
 * loading banners and live price options. Each method sends one ApiService request through
 * addSubscribe with a BaseObserver on the current view. getForchatStatus and getLivePriceChange
 * build their observer with false as a second argument, while the other two use the one-argument
 * form. Failures differ per method: a join failure is toasted, and a price-list failure goes to
 * getLivePriceFail. Status and banner failures reach neither the view nor a toast.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.application.MyApplication;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.BannerBean;
import com.sollevex.mom.bean.JoinChatResultBean;
import com.sollevex.mom.bean.LivePriceBean;
import com.sollevex.mom.contract.ForChatContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class ForChatPresenter extends BasePresenter<ForChatContract.ForChatView> implements ForChatContract.Presenter{

    @Override
    public void joinForChat(String price) {
        // price is sent exactly as the string given, and the result is a JoinChatResultBean, the
        // same bean type the status query yields.
        addSubscribe(create(ApiService.class).joinChat(price), new BaseObserver<JoinChatResultBean>(getView()) {
            @Override
            protected void onSuccess(JoinChatResultBean bean) {
                getView().joinChatSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getForchatStatus() {
        addSubscribe(create(ApiService.class).getForChatStatus(), new BaseObserver<JoinChatResultBean>(getView(),false) {
            @Override
            protected void onSuccess(JoinChatResultBean bean) {
                getView().getForchatStatusSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void getBannerChange() {
        // The banner request is keyed by the app's own package name, the same value
        // MessagePresenter sends to getBannerlist.
        String packageName = MyApplication.getApplication().getPackageName();
        addSubscribe(create(ApiService.class).getBannerlist(packageName),
                new BaseObserver<List<BannerBean>>(getView()) {
            @Override
            protected void onSuccess(List<BannerBean> bannerBeans) {
                getView().getBannerSuccess(bannerBeans);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void getLivePriceChange() {
        addSubscribe(create(ApiService.class).getLivePricelist(),
                new BaseObserver<List<LivePriceBean>>(getView(),false) {
            @Override
            protected void onSuccess(List<LivePriceBean> priceBeans) {
                getView().getLivePriceSuccess(priceBeans);
            }

            @Override
            protected void onFail(String msg) {
                getView().getLivePriceFail(msg);
            }
        });
    }
}
