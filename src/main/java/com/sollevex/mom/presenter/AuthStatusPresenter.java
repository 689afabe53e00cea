/*
 * Asks the server for an auth status and passes the result to the view. The request goes through
 * addSubscribe with a BaseObserver tied to the view. onFail does nothing, so on failure the view
 * gets no callback.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.AuthStatusBean;
import com.sollevex.mom.contract.AuthStatusContract;

public class AuthStatusPresenter extends BasePresenter<AuthStatusContract.View> implements AuthStatusContract.Presenter {
    @Override
    public void getAuthStatus() {
        addSubscribe(create(ApiService.class).checkAuthStatus(),
              new BaseObserver<AuthStatusBean>(getView()) {
            @Override
            protected void onSuccess(AuthStatusBean authStatusBean) {
                getView().getAuthStatusSuccess(authStatusBean);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }
}
