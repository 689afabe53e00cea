/*
 * Sends one request with the three profile values and routes the outcome only to the view. On
 * success, commitSuccess receives the server's LoginInfoBean. On failure, commitFail receives the
 * error text. No toast is shown here, so the view owns all feedback.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.LoginInfoBean;
import com.sollevex.mom.contract.PersonalInfoPerfectContract;

/**
 * Submits photo, sex and nickname and returns the resulting login info to the view.
 */
public class PersonalInfoPerfectPresenter extends BasePresenter<PersonalInfoPerfectContract.View>
		implements PersonalInfoPerfectContract.Presenter {
	@Override
	public void commitPersonalInfo(String photo, String sex, String nickName) {
		addSubscribe(create(ApiService.class).perfectPersonalInfo(photo, sex, nickName),
				new BaseObserver<LoginInfoBean>(getView()) {
					@Override
					protected void onSuccess(LoginInfoBean bean) {
						getView().commitSuccess(bean);
					}

					@Override
					protected void onFail(String msg) {
						getView().commitFail(msg);
					}
				});
	}
}
