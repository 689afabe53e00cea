/*
 * Serves the nearby-people screen by paging through people filtered by sex, sending a greeting and
 * reading the greeting status, each as its own request. The nearby list is the only call here
 * whose failure calls the view instead of showing a toast, so an empty result and a failed request
 * both end in noNearby.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.GreetStatusBean;
import com.sollevex.mom.bean.NearbyPersonBean;
import com.sollevex.mom.contract.NearbyContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class NearbyPresenter extends BasePresenter<NearbyContract.View>
		implements NearbyContract.Presenter {

	@Override
	public void getNearbyList(int page, String sex) {
		addSubscribe(create(ApiService.class).getNearbyList(page, sex)
				, new BaseObserver<List<NearbyPersonBean>>(getView()) {
					@Override
					protected void onSuccess(List<NearbyPersonBean> list) {
						// A null list or a page with zero entries goes to noNearby instead of
						// reaching getNearbySuccess as an empty list.
						if (list == null || list.isEmpty()) {
							getView().noNearby();
						} else {
							getView().getNearbySuccess(list);
						}
					}

					@Override
					protected void onFail(String msg) {
						getView().noNearby();
					}
				});
	}

	@Override
	public void greet() {
		// greet takes no arguments, so nothing here picks who is greeted.
		addSubscribe(create(ApiService.class).greet()
				, new BaseObserver<Object>(getView()) {
					@Override
					protected void onSuccess(Object bean) {
						getView().greetSuccess();
					}

					@Override
					protected void onFail(String msg) {
						ToastUtils.showToast(msg);
					}
				});
	}

	@Override
	public void getGreetStaus() {
		addSubscribe(create(ApiService.class).getGreetStatus()
				, new BaseObserver<GreetStatusBean>(getView()) {
					@Override
					protected void onSuccess(GreetStatusBean bean) {
						getView().getGreetStatusSuccess(bean);
					}

					@Override
					protected void onFail(String msg) {
						ToastUtils.showToast(msg);
					}
				});
	}
}
