/*
 * Loads the message screen's banner list, keyed by the app's package name, and reports the result
 * to loadBannerSuccess or, with the failure message, to loadBannerFail.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.application.MyApplication;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.BannerBean;
import com.sollevex.mom.contract.MessageContract;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageContract.MessageView> implements MessageContract.Presenter {
    @Override
    public void getMsgBannerListChange() {
        String packageName = MyApplication.getApplication().getPackageName();
        // This is the same getBannerlist request as ForChatPresenter.getBannerChange, but here a
        // failure is passed to the view instead of being ignored.
        addSubscribe(create(ApiService.class).getBannerlist(packageName)
                , new BaseObserver<List<BannerBean>>(getView()) {
                    @Override
                    protected void onSuccess(List<BannerBean> beans) {
                        getView().loadBannerSuccess(beans);
                    }

                    @Override
                    protected void onFail(String msg) {
                        getView().loadBannerFail(msg);
                    }
                });
    }

    @Override
    public void getMessageListChange() {
    }
}
