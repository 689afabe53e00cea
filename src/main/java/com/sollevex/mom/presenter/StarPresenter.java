/*
 * Loads one page of StarBean entries from getFabulouslist and passes the list to the view
 * unchanged. A failed request is ignored, with no toast and no view callback, so the view keeps
 * what it showed before.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.StarBean;
import com.sollevex.mom.contract.StarContract;

import java.util.List;

public class StarPresenter extends BasePresenter<StarContract.View> implements StarContract.Presenter {
	@Override
	public void getStarList(int page) {
		addSubscribe(create(ApiService.class).getFabulouslist(page), new BaseObserver<List<StarBean>>(getView()) {
			@Override
			protected void onSuccess(List<StarBean> list) {
				getView().getStarListSuccess(list);
			}

			@Override
			protected void onFail(String msg) {

			}
		});
	}
}
