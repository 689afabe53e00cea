/*
 * Drives the phone verification screen. One request sends an SMS code for a number, and the other
 * submits the verification form. Each reports success to the view and shows any error text as a
 * toast.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.SmsVerfiyCodeBean;
import com.sollevex.mom.contract.MobileAuthContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.HashMap;

public class MobileAuthPresenter extends BasePresenter<MobileAuthContract.View>
		implements MobileAuthContract.Presenter {
	@Override
	public void getVerifyCode(String telephone) {
		// The second argument is always "0" here, and the view receives the returned
		// SmsVerfiyCodeBean unchanged.
		addSubscribe(create(ApiService.class).getSmsVerifyCode(telephone, "0")
				, new BaseObserver<SmsVerfiyCodeBean>(getView()) {
					@Override
					protected void onSuccess(SmsVerfiyCodeBean bean) {
						getView().getVerifyCodeSuccess(bean);
					}

					@Override
					protected void onFail(String msg) {
						ToastUtils.showToast(msg);
					}
				});
	}

	@Override
	public void submitMobileAuth(HashMap<String, String> authInfo) {
		// This is the same applyAuth request that PersonalInfoPresenter.applyAuth sends; the
		// response body is ignored and the view only gets a success signal.
		addSubscribe(create(ApiService.class).applyAuth(authInfo)
				, new BaseObserver<Object>(getView()) {
					@Override
					protected void onSuccess(Object bean) {
						getView().submitAuthSuccess();
					}

					@Override
					protected void onFail(String msg) {
						ToastUtils.showToast(msg);
					}
				});
	}
}
