/*
 * Sends main-screen background requests: submitting the user's location, a keep-online ping and a
 * version check. Every observer here is built with false as BaseObserver's second argument. A
 * successful location submit calls updateLocationSuccess, and the ping only logs. The version
 * check reports to getVersionSuccess on success and on both failure paths.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.VersionInfoBean;
import com.sollevex.mom.contract.MainContract;
import com.sollevex.mom.util.LogUtil;

public class MaiPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    @Override
    public void submiteUserLocate(String province, String city, String latitude, String longitude) {
        addSubscribe(create(ApiService.class).submitUserLocate(province, city, latitude, longitude), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object o) {
                getView().updateLocationSuccess();
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }


    @Override
    public void keepOnline() {
        // Nothing reaches the view: success writes a log line and failure is ignored.
        addSubscribe(create(ApiService.class).keepOnline(), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object bean) {
                LogUtil.info("MESSI", "onSuccess");
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void getVersionInfo() {
        addSubscribe(create(ApiService.class).getVersionInfo(), new BaseObserver<VersionInfoBean>(getView(), false) {
            @Override
            protected void onSuccess(VersionInfoBean versionInfoBean) {
                getView().getVersionSuccess(versionInfoBean);
            }

            @Override
            protected void onFail(String msg) {
                getView().getVersionSuccess(null);
            }

            // onError is overridden as well as onFail so that errors delivered there also reach
            // the view. super.onError runs first, and the view then gets null, which it has to
            // handle as the failure result.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().getVersionSuccess(null);
            }
        });
    }
}
