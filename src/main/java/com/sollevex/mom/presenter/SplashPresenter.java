/*
 * Logs in either with a user id and token or with a WeChat parameter map. Both paths report to the
 * same loginSuccess with a LoginInfoBean, or to loginFail with the error text.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.LoginInfoBean;
import com.sollevex.mom.contract.SplashContract;

import java.util.HashMap;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {
	@Override
	public void tokenLogin(String userId, String token) {
		// Only the token login passes false as the second BaseObserver argument; the WeChat login
		// uses the one-argument form.
		addSubscribe(create(ApiService.class).tokenLogin(userId, token), new BaseObserver<LoginInfoBean>(getView(), false) {
			@Override
			protected void onSuccess(LoginInfoBean bean) {
				getView().loginSuccess(bean);
			}

			@Override
			protected void onFail(String msg) {
				getView().loginFail(msg);
			}
		});

	}

	@Override
	public void loginByWechat(HashMap<String, String> map) {
		addSubscribe(create(ApiService.class).loginByWechat(map), new BaseObserver<LoginInfoBean>(getView()) {
			@Override
			protected void onSuccess(LoginInfoBean loginInfoBean) {
				getView().loginSuccess(loginInfoBean);
			}

			@Override
			protected void onFail(String msg) {
				getView().loginFail(msg);
			}
		});
	}
}
